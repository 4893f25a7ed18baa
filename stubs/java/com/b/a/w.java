// Stand-in for Gson's JsonIOException under its obfuscated name w.
package com.b.a;

public class w extends com.google.gson.JsonParseException {
    public w(Throwable cause) {
        super(cause);
    }
}
