package com.belnevia.scc.api.internal.standard;

/**
 * names as the callers spell them
 */
public enum TOSType {
    /**
     * getValue() and findByValue() use only the numbers 0 to 2, so the constant spelling matters
     * only where name() or valueOf() is used.
     */
    UNKNOWN(0),
    Android(1),
    Hybird(2),
    ;

    private final int value;

    private TOSType(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TOSType findByValue(int value) {
        switch (value) {
            case 0:
                return UNKNOWN;
            case 1:
                return Android;
            case 2:
                return Hybird;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
