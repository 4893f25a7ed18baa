package com.torravik.movie.all.parser;

import com.b.a.j;
import com.torravik.movie.all.bean.ProductOrderBean;

public final class ProductOrderParser extends ResponseParser {

	@Override
	public Object parse(final String response) {
		// Passes the raw text and ProductOrderBean.class to a new j on each call.
		return new j().a(response, ProductOrderBean.class);
	}

}
