package com.torravik.movie.yod_v3.vo;

// SearchMvListVo.Freepackage is declared as a nested class in SearchMvListVo.java
