package com.belnevia.scc.api.internal.session;

/**
 * ACTIVE is 0 and EXPIRED is 1; a new status needs an unused number plus a matching case in
 * findByValue().
 */
public enum TSessionStatus {
    ACTIVE(0),
    EXPIRED(1),
    ;

    private final int value;

    private TSessionStatus(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TSessionStatus findByValue(int value) {
        switch (value) {
            case 0:
                return ACTIVE;
            case 1:
                return EXPIRED;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
