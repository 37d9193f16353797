package com.belnevia.scc.api.internal.version;

/**
 * the callers read only getValue(): 0 no new version, 1 a new version
 */
public enum TNewVersionFlag {
    /**
     * NONE is 0 and NEW is 1; TUpgradeInfo starts with NONE, and an unknown number read from the
     * wire becomes null there.
     */
    NONE(0),
    NEW(1),
    ;

    private final int value;

    private TNewVersionFlag(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TNewVersionFlag findByValue(int value) {
        switch (value) {
            case 0:
                return NONE;
            case 1:
                return NEW;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
