package com.torravik.movie.all.third.pay.data;

/**
 * The pay channels, numbered from 1. values() lists them in that order, so PayType.values()[t - 1]
 * is channel t.
 */
public final class PayType {
    public static final int ALI_PAY = 1;     // 支付宝
    public static final int WEI_PAY = 2;     // 微信
    public static final int SH_CTCC_PAY = 3; // 上海电信

    private PayType() {
    }

    public static int[] values() {
        return new int[]{ALI_PAY, WEI_PAY, SH_CTCC_PAY};
    }
}
