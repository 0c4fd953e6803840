// Stand-in for the Play Billing library: the billing client, selling through the store stand-in
// (PlayStore). Asynchronous calls run on PlayBillingLibrary-N threads (BillingThreadFactory) and
// answer on the main thread.
package billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class BillingClientImpl extends BillingClient {
    /**
     * How long a purchase query may run before TimeoutCanceller cancels it and ResultNotifier
     * answers BillingResponseCode.SERVICE_TIMEOUT with an empty list. Counted on the main looper.
     */
    public long timeoutMillis = 30000L;

    public final PurchasesUpdatedListener purchasesUpdatedListener;
    public final ExecutorService executor = Executors.newCachedThreadPool(new BillingThreadFactory(this));
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    public BillingClientImpl(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * Runs on a billing thread (PurchaseQueryTask). The store sells only subscriptions, so only a
     * "subs" query finds purchases. A query its TimeoutCanceller has cancelled (interrupted) gives
     * up without answering; the fallback answer stands.
     */
    static PurchaseHistoryResult queryPurchaseHistory(BillingClientImpl client, String type) throws InterruptedException {
        List<Purchase> purchases = "subs".equals(type) ? PlayStore.getPurchases() : Collections.emptyList();
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        return new PurchaseHistoryResult(BillingClient.BillingResponseCode.OK, purchases);
    }

    @Override
    public boolean isReady() {
        return this.ready;
    }

    /** Connects at once; onBillingSetupFinished(OK) is posted to the main thread. */
    @Override
    public void startConnection(@NonNull BillingClientStateListener listener) {
        this.ready = true;
        this.mainHandler.post(() -> listener.onBillingSetupFinished(
                new BillingResult(BillingClient.BillingResponseCode.OK, "")));
    }

    @Override
    public void endConnection() {
        this.ready = false;
    }

    /**
     * Returns OK and posts the outcome to the PurchasesUpdatedListener on the main thread: the
     * purchase the user owns for the product (granted by a test), else USER_CANCELED and null.
     */
    @NonNull
    @Override
    public BillingResult launchBillingFlow(@NonNull Activity activity, @NonNull BillingFlowParams params) {
        String productId = params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
        Purchase purchase = PlayStore.buy(productId);
        this.mainHandler.post(() -> {
            if (purchase == null) {
                this.purchasesUpdatedListener.onPurchasesUpdated(
                        new BillingResult(BillingClient.BillingResponseCode.USER_CANCELED, "Nothing was bought"), null);
            } else {
                this.purchasesUpdatedListener.onPurchasesUpdated(
                        new BillingResult(BillingClient.BillingResponseCode.OK, ""), Collections.singletonList(purchase));
            }
        });
        return new BillingResult(BillingClient.BillingResponseCode.OK, "");
    }

    /** Each product asked for comes back with one subscription offer; answered on the main thread. */
    @Override
    public void queryProductDetailsAsync(@NonNull QueryProductDetailsParams params, @NonNull ProductDetailsResponseListener listener) {
        this.executor.execute(() -> {
            List<ProductDetails> details = new ArrayList<>();
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                details.add(new ProductDetails(product.getProductId(), "offer-" + product.getProductId()));
            }
            this.mainHandler.post(() -> listener.onProductDetailsResponse(
                    new BillingResult(BillingClient.BillingResponseCode.OK, ""), details));
        });
    }

    /** The purchases the store owns (or the fallback after timeoutMillis), answered on the main thread. */
    @Override
    public void queryPurchasesAsync(@NonNull ProductParams params, @NonNull PurchasesResponseListener listener) {
        ResponseListener responseListener = (responseCode, purchases) -> this.mainHandler.post(
                () -> listener.onQueryPurchasesResponse(new BillingResult(responseCode, ""), purchases));
        Future<?> future = this.executor.submit(new PurchaseQueryTask(this, params.getProductType(), responseListener));
        this.mainHandler.postDelayed(new TimeoutCanceller(future, new ResultNotifier(responseListener)), this.timeoutMillis);
    }

    /** Records the acknowledgement on a billing thread; the listener is answered on the main thread. */
    @Override
    public void acknowledgePurchase(@NonNull AcknowledgePurchaseParams params, @NonNull AcknowledgePurchaseResponseListener listener) {
        this.executor.submit(new TaskCallable(new AcknowledgeTask(params.getPurchaseToken(), listener, this.mainHandler)));
    }
}
