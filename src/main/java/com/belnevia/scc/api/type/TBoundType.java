package com.belnevia.scc.api.type;

/**
 * Wire numbers: CLOSED is 0, OPEN is 1. Keep them fixed, since peers decode by number.
 */
public enum TBoundType {
    CLOSED(0),
    OPEN(1),
    ;

    private final int value;

    private TBoundType(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TBoundType findByValue(int value) {
        // Any other number returns null, so callers must handle a missing bound type.
        switch (value) {
            case 0:
                return CLOSED;
            case 1:
                return OPEN;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
