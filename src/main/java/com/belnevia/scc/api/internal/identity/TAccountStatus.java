package com.belnevia.scc.api.internal.identity;

/**
 * The three values 0 to 2 each map back through findByValue. Any other integer, including a
 * negative one, returns null.
 */
public enum TAccountStatus {
    INITIAL(0),
    NORMAL(1),
    LOCKED(2),
    ;

    private final int value;

    private TAccountStatus(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TAccountStatus findByValue(int value) {
        switch (value) {
            case 0:
                return INITIAL;
            case 1:
                return NORMAL;
            case 2:
                return LOCKED;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
