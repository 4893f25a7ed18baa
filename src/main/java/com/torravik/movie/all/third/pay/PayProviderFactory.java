/*
 * Creates a fresh channel for a pay type by looking up its branch number in PayTypeOrdinals. It
 * returns null when that slot holds 0.
 */
package com.torravik.movie.all.third.pay;

import com.torravik.movie.all.third.pay.provider.AliPayProvider;
import com.torravik.movie.all.third.pay.provider.PayChannel;
import com.torravik.movie.all.third.pay.provider.ShCtCCProvider;
import com.torravik.movie.all.third.pay.provider.WeiXinProvider;

public final class PayProviderFactory {

    // 按支付类型创建对应的支付渠道
    public static PayChannel create(int type) {
        PayChannel result = null;
        // The type value must lie between 1 and the array length, or the lookup throws.
        switch (PayTypeOrdinals.ordinals[type - 1]) {
        case 1:
            result = new AliPayProvider();
            break;

        case 2:
            result = new WeiXinProvider();
            break;

        case 3:
            result = new ShCtCCProvider();
            break;
        }

        return result;
    }
}
