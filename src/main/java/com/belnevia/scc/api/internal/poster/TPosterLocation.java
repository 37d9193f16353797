package com.belnevia.scc.api.internal.poster;

/**
 * Integers 0 and 1 map back through findByValue. Other values give null rather than a default
 * location.
 */
public enum TPosterLocation {
    APPSTORE(0),
    HOME(1),
    ;

    private final int value;

    private TPosterLocation(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TPosterLocation findByValue(int value) {
        switch (value) {
            case 0:
                return APPSTORE;
            case 1:
                return HOME;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
