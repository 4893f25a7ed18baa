package com.torravik.movie.all.activity;

import com.google.gson.reflect.TypeToken;
import com.torravik.movie.all.bean.CollectListBean.MovieCollectBean;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<MovieCollectBean> as a superclass type argument that can be read at
 * runtime.
 */
final class CollectionTypeToken extends TypeToken<ArrayList<MovieCollectBean>> {
    final CollectionCallback outer;

    CollectionTypeToken(CollectionCallback outer) {
        this.outer = outer;
    }
}
