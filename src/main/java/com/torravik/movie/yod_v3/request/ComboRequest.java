package com.torravik.movie.yod_v3.request;

/**
 * COMBO_DETAIL 的回复 → 套餐各字段的文字（title、type、month、price、oldPrice、avgPrice、validTime ...）。
 */
public class ComboRequest extends PayStatusRequest {
}
