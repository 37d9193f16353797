package com.belnevia.scc.api.internal.announcement;

/**
 * ONLINE is 0 and OFFLINE is 1; a new constant needs its own case in findByValue, or its code
 * reads back as null.
 */
public enum TSubscribeSourceStatus {
    ONLINE(0),
    OFFLINE(1),
    ;

    private final int value;

    private TSubscribeSourceStatus(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TSubscribeSourceStatus findByValue(int value) {
        switch (value) {
            case 0:
                return ONLINE;
            case 1:
                return OFFLINE;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
