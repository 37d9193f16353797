package com.belnevia.scc.api.internal.identity;

/**
 * Each integer must stay paired with its case in findByValue. Unlisted integers come back as null.
 */
public enum TUserNature {
    STUDENT(0),
    TEACHER(1),
    ;

    private final int value;

    private TUserNature(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TUserNature findByValue(int value) {
        switch (value) {
            case 0:
                return STUDENT;
            case 1:
                return TEACHER;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
