package billing;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Runs the history query inside call() and reports to the listener exactly once per call. call()
 * itself always returns null.
 */
public final class PurchaseQueryTask implements Callable {
    public final BillingClientImpl client;
    public final String type;
    public final ResponseListener listener;

    public PurchaseQueryTask(BillingClientImpl client, String type, ResponseListener listener) {
        this.client = client;
        this.type = type;
        this.listener = listener;
    }
    @Override
    public final Object call() throws Exception {
        PurchaseHistoryResult purchaseHistoryResult = BillingClientImpl.queryPurchaseHistory(this.client, this.type);
        if (purchaseHistoryResult.getPurchaseList() != null) {
            this.listener.onResponse(purchaseHistoryResult.getResponseCode(), purchaseHistoryResult.getPurchaseList());
            return null;
        }
        // A null purchase list is never passed on. An empty list is sent in its place with the same
        // response code.
        this.listener.onResponse(purchaseHistoryResult.getResponseCode(), Collections.emptyList());
        return null;
    }
}
