/*
 * Same array-to-List<ThemeDetailsBean> walk as ThemeDetailsListParser, but it leaves themeCode
 * unset, reads the nested list from movieData, and takes mvId per video without assertId.
 */
package com.torravik.movie.all.parser;

import com.torravik.movie.all.bean.ThemeDetailsBean;
import com.torravik.movie.all.bean.ThemeDetailsBean.MovieData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ThemeSummaryListParser extends ResponseParser {

	@Override
	public Object parse(String response) throws JSONException {

		List<ThemeDetailsBean> list = new ArrayList<ThemeDetailsBean>();
		// A non-array response throws JSONException; element i of the array becomes entry i of the
		// list.
		JSONArray jsonArray = new JSONArray(response);

		for (int i = 0; i < jsonArray.length(); i++) {
			ThemeDetailsBean bean = new ThemeDetailsBean();
			// A non-object element gives null here, and the following optInt throws
			// NullPointerException.
			JSONObject optJSONObject = jsonArray.optJSONObject(i);

			bean.id = optJSONObject.optInt("id");
			bean.title = optJSONObject.optString("title");
			bean.themeImg = optJSONObject.optString("themeImg");
			bean.colorStrategy = optJSONObject.optString("colorStrategy");
			bean.fontStrategy = optJSONObject.optString("fontStrategy");
			bean.count = optJSONObject.optInt("count");

			ArrayList<MovieData> movieData = new ArrayList<MovieData>();
			// A missing movieData key keeps the empty list, so bean.movieData is never null after
			// parsing.
			JSONArray movieDataArray = optJSONObject.optJSONArray("movieData");

			if (movieDataArray != null) {
				for (int j = 0; j < movieDataArray.length(); j++) {
					MovieData data = new MovieData();
					JSONObject movieDataJSONObject = movieDataArray.optJSONObject(j);

					// Here the JSON key is mvId, the same name as the bean field.
					data.mvId = movieDataJSONObject.optInt("mvId");
					data.cnName = movieDataJSONObject.optString("cnName");
					data.enName = movieDataJSONObject.optString("enName");
					data.poster = movieDataJSONObject.optString("poster");

					movieData.add(data);
				}
			}

			bean.movieData = movieData;
			list.add(bean);
		}

		return list;
	}

}
