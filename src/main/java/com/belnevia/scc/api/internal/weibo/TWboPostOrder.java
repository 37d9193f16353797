package com.belnevia.scc.api.internal.weibo;

public enum TWboPostOrder {
    CREATE_TIME_DESC(0),
    CREATE_TIME_ASC(1),
    ;

    private final int value;

    private TWboPostOrder(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TWboPostOrder findByValue(int value) {
        switch (value) {
            case 0:
                return CREATE_TIME_DESC;
            case 1:
                return CREATE_TIME_ASC;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
