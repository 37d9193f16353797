package com.belnevia.scc.api.internal.identity;

/**
 * findByValue returns null for values other than 0 and 1, so NORMAL is never assumed.
 */
public enum TUserType {
    NORMAL(0),
    ADMIN(1),
    ;

    private final int value;

    private TUserType(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TUserType findByValue(int value) {
        switch (value) {
            case 0:
                return NORMAL;
            case 1:
                return ADMIN;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
