package com.belnevia.scc.api.internal.weibo;

public enum TWboUserDefault {
    UNDEFAULT(0),
    DEFAULT(1),
    ;

    private final int value;

    private TWboUserDefault(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TWboUserDefault findByValue(int value) {
        switch (value) {
            case 0:
                return UNDEFAULT;
            case 1:
                return DEFAULT;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
