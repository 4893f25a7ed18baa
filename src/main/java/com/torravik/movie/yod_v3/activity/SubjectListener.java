package com.torravik.movie.yod_v3.activity;

/**
 * 专题详情页面的监听者。专题详情只留着它的位置（未设置）。
 */
class SubjectListener {
}
