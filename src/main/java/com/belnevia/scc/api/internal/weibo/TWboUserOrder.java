package com.belnevia.scc.api.internal.weibo;

public enum TWboUserOrder {
    CREATE_TIME_DESC(0),
    ;

    private final int value;

    private TWboUserOrder(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TWboUserOrder findByValue(int value) {
        switch (value) {
            case 0:
                return CREATE_TIME_DESC;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
