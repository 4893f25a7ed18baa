/*
 * Maps each PayType constant, minus one, to the branch number 1, 2 or 3 that PayProviderFactory
 * switches on. Slots left unset hold 0.
 */
package com.torravik.movie.all.third.pay;

import com.torravik.movie.all.third.pay.data.PayType;

// 支付类型到 switch 分支的映射
final class PayTypeOrdinals {
    static final int[] ordinals = new int[PayType.values().length];

    static {
        // If a constant cannot be linked, the error is swallowed and its slot stays 0, so that
        // type matches no branch.
        try {
            ordinals[PayType.ALI_PAY - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PayType.WEI_PAY - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[PayType.SH_CTCC_PAY - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
