package com.belnevia.scc.api.open.bus;

/**
 * The values 0 and 1 are the wire encoding of the sort order; keep them fixed.
 */
public enum TLineOrder {
    TIME_DESC(0),
    DISTANCE_ASC(1),
    ;

    private final int value;

    private TLineOrder(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TLineOrder findByValue(int value) {
        // An unknown value gives null rather than throwing.
        switch (value) {
            case 0:
                return TIME_DESC;
            case 1:
                return DISTANCE_ASC;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
