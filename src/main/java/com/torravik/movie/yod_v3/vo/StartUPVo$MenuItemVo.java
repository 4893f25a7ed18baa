package com.torravik.movie.yod_v3.vo;

// StartUPVo.MenuItemVo is declared as a nested class in StartUPVo.java
