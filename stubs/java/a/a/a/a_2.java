// Stand-in for the m3u8 parser's playlist element under its obfuscated name a_2: a() = the entry's URI
// (a media segment or a variant playlist, as written in the playlist, often relative).
package a.a.a;

import java.net.URI;

public final class a_2 {
    private final URI uri;

    a_2(URI uri) {
        this.uri = uri;
    }

    public URI a() {
        return uri;
    }
}
