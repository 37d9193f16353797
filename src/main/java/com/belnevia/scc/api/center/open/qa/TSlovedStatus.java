package com.belnevia.scc.api.center.open.qa;

public enum TSlovedStatus {
    UNSOLVED(0),
    SOLVED(1),
    ;

    private final int value;

    private TSlovedStatus(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TSlovedStatus findByValue(int value) {
        // Values other than 0 and 1 give null, so check the result before using it.
        switch (value) {
            case 0:
                return UNSOLVED;
            case 1:
                return SOLVED;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
