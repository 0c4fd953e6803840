// Stand-in for the Play Billing library: the result of a billing call, a response code
// (billing.BillingClient.BillingResponseCode) and a debug message.
package com.android.billingclient.api;

import androidx.annotation.NonNull;

public final class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, @NonNull String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public final int getResponseCode() {
        return responseCode;
    }

    @NonNull
    public final String getDebugMessage() {
        return debugMessage;
    }
}
