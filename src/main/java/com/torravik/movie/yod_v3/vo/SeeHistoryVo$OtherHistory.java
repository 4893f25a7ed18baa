package com.torravik.movie.yod_v3.vo;

// SeeHistoryVo.OtherHistory is declared as a nested class in SeeHistoryVo.java
