package com.belnevia.scc.api.internal.application;

/**
 * value is the numeric code. Each constant needs a matching case in findByValue, which returns
 * null for any code it does not list.
 */
public enum TAppListType {
    NORMAL(0),
    RECOMMEND(1),
    ;

    private final int value;

    private TAppListType(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TAppListType findByValue(int value) {
        switch (value) {
            case 0:
                return NORMAL;
            case 1:
                return RECOMMEND;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
