/*
 * Parses a JSON array into an ArrayList of HomeMovieBean, using HomeMovieListType to give Gson the
 * element type.
 */
package com.torravik.movie.all.parser;

import com.google.gson.Gson;

import java.util.List;

public final class HomeMovieListParser extends ResponseParser {

	@Override
	public Object parse(String response) {
		final HomeMovieListType type = new HomeMovieListType(this);
		return (List) new Gson().fromJson(response, type.getType());
	}

}
