package com.belnevia.sdk.android;

import android.content.BroadcastReceiver;

import com.belnevia.sdk.model.guice.GuicerLoader;

/** A receiver whose @Inject fields are filled when it is created, before onReceive. */
public abstract class AbsBroadcastReceiver extends BroadcastReceiver {
    /**
     * Injects in the constructor, so fields are ready before onReceive. This relies on the
     * injector built in AbsApplication.onCreate.
     */
    public AbsBroadcastReceiver() {
        GuicerLoader.inject(this);
    }
}
