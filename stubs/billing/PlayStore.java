// Stand-in for the Google Play store behind the billing client: what the user owns. It answers
// unpaid: it owns nothing and sells nothing. Only a test's own grantPurchase call gives it a
// purchase; nothing else (start, setting, date, system property) does. Shared by every client.
package billing;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class PlayStore {
    private static final List<Purchase> purchases = new ArrayList<>();

    private PlayStore() {
    }

    /**
     * Test-only. The user now owns productId: a PURCHASED, unacknowledged purchase with a new token.
     * Purchase queries return it and a purchase flow for productId reports it.
     */
    public static synchronized Purchase grantPurchase(String productId) {
        Purchase purchase = new Purchase(productId, UUID.randomUUID().toString(), Purchase.PurchaseState.PURCHASED, false);
        purchases.add(purchase);
        return purchase;
    }

    /** Test-only. Forgets every purchase. */
    public static synchronized void reset() {
        purchases.clear();
    }

    /** What the user owns now, in grant order; an acknowledged purchase reads isAcknowledged() true. */
    public static synchronized List<Purchase> getPurchases() {
        return Collections.unmodifiableList(new ArrayList<>(purchases));
    }

    /** A purchase flow's answer: the purchase the user owns for productId, or null (nothing is sold). */
    static synchronized Purchase buy(String productId) {
        for (Purchase purchase : purchases) {
            if (purchase.getProducts().contains(productId)) {
                return purchase;
            }
        }
        return null;
    }

    /** Records that the purchase with this token has been acknowledged. */
    static synchronized void acknowledge(String purchaseToken) {
        for (int i = 0; i < purchases.size(); i++) {
            Purchase purchase = purchases.get(i);
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                purchases.set(i, new Purchase(purchase.getProducts().get(0), purchaseToken, purchase.getPurchaseState(), true));
            }
        }
    }
}
