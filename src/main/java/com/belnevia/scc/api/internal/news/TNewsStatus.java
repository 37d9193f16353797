package com.belnevia.scc.api.internal.news;

/**
 * findByValue returns null for integers other than 0 and 1, and never falls back to NORMAL.
 */
public enum TNewsStatus {
    NORMAL(0),
    SHIELDED(1),
    ;

    private final int value;

    private TNewsStatus(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TNewsStatus findByValue(int value) {
        switch (value) {
            case 0:
                return NORMAL;
            case 1:
                return SHIELDED;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
