package com.belnevia.scc.api.open.demo;

public enum TDemoType {
    DEFAULT(0),
    ;

    private final int value;

    private TDemoType(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TDemoType findByValue(int value) {
        // Only 0 maps to DEFAULT; every other number yields null, which callers must handle.
        switch (value) {
            case 0:
                return DEFAULT;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
