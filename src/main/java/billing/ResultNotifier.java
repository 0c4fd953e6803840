package billing;

import java.util.Collections;

/**
 * Runnable that reports a fixed result to the listener each time it runs. It holds no other state.
 */
public final class ResultNotifier implements Runnable {
    public final ResponseListener listener;

    public ResultNotifier(ResponseListener listener) {
        this.listener = listener;
    }
    @Override
    public final void run() {
        // Reports a timed-out query together with an empty list
        this.listener.onResponse(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, Collections.emptyList());
    }
}
