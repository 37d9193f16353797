package com.belnevia.scc.api.internal.session;

/**
 * UNKNOWN takes 0, so a zero value maps to UNKNOWN rather than null; WIFI is 1, MOBILE 2, and
 * anything else gives null.
 */
public enum TTerminalNetwork {
    UNKNOWN(0),
    WIFI(1),
    MOBILE(2),
    ;

    private final int value;

    private TTerminalNetwork(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TTerminalNetwork findByValue(int value) {
        switch (value) {
            case 0:
                return UNKNOWN;
            case 1:
                return WIFI;
            case 2:
                return MOBILE;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
