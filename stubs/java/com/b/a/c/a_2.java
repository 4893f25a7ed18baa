// Stand-in for Gson's TypeToken under its obfuscated name a_2: subclass it to capture a generic type;
// field b = the type, static a(Type) = TypeToken.get.
package com.b.a.c;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {
    public final Type b;

    protected a_2() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new RuntimeException("Missing type parameter.");
        }
        b = com.google.gson.internal.$Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    private a_2(Type type) {
        b = com.google.gson.internal.$Gson$Types.canonicalize(type);
    }

    public static a_2<?> a(Type type) {
        return new a_2<Object>(type);
    }
}
