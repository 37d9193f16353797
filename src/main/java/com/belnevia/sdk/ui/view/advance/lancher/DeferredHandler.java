package com.belnevia.sdk.ui.view.advance.lancher;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

/**
 * Runs posted runnables on the main thread one message at a time, in order, so binding does not
 * block the UI; {@link #postIdle} runs its runnable once the main thread is idle after those
 * posted before it.
 */
public class DeferredHandler {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void postIdle(final Runnable runnable) {
        post(new Runnable() {
            public void run() {
                // The idle handler is added from inside a posted runnable, so it waits behind
                // everything posted earlier. Looper.myQueue() is the main queue because this runs
                // on the main looper.
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    public boolean queueIdle() {
                        runnable.run();
                        // Returning false removes the idle handler, so the runnable runs only
                        // once.
                        return false;
                    }
                });
            }
        });
    }
}
