package com.torravik.movie.all.parser;

import com.google.gson.Gson;
import com.torravik.movie.all.bean.MovieCommentsBean;

public final class MovieCommentsParser extends ResponseParser{

	@Override
	public Object parse(String response) {
		// Passes the raw text and MovieCommentsBean.class to a new Gson on each call.
		return new Gson().fromJson(response, MovieCommentsBean.class);
	}

}
