/*
 * Integer constants for the pay channels; values() lists them in number order.
 */
package com.torravik.movie.all.third.pay.data;

/**
 * The pay channels, numbered from 1 as PayRequest.payType carries them.
 */
public final class PayType {

    public static final int ALI_PAY = 1;
    public static final int WEI_PAY = 2;
    public static final int SH_CTCC_PAY = 3;

    /**
     * Every channel, for the tables indexed by channel number minus one.
     */
    public static int[] values() {
        // A new array on each call; index i holds channel i + 1.
        return new int[]{ALI_PAY, WEI_PAY, SH_CTCC_PAY};
    }
}
