package config;

/** Settings of the legacy screens. */
public class UCACommon {
    /** Base address of the phone service, ending in "/"; set by adapter.Model from the manifest. */
    public static String phonehost;
}
