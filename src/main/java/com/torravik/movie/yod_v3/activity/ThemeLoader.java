package com.torravik.movie.yod_v3.activity;

/**
 * 专题详情的日/夜主题的加载者。专题详情只留着它的位置：没有它（null）时切换主题只换按钮与页面。
 */
class ThemeLoader {
}
