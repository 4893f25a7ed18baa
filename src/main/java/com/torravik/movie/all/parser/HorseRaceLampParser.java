package com.torravik.movie.all.parser;

import com.google.gson.Gson;
import com.torravik.movie.all.bean.HorseRaceLampBean;

public final class HorseRaceLampParser extends ResponseParser {

	@Override
	public Object parse(String response) {
		// Passes the raw text and HorseRaceLampBean.class to a new Gson on each call.
		return new Gson().fromJson(response, HorseRaceLampBean.class);
	}

}
