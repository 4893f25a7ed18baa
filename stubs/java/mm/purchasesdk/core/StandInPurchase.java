// Stand-in for the China Mobile MM billing SDK's purchase implementation (the class that
// com.cmcc.security.Snippet loads). No payment can be made here: every order answers BILLING_REFUSED, a query
// finds no order and an unsubscription fails; init succeeds.
package mm.purchasesdk.core;

import android.content.Context;
import android.util.Log;

import mm.purchasesdk.OnPurchaseListener;

public class StandInPurchase implements IPurchase {
    private String appId;
    private int connectTimeout;
    private int readTimeout;
    private boolean cache;

    @Override
    public void setTimeout(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    @Override
    public void enableCache(boolean needCache) {
        cache = needCache;
    }

    @Override
    public void setAppInfo(String appId, String appKey, int appType) {
        this.appId = appId;
    }

    @Override
    public void query(Context context, String productId, String orderType, OnPurchaseListener listener) {
        listener.onQueryFinish(PurchaseCode.NOT_ORDERED, null);
    }

    @Override
    public String getSDKVersion(Context context) {
        return "stand-in";
    }

    @Override
    public void init(Context context, OnPurchaseListener listener) {
        listener.onInitFinish(PurchaseCode.INIT_OK);
    }

    @Override
    public void clearCache(Context context) {
    }

    @Override
    public void unsubscribe(Context context, String productId, OnPurchaseListener listener) {
        listener.onUnsubscribeFinish(PurchaseCode.UNSUBSCRIBE_FAIL);
    }

    @Override
    public String order(Context context, String productId, int price, String productName, boolean isRent,
                        OnPurchaseListener listener, String orderId, String carrierName) {
        Log.d("MMPurchase", "order " + productId + " for app " + appId + ": not paid");
        listener.onBillingFinish(PurchaseCode.BILLING_REFUSED, null);
        return null;
    }

    @Override
    public void initSo(Context context) {
    }
}
