package com.belnevia.scc.api.internal.poster;

/**
 * LINK is shown as poster type 0, anything else as 1
 */
public enum TPosterType {
    /**
     * findByValue() maps only 0 and 1 back to a constant; any other integer yields null, so
     * readers need a null check.
     */
    LINK(0),
    APP(1),
    ;

    private final int value;

    private TPosterType(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TPosterType findByValue(int value) {
        switch (value) {
            case 0:
                return LINK;
            case 1:
                return APP;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
