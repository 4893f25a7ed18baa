// Stand-in for the China Mobile MM billing SDK's result callback (codes: see core.PurchaseCode).
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
    void onInitFinish(String code);

    void onBillingFinish(String code, HashMap<String, String> result);

    void onQueryFinish(String code, HashMap<String, String> result);

    void onUnsubscribeFinish(String code);
}
