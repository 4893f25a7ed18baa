package com.torravik.movie.yod_v3.vo;

// SeeHistoryVo.TimeShafts is declared as a nested class in SeeHistoryVo.java
