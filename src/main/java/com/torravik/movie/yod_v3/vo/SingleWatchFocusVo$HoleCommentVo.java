package com.torravik.movie.yod_v3.vo;

// SingleWatchFocusVo.HoleCommentVo is declared as an inner class in SingleWatchFocusVo.java
