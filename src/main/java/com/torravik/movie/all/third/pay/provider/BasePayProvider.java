/*
 * Shared server side of the SDK channels. requestPreOrder asks the server for a signed order and
 * passes the parsed bean on through PreOrderCallback. reportOrderFinished sends the final status
 * of a payment back to the server. Each of these requests first posts PayEvent 1 on EventBus,
 * while init and getSignType are do-nothing defaults.
 */
package com.torravik.movie.all.third.pay.provider;

import android.content.Context;

import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.parser.ProductOrderParser;
import com.torravik.movie.all.event.PayEvent;
import com.torravik.movie.all.third.pay.callback.ProductOrderCallback;
import com.torravik.movie.all.util.DeviceUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BasePayProvider implements PayChannel {
    public String tag;

    public BasePayProvider() {
        // Used as the log tag, e.g. AliPayProvider for that subclass.
        this.tag = getClass().getSimpleName();
    }

    /**
     * 请求预支付订单
     *
     * @param payWapi       支付方式：weiPay、aliPay
     * @param orderId       收费项ID
     * @param totalFee      订单金额
     * @param productCallback 订单信息回调
     */
    @Override
    public final void requestPreOrder(String payWapi,String orderId, String totalFee, ProductOrderCallback productCallback) {
        //post支付状态事件
        EventBus.getDefault().post(new PayEvent(1));
        // 准备生成订单
        final ApiRequest preOrder = new ApiRequest("third/PreOrderReport.do");
        // Sends the device IP, charge id, amount, payType 1 and the channel name.
        // ProductOrderParser turns the reply into a ProductOrderBean.
        preOrder.addParam("spbillCreateIp", DeviceUtil.getIpAddress2(YOUApplication.getInstance().getApplicationContext()))
                .addParam("chagreId", orderId ).addParam("totalFee", totalFee).addParam("payType", "1").addParam("payWay", payWapi);
        // PreOrderCallback hands the bean to productCallback, which may be null.
        HttpRequests.requestWithParser(preOrder, new ProductOrderParser(), new PreOrderCallback(this, productCallback));
    }

    /**
     * 提交第三方支付状态
     *
     * @param payWay  支付方式
     * @param state   支付状态：1 成功 2 取消 其他为 0
     * @param orderId 订单号
     */
    public final void reportOrderFinished(String payWay,String state, String orderId) {
        //post支付状态事件
        EventBus.getDefault().post(new PayEvent(1));

        final ApiRequest finisheOrder = new ApiRequest("third/FinishOrderReport.do");
        // state is 1 for success, 2 for cancel and 0 otherwise, as AliPayHandler and
        // WeiXinResponseCallback compute it.
        finisheOrder.addParam("payWay", payWay).addParam("status", state).addParam("orderCode", orderId);
        HttpRequests.requestString(finisheOrder, new FinishOrderCallback(this));
    }

    @Override
    public void init(Context context, String appid) {
    }

    @Override
    public String getSignType() {
        // Empty by default; AliPayProvider overrides it with its sign type.
        return "";
    }
}
