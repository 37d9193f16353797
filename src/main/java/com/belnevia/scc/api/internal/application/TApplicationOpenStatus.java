package com.belnevia.scc.api.internal.application;

/**
 * OPEN is 0 and CLOSED is 1; findByValue must gain a case for any new constant, or that code maps
 * to null.
 */
public enum TApplicationOpenStatus {
    OPEN(0),
    CLOSED(1),
    ;

    private final int value;

    private TApplicationOpenStatus(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TApplicationOpenStatus findByValue(int value) {
        switch (value) {
            case 0:
                return OPEN;
            case 1:
                return CLOSED;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
