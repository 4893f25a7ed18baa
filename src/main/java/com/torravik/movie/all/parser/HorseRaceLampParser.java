package com.torravik.movie.all.parser;

import com.b.a.j;
import com.torravik.movie.all.bean.HorseRaceLampBean;

public final class HorseRaceLampParser extends ResponseParser {

	@Override
	public Object parse(String response) {
		// Passes the raw text and HorseRaceLampBean.class to a new j on each call.
		return new j().a(response, HorseRaceLampBean.class);
	}

}
