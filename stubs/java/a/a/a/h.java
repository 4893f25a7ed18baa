// Stand-in for the m3u8 playlist parser under its obfuscated name h (the playlist): a(InputStream) parses an
// M3U8 text (#EXTM3U header, #EXTINF / #EXT-X-* tags, one URI line per media or variant entry) and returns the
// playlist whose a_3 lists its entries in order. Malformed input throws g.
package a.a.a;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class h {
    public final List<a_2> a_3;

    private h(List<a_2> elements) {
        this.a_3 = Collections.unmodifiableList(elements);
    }

    public static h a(InputStream in) throws IOException {
        if (in == null) {
            throw new g("no playlist stream");
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        List<a_2> elements = new ArrayList<a_2>();
        boolean header = false;
        int lineNo = 0;
        String line;
        while ((line = reader.readLine()) != null) {
            lineNo++;
            line = line.trim();
            if (!header && line.startsWith("\uFEFF")) {
                line = line.substring(1);
            }
            if (line.isEmpty()) {
                continue;
            }
            if (!header) {
                if (!line.startsWith("#EXTM3U")) {
                    throw new g("line " + lineNo + ": playlist does not start with #EXTM3U");
                }
                header = true;
                continue;
            }
            if (line.startsWith("#")) {
                if (line.startsWith("#EXTINF:")) {
                    String duration = line.substring(8);
                    int comma = duration.indexOf(',');
                    if (comma >= 0) {
                        duration = duration.substring(0, comma);
                    }
                    try {
                        Double.parseDouble(duration.trim());
                    } catch (NumberFormatException e) {
                        throw new g("line " + lineNo + ": bad #EXTINF duration " + duration, e);
                    }
                }
                continue;
            }
            try {
                elements.add(new a_2(new URI(line.replace(" ", "%20"))));
            } catch (URISyntaxException e) {
                throw new g("line " + lineNo + ": bad URI " + line, e);
            }
        }
        if (!header) {
            throw new g("empty playlist");
        }
        return new h(elements);
    }
}
