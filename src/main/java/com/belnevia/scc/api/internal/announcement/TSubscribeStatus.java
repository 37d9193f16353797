package com.belnevia.scc.api.internal.announcement;

/**
 * OFF is 0 and ON is 1, the reverse of the status enums where 0 is ONLINE; do not treat 0 as
 * active here.
 */
public enum TSubscribeStatus {
    OFF(0),
    ON(1),
    ;

    private final int value;

    private TSubscribeStatus(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TSubscribeStatus findByValue(int value) {
        switch (value) {
            case 0:
                return OFF;
            case 1:
                return ON;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
