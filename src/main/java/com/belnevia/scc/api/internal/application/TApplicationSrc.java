package com.belnevia.scc.api.internal.application;

/**
 * getValue and findByValue are inverses for 0 and 1. Any other integer yields null rather than an
 * exception.
 */
public enum TApplicationSrc {
    LOCAL(0),
    REMOTE(1),
    ;

    private final int value;

    private TApplicationSrc(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TApplicationSrc findByValue(int value) {
        switch (value) {
            case 0:
                return LOCAL;
            case 1:
                return REMOTE;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
