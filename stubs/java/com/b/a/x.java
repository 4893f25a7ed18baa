// Stand-in for Gson's JsonNull under its obfuscated name x: x.a = JsonNull.INSTANCE.
package com.b.a;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

public final class x {
    public static final x a = new x(JsonNull.INSTANCE);

    public final JsonElement element;

    private x(JsonElement element) {
        this.element = element;
    }
}
