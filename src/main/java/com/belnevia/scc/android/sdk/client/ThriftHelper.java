package com.belnevia.scc.android.sdk.client;

/** Name endings of the nested interfaces of a generated service class. */
public final class ThriftHelper {
    /**
     * Appended to a service class name to get its nested interface, e.g. OSplashService$Iface.
     */
    public static final String IFACE_NAME = "$Iface";
    public static final String ASYNC_IFACE_NAME = "$AsyncIface";

    private ThriftHelper() {
    }
}
