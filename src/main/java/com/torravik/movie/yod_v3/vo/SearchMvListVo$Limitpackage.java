package com.torravik.movie.yod_v3.vo;

// SearchMvListVo.Limitpackage is declared as a nested class in SearchMvListVo.java
