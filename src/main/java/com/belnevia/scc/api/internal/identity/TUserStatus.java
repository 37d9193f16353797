package com.belnevia.scc.api.internal.identity;

/**
 * getValue and findByValue must agree for 0 and 1. Any other integer maps to null rather than
 * NORMAL.
 */
public enum TUserStatus {
    NORMAL(0),
    LOCKED(1),
    ;

    private final int value;

    private TUserStatus(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TUserStatus findByValue(int value) {
        switch (value) {
            case 0:
                return NORMAL;
            case 1:
                return LOCKED;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
