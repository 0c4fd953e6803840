/*
 * Wraps the platform's default thread factory and renames each thread it makes with a fixed prefix
 * plus a number from a counter that starts at 1.
 */
package billing;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicInteger threadNumber = new AtomicInteger(1);

    public BillingThreadFactory(BillingClientImpl client) {
    }
    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.defaultFactory.newThread(runnable);
        // getAndIncrement returns the old value atomically, so the first thread gets 1 and
        // concurrent calls get distinct numbers.
        int number = this.threadNumber.getAndIncrement();
        // The 35 only sets the starting capacity of the builder; longer names simply grow it.
        thread.setName(new StringBuilder(35).append("PlayBillingLibrary-").append(number).toString());
        return thread;
    }
}
