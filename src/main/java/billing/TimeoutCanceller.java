/*
 * Cancels a Future that is still pending, requesting interruption, logs a warning and then runs
 * the optional onTimeout action; if the future is already done it does nothing.
 */
package billing;

import android.util.Log;

import java.util.concurrent.Future;

public final class TimeoutCanceller implements Runnable {
    public final Future future;
    public final Runnable onTimeout;

    public TimeoutCanceller(Future future, Runnable onTimeout) {
        this.future = future;
        this.onTimeout = onTimeout;
    }
    @Override
    public final void run() {
        if (!this.future.isDone() && !this.future.isCancelled()) {
            this.future.cancel(true);
            Log.w("BillingClient", "Async task is taking too long, cancel it!");
            // A null onTimeout skips the follow-up, so only the cancel and the log take place.
            if (this.onTimeout != null) {
                this.onTimeout.run();
            }
        }
    }
}
