/*
 * Runs blocking work on a shared pool of daemon threads and hands the outcome back to the main
 * looper. exe joins the two halves: it passes a Callable to submit, and that Callable runs
 * task.call() on a pool thread and then uses onMain to post onComplete or onError to the main
 * thread.
 */
package com.belnevia.scc.android.sdk.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/** Runs blocking work off the main thread and hands results back to the main thread. */
public final class Exec {
    /**
     * A cached pool makes threads on demand and reuses idle ones; daemon threads do not keep the
     * JVM alive at exit.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "scc-exec");
            t.setDaemon(true);
            return t;
        }
    });

    private Exec() {
    }

    public static <T> void exe(final Task<T> task) {
        submit(new Callable<T>() {
            @Override
            public T call() throws Exception {
                try {
                    final T result = task.call();
                    // The result is posted before call() returns, so onComplete may run before or
                    // after the pool thread finishes.
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            task.onComplete(result);
                        }
                    });
                    return result;
                } catch (final Exception e) {
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            task.onError(e);
                        }
                    });
                    // Rethrowing makes the pool's Future fail as well, but exe discards that
                    // Future, so main-thread onError is what callers see.
                    throw e;
                }
            }
        });
    }

    public static <T> Future<T> submit(Callable<T> work) {
        return POOL.submit(work);
    }

    public static void onMain(Runnable r) {
        // Each call makes a Handler on the main looper; r is queued, never run inline, even when
        // called from the main thread.
        new Handler(Looper.getMainLooper()).post(r);
    }
}
