package com.torravik.movie.all.parser;

import com.google.gson.Gson;
import com.torravik.movie.all.bean.MovieBaseInfoBean;

public final class MovieBaseInfoParser extends ResponseParser{

	@Override
	public Object parse(String response) {
		// Same bean that MovieDetailParser fills by hand; here a new Gson receives
		// MovieBaseInfoBean.class.
		return new Gson().fromJson(response, MovieBaseInfoBean.class);
	}

}
