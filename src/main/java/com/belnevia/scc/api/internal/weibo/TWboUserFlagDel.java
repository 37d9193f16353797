package com.belnevia.scc.api.internal.weibo;

public enum TWboUserFlagDel {
    UNDEL(0),
    DEL(1),
    ;

    private final int value;

    private TWboUserFlagDel(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TWboUserFlagDel findByValue(int value) {
        switch (value) {
            case 0:
                return UNDEL;
            case 1:
                return DEL;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
