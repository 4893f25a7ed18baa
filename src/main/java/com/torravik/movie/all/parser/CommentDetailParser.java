package com.torravik.movie.all.parser;

import com.b.a.j;
import com.torravik.movie.all.bean.CommentDetailBean;

/**
 * Parser for comment-detail responses.
 */
public final class CommentDetailParser extends ResponseParser{

	@Override
	public Object parse(String response) {
		// Passes the raw text and CommentDetailBean.class to a new j on each call.
		return new j().a(response, CommentDetailBean.class);
	}

}
