package com.belnevia.scc.android.sdk.client;

import org.apache.thrift.async.AsyncMethodCallback;

/** A callback for AsyncIface calls; the client delivers onComplete and onError on the main thread. */
public abstract class Callback<T> implements AsyncMethodCallback<T> {
}
