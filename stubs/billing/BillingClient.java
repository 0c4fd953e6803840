// Stand-in for the Play Billing library: the billing client the app talks to. newBuilder(...).build()
// gives a BillingClientImpl, which sells through the store stand-in (PlayStore).
package billing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

public abstract class BillingClient {

    /** Response codes of a BillingResult. */
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponseCode() {
        }
    }

    public static class Builder {
        public PurchasesUpdatedListener listener;

        public Builder() {
        }

        /** The store has no pending purchases; nothing to enable. */
        @NonNull
        public Builder enablePendingPurchases() {
            return this;
        }

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        @NonNull
        public BillingClient build() {
            // Unlike the Play Billing library's build(), which throws when enablePendingPurchases
            // was not called, this one always builds.
            return new BillingClientImpl(this.listener);
        }
    }

    /** The stand-in needs no context. */
    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        return new Builder();
    }

    public abstract boolean isReady();

    public abstract void startConnection(@NonNull BillingClientStateListener listener);

    public abstract void endConnection();

    @NonNull
    public abstract BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params);

    public abstract void queryProductDetailsAsync(@NonNull QueryProductDetailsParams params, @NonNull ProductDetailsResponseListener listener);

    public abstract void queryPurchasesAsync(@NonNull ProductParams params, @NonNull PurchasesResponseListener listener);

    public abstract void acknowledgePurchase(@NonNull AcknowledgePurchaseParams params, @NonNull AcknowledgePurchaseResponseListener listener);
}
