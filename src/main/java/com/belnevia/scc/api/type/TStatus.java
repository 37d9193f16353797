package com.belnevia.scc.api.type;

/**
 * Wire numbers: ENABLED is 0, DISABLED is 1. These are the same numbers TProfilesIndexStatus uses.
 */
public enum TStatus {
    ENABLED(0),
    DISABLED(1),
    ;

    private final int value;

    private TStatus(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TStatus findByValue(int value) {
        // An unknown number returns null rather than throwing.
        switch (value) {
            case 0:
                return ENABLED;
            case 1:
                return DISABLED;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
