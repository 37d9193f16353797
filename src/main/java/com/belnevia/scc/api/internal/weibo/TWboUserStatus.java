package com.belnevia.scc.api.internal.weibo;

public enum TWboUserStatus {
    OFFLINE(0),
    ONLINE(1),
    ;

    private final int value;

    private TWboUserStatus(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TWboUserStatus findByValue(int value) {
        switch (value) {
            case 0:
                return OFFLINE;
            case 1:
                return ONLINE;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
