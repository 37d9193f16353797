package com.belnevia.scc.api.internal.application;

/**
 * Codes run 0 to 2 in declaration order; a constant added without a matching case in findByValue
 * reads back as null.
 */
public enum TAppRunType {
    NATIVE(0),
    BUILD_IN(1),
    WEB(2),
    ;

    private final int value;

    private TAppRunType(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TAppRunType findByValue(int value) {
        switch (value) {
            case 0:
                return NATIVE;
            case 1:
                return BUILD_IN;
            case 2:
                return WEB;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
