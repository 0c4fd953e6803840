// Stand-in for the Play Billing library: what BillingClientImpl.queryPurchaseHistory found, a
// response code and the purchases.
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class PurchaseHistoryResult {
    public final int responseCode;
    public final List<Purchase> purchaseList;

    public PurchaseHistoryResult(int responseCode, List<Purchase> purchaseList) {
        this.responseCode = responseCode;
        this.purchaseList = purchaseList;
    }

    public final int getResponseCode() {
        return responseCode;
    }

    public final List<Purchase> getPurchaseList() {
        return purchaseList;
    }
}
