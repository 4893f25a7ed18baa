package com.torravik.movie.all.parser;

import com.b.a.c.a_2;
import com.torravik.movie.all.bean.HomeMovieBean;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<HomeMovieBean> in the superclass signature, where it stays readable
 * at runtime.
 */
final class HomeMovieListType extends a_2<ArrayList<HomeMovieBean>> {
	final HomeMovieListParser parser;

	HomeMovieListType(HomeMovieListParser parser) {
		this.parser = parser;
	}
}
