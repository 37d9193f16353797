package com.belnevia.scc.api.internal.standard;

/**
 * 0 means not set
 */
public enum TGender {
    /**
     * BOY is 1 and GIRL is 2; any value outside 0 to 2 gives null from findByValue(), not UNKNOWN.
     */
    UNKNOWN(0),
    BOY(1),
    GIRL(2),
    ;

    private final int value;

    private TGender(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TGender findByValue(int value) {
        switch (value) {
            case 0:
                return UNKNOWN;
            case 1:
                return BOY;
            case 2:
                return GIRL;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
