package com.belnevia.scc.api.open.news;

/**
 * REFRESH gives the newest page, MORE the page before the timestamp
 */
public enum OActionType {
    REFRESH(0),
    MORE(1),
    ;

    /**
     * This number, not the ordinal, is what ONewsService writes as an i32; changing it changes
     * what servers receive.
     */
    private final int value;

    private OActionType(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static OActionType findByValue(int value) {
        switch (value) {
            case 0:
                return REFRESH;
            case 1:
                return MORE;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
