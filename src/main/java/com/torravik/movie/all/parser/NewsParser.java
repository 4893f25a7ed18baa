/*
 * Maps the response JSON onto one NewsBean through a Gson instance created per call.
 */
package com.torravik.movie.all.parser;

import com.google.gson.Gson;
import com.torravik.movie.all.bean.NewsBean;

/**
 * 新闻类解析实体类
 */
public final class NewsParser extends ResponseParser {

	@Override
	public Object parse(final String response) {
		return (NewsBean) new Gson().fromJson(response, NewsBean.class);
	}

}
