/*
 * Fronts a purchase implementation obtained through Snippet.loadPurchaseClass and created on first
 * use, with one process-wide instance from getInstance. Each call that needs it (query, order,
 * init, clearCache, unsubscribe, getSDKVersion) first runs initPurchase, which creates it, passes
 * the stored app info and calls initSo; later calls reuse it. App info set earlier is kept in
 * fields and forwarded at creation, while setTimeout and enableCache act only once the
 * implementation exists. The shorter query and order overloads fill defaults and end in the
 * eight-argument order.
 */
package mm.purchasesdk;

import android.content.Context;

import com.cmcc.security.Snippet;

import mm.purchasesdk.core.IPurchase;
import mm.purchasesdk.core.PurchaseCode;

public class Purchase {
    private IPurchase purchaseImpl = null;
    /**
     * Created by getInstance on its first call.
     */
    private static Purchase mPurchase;
    private String appId;
    private String appKey;
    private int appType = 0;

    /**
     * Ignored while purchaseImpl is null, i.e. before any method that runs initPurchase.
     */
    public void setTimeout(int conn, int read) {
        if (purchaseImpl != null) {
            purchaseImpl.setTimeout(conn, read);
        }
    }

    public void enableCache(boolean needCache) {
        if (purchaseImpl != null) {
            purchaseImpl.enableCache(needCache);
        }
    }

    /**
     * Stored first so a later initPurchase forwards the same values; an existing implementation
     * gets them at once.
     */
    public void setAppInfo(String id, String key, int type) {
        appId = id;
        appKey = key;
        appType = type;
        if (purchaseImpl != null) {
            purchaseImpl.setAppInfo(appId, appKey, appType);
        }
    }

    public static Purchase getInstance() {
        if (mPurchase == null) {
            mPurchase = new Purchase();
        }
        return mPurchase;
    }

    public void query(Context context, String productId, String orderType,
                      OnPurchaseListener listener) throws IllegalAccessException, InstantiationException {
        initPurchase(context);
        purchaseImpl.query(context, productId, orderType, listener);
    }

    public String order(Context context, String productId, int price,
                        OnPurchaseListener listener) throws IllegalAccessException,
            InstantiationException {
        return order(context, productId, price, null, false, listener);
    }

    public String getSDKVersion(Context context)
            throws IllegalAccessException, InstantiationException {
        initPurchase(context);
        return purchaseImpl.getSDKVersion(context);
    }

    public void init(Context context, OnPurchaseListener listener)
            throws IllegalAccessException, InstantiationException {
        initPurchase(context);
        purchaseImpl.init(context, listener);
    }

    public void clearCache(Context context) throws IllegalAccessException,
            InstantiationException {
        initPurchase(context);
        purchaseImpl.clearCache(context);
    }

    public void setAppInfo(String id, String key) {
        setAppInfo(id, key, 0);
    }

    public void query(Context context, String productId,
                      OnPurchaseListener listener) throws IllegalAccessException,
            InstantiationException {
        query(context, productId, null, listener);
    }

    public String order(Context context, String productId,
                        OnPurchaseListener listener) throws IllegalAccessException,
            InstantiationException {
        // Defaults: price 1, no product name, not a rent order.
        return order(context, productId, 1, null, false, listener);
    }

    public static String getReason(String resultCode) {
        return PurchaseCode.getReason(resultCode);
    }

    public static String getDescription(String resultCode) {
        return PurchaseCode.getDescription(resultCode);
    }

    public void unsubscribe(Context context, String productId, OnPurchaseListener listener) throws IllegalAccessException,
            InstantiationException {
        initPurchase(context);
        purchaseImpl.unsubscribe(context, productId, listener);
    }

    /**
     * isPersonal is passed in the isRent position.
     */
    public String order(Context context, String productId, int price, boolean isPersonal,
                        OnPurchaseListener listener) throws IllegalAccessException,
            InstantiationException {
        return order(context, productId, price, null, isPersonal, listener);
    }

    private void initPurchase(Context context) throws IllegalAccessException,
            InstantiationException {
        // Runs once; the implementation receives app info before initSo.
        if (purchaseImpl == null) {
            Class<?> mClass = Snippet.loadPurchaseClass(context,
                    decodeText(""));
            purchaseImpl = (IPurchase) mClass.newInstance();
            purchaseImpl.setAppInfo(appId, appKey, appType);
            purchaseImpl.initSo(context);
        }
    }

    public String order(Context context, String productId, int price,
                        String productName, boolean isRent,
                        OnPurchaseListener listener) throws IllegalAccessException,
            InstantiationException {
        return order(context, productId, price, productName, isRent, listener, null, null);
    }

    public String order(Context context, String productId, int price, String productName, boolean isRent, OnPurchaseListener listener,
                        String orderId, String carrierName) throws IllegalAccessException, InstantiationException {
        initPurchase(context);
        return purchaseImpl.order(context, productId, price, productName, isRent,
                listener, orderId, carrierName);
    }

    /**
     * 以调用者的类名加方法名作为密钥，对文本从尾部开始逐字符做异或解密
     *
     * @param text 需要被解密的文本
     * @return 解密后的文本
     */
    public static String decodeText(String text) {
        char[] chars = text.toCharArray();

        // Frame 1 is the caller, so the key is the caller's class name followed by its method
        // name, and the same text gives a different result when called from another method.
        StackTraceElement ste = new Exception().getStackTrace()[1];
        StringBuffer buffer = new StringBuffer(ste.getMethodName()).insert(0, ste.getClassName());
        String key = buffer.toString();
        int max = key.length() - 1;
        // Each pass spends one key character on two text characters from the end: the later with
        // key[j]^'@', the earlier with key[j]^'_', then j steps back and wraps to max. For five
        // characters and a three-character key, positions 4 and 3 use key[2], 2 and 1 use key[1],
        // and 0 uses key[0] before the inner check ends the loop.
        for (int i = chars.length - 1, j = max; i >= 0; i--) {
            chars[i] = (char) (chars[i] ^ key.charAt(j) ^ '@');
            if (--i < 0) {
                break;
            }
            chars[i] = (char) (chars[i] ^ key.charAt(j) ^ '_');
            if (--j < 0) {
                j = max;
            }
        }

        return new String(chars);
    }
}
