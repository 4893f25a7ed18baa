/*
 * Collects string parameters in insertion order; putting a key again replaces its value but keeps
 * its first position.
 */
package com.torravik.movie.all.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters in the order they were put.
 */
public class RequestParams {

    final Map<String, String> params = new LinkedHashMap<>();

    public RequestParams put(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }
}
