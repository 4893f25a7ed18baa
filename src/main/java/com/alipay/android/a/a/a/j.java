/*
 * Logs each URI request through Android's Log, using the tag and priority held in i's k field. It
 * writes nothing when that field is null or the priority isn't loggable for that tag.
 */
package com.alipay.android.a.a.a;

import android.util.Log;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

final class j implements HttpRequestInterceptor {
	final i a;

	public final void process(HttpRequest httpRequest, HttpContext context) {
		k log = a.f;

		if (log != null) {
			boolean shouldLog = Log.isLoggable(log.a, log.b);
			if (!shouldLog) return;

			if (httpRequest instanceof HttpUriRequest) {
				HttpUriRequest httpUriRequest = (HttpUriRequest) httpRequest;
				String requestDescription = i.access$5000(httpUriRequest);
				Log.println(log.b, log.a, requestDescription);
			}
		}
	}

	private j(i httpClient) {
		this.a = httpClient;
	}

	/**
	 * The byte argument is unused; it only separates this package-visible constructor from the
	 * private one.
	 */
	j(i httpClient, byte b) {
		this(httpClient);
	}
}
