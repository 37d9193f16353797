package com.belnevia.scc.api.internal.identity;

/**
 * findByValue reverses getValue for 0 and 1 only. Other integers give null, which callers must
 * handle.
 */
public enum TRoleType {
    SYSTEM(0),
    CUSTOM(1),
    ;

    private final int value;

    private TRoleType(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TRoleType findByValue(int value) {
        switch (value) {
            case 0:
                return SYSTEM;
            case 1:
                return CUSTOM;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
