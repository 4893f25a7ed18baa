/*
 * Builds a MovieBaseInfoBean from a JSON object field by field with org.json opt getters, so
 * absent keys become defaults instead of errors. Top-level scalars are copied first, then the
 * movieVideo and posters arrays become lists of MovieVideo and MovieImage. Text that is not a JSON
 * object throws JSONException from the JSONObject constructor.
 */
package com.torravik.movie.all.parser;

import com.torravik.movie.all.bean.MovieBaseInfoBean;
import com.torravik.movie.all.bean.MovieBaseInfoBean.MovieImage;
import com.torravik.movie.all.bean.MovieBaseInfoBean.MovieVideo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MovieDetailParser extends ResponseParser {

	@Override
	public Object parse(String response) throws JSONException {

		JSONObject jsonObject = new JSONObject(response);
		MovieBaseInfoBean movieBaseInfoBean = new MovieBaseInfoBean();

		// Missing keys become 0 for int fields and the empty string for text fields, so a bean
		// built from {} holds only zeros and empty strings.
		movieBaseInfoBean.videoId = jsonObject.optInt("videoId");
		movieBaseInfoBean.assertId = jsonObject.optString("assertId");
		movieBaseInfoBean.enName = jsonObject.optString("enName");
		movieBaseInfoBean.cnName = jsonObject.optString("cnName");
		movieBaseInfoBean.summary = jsonObject.optString("summary");
		movieBaseInfoBean.beanScore = jsonObject.optString("beanScore");
		movieBaseInfoBean.mvTime = jsonObject.optInt("mvTime");
		movieBaseInfoBean.tags = jsonObject.optString("tags");
		movieBaseInfoBean.mvAttr = jsonObject.optString("mvAttr");
		movieBaseInfoBean.captionUrl = jsonObject.optString("captionUrl");
		movieBaseInfoBean.onLineTime = jsonObject.optString("onLineTime");
		movieBaseInfoBean.popularity = jsonObject.optString("popularity");
		movieBaseInfoBean.collectStatus = jsonObject.optInt("collectStatus");
		movieBaseInfoBean.isVIP = jsonObject.optInt("isVIP");

		// The list is created even when the array key is missing, so movieVideo ends up empty
		// rather than null.
		ArrayList<MovieVideo> movieVideo = new ArrayList<MovieVideo>();
		JSONArray movieDataArray = jsonObject.optJSONArray("movieVideo");

		if (movieDataArray != null) {
			for (int j = 0; j < movieDataArray.length(); j++) {
				// optJSONObject returns null for an element that is not an object, and the next
				// opt call then throws NullPointerException.
				JSONObject movieDataJSONObject = movieDataArray.optJSONObject(j);
				MovieVideo video = new MovieVideo();

				video.path = movieDataJSONObject.optString("path");
				video.rate = movieDataJSONObject.optInt("rate");
				video.size = movieDataJSONObject.optInt("size");

				movieVideo.add(video);
			}
		}

		// Same pattern as the video list: posters is empty, never null, when the key is absent.
		ArrayList<MovieImage> movieImages = new ArrayList<MovieImage>();
		JSONArray postersArray = jsonObject.optJSONArray("posters");

		if (postersArray != null) {
			for (int j = 0; j < postersArray.length(); j++) {
				JSONObject postersJSONObject = postersArray.optJSONObject(j);
				MovieImage movieImage = new MovieImage();

				movieImage.path = postersJSONObject.optString("path");
				movieImage.posterName = postersJSONObject.optString("posterName");

				movieImages.add(movieImage);
			}
		}

		// Both lists are attached only after their loops finish, each keeping the array order of
		// the response.
		movieBaseInfoBean.movieVideo = movieVideo;
		movieBaseInfoBean.posters = movieImages;

		return movieBaseInfoBean;
	}

}
