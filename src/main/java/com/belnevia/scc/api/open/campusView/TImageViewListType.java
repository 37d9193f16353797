package com.belnevia.scc.api.open.campusView;

/**
 * HOT orders by likes and views, LATEST by upload time
 */
public enum TImageViewListType {
    HOT(0),
    LATEST(1),
    ;

    private final int value;

    private TImageViewListType(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TImageViewListType findByValue(int value) {
        // Returns null for any number other than 0 or 1. The client sends getValue(), so these
        // numbers are what goes over the wire.
        switch (value) {
            case 0:
                return HOT;
            case 1:
                return LATEST;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
