// Stand-in for the China Mobile MM billing SDK's result codes and their texts (the stand-in's own codes).
package mm.purchasesdk.core;

public final class PurchaseCode {
    public static final String INIT_OK = "100";
    public static final String NOT_ORDERED = "101";
    public static final String BILLING_REFUSED = "102";
    public static final String UNSUBSCRIBE_FAIL = "103";

    private PurchaseCode() {
    }

    public static String getReason(String code) {
        if (INIT_OK.equals(code)) {
            return "初始化成功";
        } else if (NOT_ORDERED.equals(code)) {
            return "未订购";
        } else if (BILLING_REFUSED.equals(code)) {
            return "计费失败";
        } else if (UNSUBSCRIBE_FAIL.equals(code)) {
            return "退订失败";
        }
        return "未知错误";
    }

    public static String getDescription(String code) {
        if (BILLING_REFUSED.equals(code)) {
            return "计费失败：无法完成支付";
        } else if (UNSUBSCRIBE_FAIL.equals(code)) {
            return "退订失败：未订购该商品";
        }
        return getReason(code);
    }
}
