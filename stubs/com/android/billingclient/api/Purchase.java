// Stand-in for the Play Billing library: one purchase the user owns, as the store (billing.PlayStore)
// reports it. A Purchase does not change; the store replaces it when it is acknowledged.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    public final List<String> products;
    public final String purchaseToken;
    public final int purchaseState;
    public final boolean acknowledged;

    /** Purchase states; the store only holds PURCHASED ones. */
    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }

    public Purchase(@NonNull String productId, @NonNull String purchaseToken, int purchaseState, boolean acknowledged) {
        this.products = Collections.singletonList(productId);
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    @NonNull
    public final List<String> getProducts() {
        return products;
    }

    @NonNull
    public final String getPurchaseToken() {
        return purchaseToken;
    }

    public final int getPurchaseState() {
        return purchaseState;
    }

    public final boolean isAcknowledged() {
        return acknowledged;
    }
}
