/*
 * Turns a JSON array of themes into a List of ThemeDetailsBean, reading each theme's scalar fields
 * and its videosData array into MovieData entries. Unlike ThemeSummaryListParser it also reads
 * themeCode and, per video, videoId and assertId.
 */
package com.torravik.movie.all.parser;

import com.torravik.movie.all.bean.ThemeDetailsBean;
import com.torravik.movie.all.bean.ThemeDetailsBean.MovieData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ThemeDetailsListParser extends ResponseParser {

	@Override
	public Object parse(String response) throws JSONException {

		List<ThemeDetailsBean> list = new ArrayList<ThemeDetailsBean>();
		// Text that is not a JSON array throws JSONException; an empty array yields an empty list.
		JSONArray jsonArray = new JSONArray(response);

		for (int i = 0; i < jsonArray.length(); i++) {
			ThemeDetailsBean bean = new ThemeDetailsBean();
			// A non-object element gives null here, and the following optInt then throws
			// NullPointerException.
			JSONObject optJSONObject = jsonArray.optJSONObject(i);

			bean.id = optJSONObject.optInt("id");
			bean.themeCode = optJSONObject.optString("themeCode");
			bean.title = optJSONObject.optString("title");
			bean.themeImg = optJSONObject.optString("themeImg");
			bean.colorStrategy = optJSONObject.optString("colorStrategy");
			bean.fontStrategy = optJSONObject.optString("fontStrategy");
			bean.count = optJSONObject.optInt("count");

			ArrayList<MovieData> movieData = new ArrayList<MovieData>();
			// The nested key here is videosData; when it is missing, movieData stays an empty list
			// rather than null.
			JSONArray movieDataArray = optJSONObject.optJSONArray("videosData");

			if (movieDataArray != null) {
				for (int j = 0; j < movieDataArray.length(); j++) {
					MovieData data = new MovieData();
					JSONObject movieDataJSONObject = movieDataArray.optJSONObject(j);

					// The JSON key videoId is stored in the bean's mvId field.
					data.mvId = movieDataJSONObject.optInt("videoId");
					data.assertId = movieDataJSONObject.optString("assertId");
					data.cnName = movieDataJSONObject.optString("cnName");
					data.enName = movieDataJSONObject.optString("enName");
					data.poster = movieDataJSONObject.optString("poster");

					movieData.add(data);
				}
			}

			// Each bean gets its list before joining the result, so list index i matches array
			// index i.
			bean.movieData = movieData;
			list.add(bean);
		}

		return list;
	}

}
