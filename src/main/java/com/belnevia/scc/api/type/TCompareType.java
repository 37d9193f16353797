package com.belnevia.scc.api.type;

/**
 * GREATER is newer than the value, LESS is older
 */
public enum TCompareType {
    /**
     * Wire numbers are 0, 1 and 2. Renumbering swaps meanings on the wire, for example turning
     * GREATER into LESS.
     */
    EQUAL(0),
    GREATER(1),
    LESS(2),
    ;

    private final int value;

    private TCompareType(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TCompareType findByValue(int value) {
        // A number outside 0 to 2 returns null.
        switch (value) {
            case 0:
                return EQUAL;
            case 1:
                return GREATER;
            case 2:
                return LESS;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
