/*
 * Reuses ApiRequest's parameters and tag but sends them as a multipart form POST. newRequest
 * writes each parameter as a text part, then each added file as a binary part, in the order they
 * were added.
 */
package com.torravik.movie.all.net;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A multipart POST: the parameters as form fields, then each added file.
 */
public class FeedbackRequest extends ApiRequest {

    private final List<Object[]> files = new ArrayList<>();

    public FeedbackRequest(String pathOrUrl) {
        super(pathOrUrl);
    }

    public FeedbackRequest addFile(String field, String fileName, File file) {
        files.add(new Object[]{field, fileName, file});
        return this;
    }

    /**
     * Parameters travel in the body, so the url carries no query.
     */
    @Override
    public String getUrl() {
        return url;
    }

    @Override
    Request.Builder newRequest() {
        MultipartBuilder body = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Object[] f : files) {
            body.addFormDataPart((String) f[0], (String) f[1],
                    RequestBody.create(MediaType.parse("application/octet-stream"), (File) f[2]));
        }
        if (params.isEmpty() && files.isEmpty()) {
            // OkHttp's MultipartBuilder refuses to build with no parts, so one empty part is
            // added.
            body.addFormDataPart("", "");
        }
        return new Request.Builder().url(url).tag(tag).post(body.build());
    }
}
