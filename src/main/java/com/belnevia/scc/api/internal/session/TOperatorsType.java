package com.belnevia.scc.api.internal.session;

/**
 * UNKNOWN at 0 is the only constant, so findByValue() yields null for every nonzero value.
 */
public enum TOperatorsType {
    UNKNOWN(0),
    ;

    private final int value;

    private TOperatorsType(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TOperatorsType findByValue(int value) {
        switch (value) {
            case 0:
                return UNKNOWN;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
