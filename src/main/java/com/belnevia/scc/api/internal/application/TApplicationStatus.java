package com.belnevia.scc.api.internal.application;

/**
 * Keep each constant's integer and its findByValue case in step. An unlisted value returns null,
 * not a default status.
 */
public enum TApplicationStatus {
    ONLINE(0),
    OFFLINE(1),
    ;

    private final int value;

    private TApplicationStatus(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TApplicationStatus findByValue(int value) {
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
