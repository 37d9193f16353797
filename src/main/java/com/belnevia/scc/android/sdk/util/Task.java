package com.belnevia.scc.android.sdk.util;

import android.util.Log;

import java.util.concurrent.Callable;

/** Work for {@link Exec}: call() runs in the background, onComplete or onError on the main thread. */
public abstract class Task<T> implements Callable<T> {

    public abstract T call() throws Exception;

    public abstract void onComplete(T result);

    /**
     * The default only logs at warn level; override it to show failures to the user.
     */
    public void onError(Exception ex) {
        Log.w("Task", "task failed", ex);
    }
}
