package com.torravik.movie.yod_v3.vo;

// StartUPVo.CurtainVo is declared as a nested class in StartUPVo.java
