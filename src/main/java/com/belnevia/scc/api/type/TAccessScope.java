package com.belnevia.scc.api.type;

/**
 * Wire numbers: PUBLIC is 0, PRIVATE is 1. Renumbering changes stored and sent data.
 */
public enum TAccessScope {
    PUBLIC(0),
    PRIVATE(1),
    ;

    private final int value;

    private TAccessScope(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TAccessScope findByValue(int value) {
        // An unknown number returns null rather than throwing.
        switch (value) {
            case 0:
                return PUBLIC;
            case 1:
                return PRIVATE;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
