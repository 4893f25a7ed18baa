// Stand-in for Gson under its obfuscated name j: hands each call on to com.google.gson.Gson.
// a(String, Class|Type) = fromJson, a(Writer) = newJsonWriter, a(a_2) = getAdapter, b = serializeNulls, c = htmlSafe.
package com.b.a;

import com.b.a.c.a_2;
import com.b.a.d.d;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;

public final class j {
    private final Gson gson = new Gson();
    public boolean b = false;
    public boolean c = true;

    public <T> T a(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            throw new ac(e);
        }
    }

    public <T> T a(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            throw new ac(e);
        }
    }

    public d a(Writer writer) throws IOException {
        d jsonWriter = new d(writer);
        jsonWriter.g = b;
        return jsonWriter;
    }

    public ag a(a_2<?> typeToken) {
        return new ag(gson.getAdapter(com.google.gson.reflect.TypeToken.get(typeToken.b)));
    }
}
