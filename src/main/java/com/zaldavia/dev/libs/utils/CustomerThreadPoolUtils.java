/*
 * Lazily creates one shared fixed-size executor on first getInstance and runs submitted Runnables
 * on it, using daemon threads named customer-pool-1, customer-pool-2 and so on.
 */
package com.zaldavia.dev.libs.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台任务线程池（单例）
 */
public class CustomerThreadPoolUtils {

    private final ThreadPoolExecutor mExecutor;

    private CustomerThreadPoolUtils() {
        // Clamps the pool size to between 2 and 4: 8 processors give 4 and 1 processor gives 2.
        int core = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = r -> {
            Thread thread = new Thread(r, "customer-pool-" + count.incrementAndGet());
            // Daemon threads do not keep the process alive on their own.
            thread.setDaemon(true);
            return thread;
        };
        // With core equal to max and an unbounded queue, extra tasks wait in the queue and the
        // pool never grows beyond core threads.
        mExecutor = new ThreadPoolExecutor(core, core, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
        // Even core threads end after 30 seconds idle and are created again when new work arrives.
        mExecutor.allowCoreThreadTimeOut(true);
    }

    private static class Holder {
        private static final CustomerThreadPoolUtils instance = new CustomerThreadPoolUtils();
    }

    public static CustomerThreadPoolUtils getInstance() {
        return Holder.instance;
    }

    public void execute(Runnable runnable) {
        // A null task is ignored silently instead of raising NullPointerException from the
        // executor.
        if (runnable != null) {
            mExecutor.execute(runnable);
        }
    }
}
