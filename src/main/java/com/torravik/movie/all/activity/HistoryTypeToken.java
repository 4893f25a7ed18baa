package com.torravik.movie.all.activity;

import com.google.gson.reflect.TypeToken;
import com.torravik.movie.all.bean.HistoryListBean.MovieRecordBean;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<MovieRecordBean> as a superclass type argument that can be read
 * at runtime.
 */
final class HistoryTypeToken extends TypeToken<ArrayList<MovieRecordBean>> {
    final HistoryCallback outer;

    HistoryTypeToken(HistoryCallback outer) {
        this.outer = outer;
    }
}
