package com.belnevia.scc.api.internal.weibo;

public enum TWboType {
    SINA(0),
    TENCENT(1),
    ;

    private final int value;

    private TWboType(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TWboType findByValue(int value) {
        switch (value) {
            case 0:
                return SINA;
            case 1:
                return TENCENT;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
