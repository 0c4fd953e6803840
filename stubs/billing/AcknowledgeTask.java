// Stand-in for the Play Billing library: the acknowledgement TaskCallable runs on a billing thread.
// It records the acknowledgement in the store and answers the listener on the main thread.
package billing;

import android.os.Handler;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class AcknowledgeTask {
    public final String purchaseToken;
    public final AcknowledgePurchaseResponseListener listener;
    public final Handler mainHandler;

    public AcknowledgeTask(String purchaseToken, AcknowledgePurchaseResponseListener listener, Handler mainHandler) {
        this.purchaseToken = purchaseToken;
        this.listener = listener;
        this.mainHandler = mainHandler;
    }

    public final void execute() throws Exception {
        PlayStore.acknowledge(this.purchaseToken);
        this.mainHandler.post(() -> this.listener.onAcknowledgePurchaseResponse(
                new BillingResult(BillingClient.BillingResponseCode.OK, "")));
    }
}
