package com.torravik.movie.yod_v3.vo;

// SeeHistoryVo.MoviesListItem is declared as a nested class in SeeHistoryVo.java
