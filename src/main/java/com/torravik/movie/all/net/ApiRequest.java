/*
 * Collects query parameters through addParam and builds an OkHttp GET with them and the tag.
 * build() wraps that request with a Call on the shared client. FeedbackRequest overrides getUrl
 * and newRequest to send a form instead.
 */
package com.torravik.movie.all.net;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;

import java.util.Map;

/**
 * A GET request. A relative name such as "Home.do" is resolved against the service address, read
 * from the system property movie.baseUrl; an absolute http(s) url is used as it is.
 */
public class ApiRequest extends RequestParams {

    static final String DEFAULT_BASE_URL = "http://api.movieapp.example/movie/";

    final String url;
    Object tag;

    public ApiRequest(String pathOrUrl) {
        this.url = resolve(pathOrUrl);
    }

    static String resolve(String pathOrUrl) {
        if (pathOrUrl.startsWith("http://") || pathOrUrl.startsWith("https://")) {
            return pathOrUrl;
        }
        // The base gets a trailing slash and the path loses a leading one, so "Home.do" and
        // "/Home.do" both resolve to base + "Home.do".
        String base = System.getProperty("movie.baseUrl", DEFAULT_BASE_URL);
        if (!base.endsWith("/")) {
            base += "/";
        }
        return base + (pathOrUrl.startsWith("/") ? pathOrUrl.substring(1) : pathOrUrl);
    }

    public ApiRequest addParam(String key, String value) {
        put(key, value);
        return this;
    }

    /**
     * A String tag is the key that CacheAwareCallback saves replies under.
     */
    public ApiRequest setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * The url with every parameter in its query.
     */
    public String getUrl() {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // A url that OkHttp cannot parse is returned without its parameters.
        if (httpUrl == null) {
            return url;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }

    Request.Builder newRequest() {
        return new Request.Builder().url(getUrl()).tag(tag);
    }

    public ApiRequest2 build() {
        Request request = newRequest().build();
        // The call is created but not sent; the two-argument ApiRequest2.setCallback enqueues it.
        return new ApiRequest2(request, EventBusHolder.getInstance().client.newCall(request));
    }
}
