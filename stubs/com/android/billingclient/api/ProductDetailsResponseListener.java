// Stand-in for the Play Billing library: told the product details a queryProductDetailsAsync call
// found.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

import java.util.List;

import billing.ProductDetails;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList);
}
