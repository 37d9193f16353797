package com.belnevia.scc.api.internal.version;

public enum TUpgradeType {
    OPTIONAL(0),
    FORCE(1),
    ;

    private final int value;

    private TUpgradeType(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TUpgradeType findByValue(int value) {
        switch (value) {
            case 0:
                return OPTIONAL;
            case 1:
                return FORCE;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
