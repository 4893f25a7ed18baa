// Stand-in for the China Mobile MM billing SDK's purchase interface.
package mm.purchasesdk.core;

import android.content.Context;

import mm.purchasesdk.OnPurchaseListener;

public interface IPurchase {
    void setTimeout(int connectTimeout, int readTimeout);

    void enableCache(boolean needCache);

    void setAppInfo(String appId, String appKey, int appType);

    void query(Context context, String productId, String orderType, OnPurchaseListener listener);

    String getSDKVersion(Context context);

    void init(Context context, OnPurchaseListener listener);

    void clearCache(Context context);

    void unsubscribe(Context context, String productId, OnPurchaseListener listener);

    String order(Context context, String productId, int price, String productName, boolean isRent,
                 OnPurchaseListener listener, String orderId, String carrierName);

    void initSo(Context context);
}
