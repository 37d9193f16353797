package com.belnevia.sdk.model.guice;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;

/** Holds the app's one Guice injector, built by AbsApplication.onCreate. */
public class GuicerLoader {
    private static Injector injector;

    public static Injector init(Module... modules) {
        injector = Guice.createInjector(modules);
        return injector;
    }

    /** Fills the @Inject fields and methods of an object the framework created. */
    public static void inject(Object object) {
        injector.injectMembers(object);
    }

    public static <T> T getInstance(Class<T> type) {
        return injector.getInstance(type);
    }
}
