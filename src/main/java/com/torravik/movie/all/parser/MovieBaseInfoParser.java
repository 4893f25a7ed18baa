package com.torravik.movie.all.parser;

import com.b.a.j;
import com.torravik.movie.all.bean.MovieBaseInfoBean;

public final class MovieBaseInfoParser extends ResponseParser{

	@Override
	public Object parse(String response) {
		// Same bean that MovieDetailParser fills by hand; here a new j receives
		// MovieBaseInfoBean.class.
		return new j().a(response, MovieBaseInfoBean.class);
	}

}
