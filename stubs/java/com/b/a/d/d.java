// Stand-in for Gson's JsonWriter under its obfuscated name d: a com.google.gson.stream.JsonWriter whose
// flags are the public fields e = lenient, f = htmlSafe, g = serializeNulls.
package com.b.a.d;

import com.google.gson.stream.JsonWriter;

import java.io.Writer;

public class d extends JsonWriter {
    public boolean e;
    public boolean f;
    public boolean g = true;

    public d(Writer out) {
        super(out);
    }

    /** Hands the field values on to the writer before a write. */
    public void applyFlags() {
        setLenient(e);
        setHtmlSafe(f);
        setSerializeNulls(g);
    }
}
