/*
 * Subclassing TypeToken with the concrete ArrayList<HomeMovieBean> lets getType() report the full
 * generic type despite erasure.
 */
package com.torravik.movie.all.parser;

import com.google.gson.reflect.TypeToken;
import com.torravik.movie.all.bean.HomeMovieBean;

import java.util.ArrayList;

final class HomeMovieListType extends TypeToken<ArrayList<HomeMovieBean>> {
	final HomeMovieListParser parser;

	HomeMovieListType(HomeMovieListParser parser) {
		this.parser = parser;
	}
}
