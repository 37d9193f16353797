package com.belnevia.scc.api.open.profiles;

/**
 * the kinds of profile page, one a home tile
 */
public enum TProfilesType {
    /**
     * Sent as I32 field 1 of TProfilesIndexField. Each number is the tile's identity on the wire,
     * so existing values must not change.
     */
    INTRODUCTION(0),
    HISTORY(1),
    DEPARTMENT(2),
    SCHOOL_SONG(3),
    SCHOOL_BADGE(4),
    SCHOOL_MOTTO(5),
    ;

    private final int value;

    private TProfilesType(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TProfilesType findByValue(int value) {
        // A new constant needs its own case here, or reading it yields null.
        switch (value) {
            case 0:
                return INTRODUCTION;
            case 1:
                return HISTORY;
            case 2:
                return DEPARTMENT;
            case 3:
                return SCHOOL_SONG;
            case 4:
                return SCHOOL_BADGE;
            case 5:
                return SCHOOL_MOTTO;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
