// Stand-in for Gson's internal Streams under its obfuscated name ai: a(JsonElement, JsonWriter) = write.
package com.b.a.b;

import com.b.a.d.d;
import com.b.a.x;
import com.google.gson.internal.Streams;

import java.io.IOException;

public final class ai {
    public static void a(x element, d writer) throws IOException {
        writer.applyFlags();
        Streams.write(element.element, writer);
        writer.flush();
    }
}
