/*
 * Supplies the sample film to ShowPlayerClickListener. delegate wraps the asset text in a
 * TestJson, and stream resolves the stream path against the base URL taken from a system property
 * or the default.
 */
package com.jalrivia.playerui;

import com.torravik.movie.v3.player.MovieInfo.TestJson;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The demo's sample film: its info (assets/playerui/movie.json, read by MainActivity.readAsset)
 * and its stream on the service of the v3 app, whose address is the setting v3.baseUrl.
 */
final class SampleMovie {
	static final String ASSET = "playerui/movie.json";
	static final String DEFAULT_BASE_URL = "http://api.movieapp.example/v3/";
	static final String STREAM = "/media/playerui.m3u8";

	private SampleMovie() {
	}

	static TestJson delegate(MainActivity activity) {
		return new TestJson(activity.readAsset(ASSET));
	}

	/**
	 * The stream on the service's host: with v3.baseUrl http://127.0.0.1:5000/v3/ it is
	 * http://127.0.0.1:5000/media/playerui.m3u8.
	 */
	static String stream() {
		try {
			// STREAM starts with a slash, so resolving replaces the whole path of the base and
			// keeps only its scheme, host and port.
			return new URL(new URL(System.getProperty("v3.baseUrl", DEFAULT_BASE_URL)), STREAM).toString();
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}
}
