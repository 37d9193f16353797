package com.belnevia.sdk.model.guice;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;

import java.util.ArrayList;
import java.util.List;

/** Holds the app's one Guice injector, built by AbsApplication.onCreate. */
public class GuicerLoader {
    private static Injector injector;
    /** Objects made before the injector (a host may create the manifest's receivers before onCreate). */
    private static final List<Object> waiting = new ArrayList<Object>();

    /**
     * Builds the injector, then fills the objects queued before it existed, in the order they were
     * queued. A later call replaces the injector.
     */
    public static Injector init(Module... modules) {
        injector = Guice.createInjector(modules);
        for (Object object : waiting) {
            injector.injectMembers(object);
        }
        waiting.clear();
        return injector;
    }

    /** Drops the injector of an application that has ended. */
    public static void reset() {
        injector = null;
    }

    /** Fills the @Inject fields and methods of an object the framework created. */
    public static void inject(Object object) {
        if (injector == null) {
            waiting.add(object);
        } else {
            injector.injectMembers(object);
        }
    }

    /**
     * Needs init to have run. Unlike inject, this does not queue anything until the injector
     * exists.
     */
    public static <T> T getInstance(Class<T> type) {
        return injector.getInstance(type);
    }
}
