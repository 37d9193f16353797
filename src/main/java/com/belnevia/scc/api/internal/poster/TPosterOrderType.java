package com.belnevia.scc.api.internal.poster;

/**
 * ASC is 0 and DESC is 1; getValue() sends these numbers, so any change must be matched in
 * findByValue().
 */
public enum TPosterOrderType {
    ASC(0),
    DESC(1),
    ;

    private final int value;

    private TPosterOrderType(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TPosterOrderType findByValue(int value) {
        switch (value) {
            case 0:
                return ASC;
            case 1:
                return DESC;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
