package com.torravik.movie.yod_v3.vo;

// SingleWatchFocusVo.FocusCommVo is declared as an inner class in SingleWatchFocusVo.java
