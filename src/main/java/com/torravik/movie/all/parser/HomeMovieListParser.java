package com.torravik.movie.all.parser;

import com.b.a.j;

import java.util.List;

public final class HomeMovieListParser extends ResponseParser {

	@Override
	public Object parse(String response) {
		final HomeMovieListType type = new HomeMovieListType(this);
		// The raw List cast throws ClassCastException if the result is not a List.
		return (List) new j().a(response, type.b);
	}

}
