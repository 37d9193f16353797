package com.belnevia.scc.api.center.open.qa;

public enum TReplyOrder {
    CREATE_TIME_DESC(0),
    ;

    private final int value;

    private TReplyOrder(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TReplyOrder findByValue(int value) {
        // Only 0 maps to a constant; any other value gives null.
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
