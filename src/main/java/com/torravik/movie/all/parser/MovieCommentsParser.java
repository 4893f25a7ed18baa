package com.torravik.movie.all.parser;

import com.b.a.j;
import com.torravik.movie.all.bean.MovieCommentsBean;

public final class MovieCommentsParser extends ResponseParser{

	@Override
	public Object parse(String response) {
		// Passes the raw text and MovieCommentsBean.class to a new j on each call.
		return new j().a(response, MovieCommentsBean.class);
	}

}
