package com.belnevia.scc.api.internal.weibo;

public enum TWboPostStatus {
    UNBLOCK(0),
    BLOCK(1),
    ;

    private final int value;

    private TWboPostStatus(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TWboPostStatus findByValue(int value) {
        switch (value) {
            case 0:
                return UNBLOCK;
            case 1:
                return BLOCK;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
