/*
 * Maps the response JSON onto a MicroVideoBean with a fresh Gson instance on every call.
 */
package com.torravik.movie.all.parser;

import com.google.gson.Gson;
import com.torravik.movie.all.bean.MicroVideoBean;

public final class MicroVideoParser extends ResponseParser {

	@Override
	public Object parse(String response) {

		return (MicroVideoBean) new Gson().fromJson(response, MicroVideoBean.class);
	}

}
