/*
 * Receives the order bean once the pre-order request succeeds; PreOrderCallback never calls it
 * with null.
 */
package com.torravik.movie.all.third.pay.callback;

import com.torravik.movie.all.bean.ProductOrderBean;

public interface ProductOrderCallback {
    /**
     * 返回第三方的订单信息
     *
     * @param result 第三方订单信息包裹类
     */
    void onOrderReady(ProductOrderBean result);
}
