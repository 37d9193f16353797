package com.belnevia.scc.api.open.profiles;

/**
 * only an ENABLED tile can be opened
 */
public enum TProfilesIndexStatus {
    /**
     * These numbers go on the wire as I32 field 2 of TProfilesIndexField. Renumbering changes what
     * peers read.
     */
    ENABLED(0),
    DISABLED(1),
    ;

    private final int value;

    private TProfilesIndexStatus(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TProfilesIndexStatus findByValue(int value) {
        // Any number other than 0 or 1 gives null.
        switch (value) {
            case 0:
                return ENABLED;
            case 1:
                return DISABLED;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
