// Stand-in for Gson's JsonSyntaxException under its obfuscated name ac (j.a throws it for malformed JSON).
package com.b.a;

public class ac extends com.google.gson.JsonParseException {
    public ac(Throwable cause) {
        super(cause);
    }
}
