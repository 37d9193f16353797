package com.belnevia.scc.api.internal.standard;

/**
 * PHONE is 0 and PAD is 1, so a zero value reads as PHONE; other integers give null.
 */
public enum TDeviceType {
    PHONE(0),
    PAD(1),
    ;

    private final int value;

    private TDeviceType(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TDeviceType findByValue(int value) {
        switch (value) {
            case 0:
                return PHONE;
            case 1:
                return PAD;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
