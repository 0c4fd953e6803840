package billing;

import com.google.android.gms.internal.play_billing.zzu;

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
        // Reports the fallback result together with an empty list
        this.listener.onResponse(BillingResponseCode.FALLBACK_RESULT, zzu.zzl());
    }
}
