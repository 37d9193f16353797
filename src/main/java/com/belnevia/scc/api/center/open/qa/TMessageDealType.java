package com.belnevia.scc.api.center.open.qa;

public enum TMessageDealType {
    READ(0),
    IGNORE(1),
    ;

    private final int value;

    private TMessageDealType(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TMessageDealType findByValue(int value) {
        // Values other than 0 and 1 give null, so check the result before using it.
        switch (value) {
            case 0:
                return READ;
            case 1:
                return IGNORE;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
