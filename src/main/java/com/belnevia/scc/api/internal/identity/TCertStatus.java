package com.belnevia.scc.api.internal.identity;

/**
 * findByValue returns null for anything but 0 or 1, so DEFAULT is not a fallback for unknown
 * values.
 */
public enum TCertStatus {
    DEFAULT(0),
    VERIFIED(1),
    ;

    private final int value;

    private TCertStatus(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TCertStatus findByValue(int value) {
        switch (value) {
            case 0:
                return DEFAULT;
            case 1:
                return VERIFIED;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
