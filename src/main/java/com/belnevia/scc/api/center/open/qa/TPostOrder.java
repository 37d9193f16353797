package com.belnevia.scc.api.center.open.qa;

public enum TPostOrder {
    CREATE_TIME_DESC(0),
    ;

    private final int value;

    private TPostOrder(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TPostOrder findByValue(int value) {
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
