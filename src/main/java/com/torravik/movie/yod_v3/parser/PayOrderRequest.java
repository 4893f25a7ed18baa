package com.torravik.movie.yod_v3.parser;

import com.torravik.movie.yod_v3.request.PayStatusRequest;

/**
 * 预下单（OrderAheadReport.do）的回复 → 各字段的文字（requestid 订单号、tn 银联流水号、status、errorInfo）。
 */
public class PayOrderRequest extends PayStatusRequest {
}
