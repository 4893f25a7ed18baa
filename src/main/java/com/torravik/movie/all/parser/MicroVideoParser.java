package com.torravik.movie.all.parser;

import com.b.a.j;
import com.torravik.movie.all.bean.MicroVideoBean;

public final class MicroVideoParser extends ResponseParser {

	@Override
	public Object parse(String response) {

		// The cast throws ClassCastException unless the result is a MicroVideoBean.
		return (MicroVideoBean) new j().a(response, MicroVideoBean.class);
	}

}
