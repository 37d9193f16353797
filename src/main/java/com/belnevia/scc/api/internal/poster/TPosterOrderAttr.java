package com.belnevia.scc.api.internal.poster;

/**
 * getValue and findByValue must stay inverse. Any integer but 0 or 1 maps to null.
 */
public enum TPosterOrderAttr {
    POSITION(0),
    TIME(1),
    ;

    private final int value;

    private TPosterOrderAttr(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TPosterOrderAttr findByValue(int value) {
        switch (value) {
            case 0:
                return POSITION;
            case 1:
                return TIME;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
