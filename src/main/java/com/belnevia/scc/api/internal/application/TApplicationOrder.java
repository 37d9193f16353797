package com.belnevia.scc.api.internal.application;

/**
 * Each constant's integer must match its case in findByValue. Any integer not listed maps back to
 * null, so callers must check the result.
 */
public enum TApplicationOrder {
    DEFAULT(0),
    CREATE_TIME_DESC(1),
    ;

    private final int value;

    private TApplicationOrder(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TApplicationOrder findByValue(int value) {
        switch (value) {
            case 0:
                return DEFAULT;
            case 1:
                return CREATE_TIME_DESC;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
