// Stand-in for Gson's TypeAdapter under its obfuscated name ag: a(JsonWriter, value) = write, handed on to the
// Gson adapter with the writer's lenient/htmlSafe/serializeNulls flags (d.e/f/g) applied.
package com.b.a;

import com.b.a.d.d;
import com.google.gson.TypeAdapter;

import java.io.IOException;

public final class ag {
    private final TypeAdapter<Object> adapter;

    @SuppressWarnings("unchecked")
    ag(TypeAdapter<?> adapter) {
        this.adapter = (TypeAdapter<Object>) adapter;
    }

    public void a(d writer, Object value) throws IOException {
        writer.applyFlags();
        adapter.write(writer, value);
        writer.flush();
    }
}
