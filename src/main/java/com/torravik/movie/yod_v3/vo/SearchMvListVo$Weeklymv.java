package com.torravik.movie.yod_v3.vo;

// SearchMvListVo.Weeklymv is declared as a nested class in SearchMvListVo.java
