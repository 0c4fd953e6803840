// Stand-in for the Play Billing library: told the purchases a queryPurchasesAsync call found (never
// null; empty when the user owns none or the query timed out).
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases);
}
