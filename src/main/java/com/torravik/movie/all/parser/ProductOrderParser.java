package com.torravik.movie.all.parser;

import com.google.gson.Gson;
import com.torravik.movie.all.bean.ProductOrderBean;

public final class ProductOrderParser extends ResponseParser {

	@Override
	public Object parse(final String response) {
		// Passes the raw text and ProductOrderBean.class to a new Gson on each call.
		return new Gson().fromJson(response, ProductOrderBean.class);
	}

}
