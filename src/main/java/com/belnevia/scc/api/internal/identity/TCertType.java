package com.belnevia.scc.api.internal.identity;

/**
 * Constants carry fixed integers 0 and 1. findByValue returns null for every other value instead
 * of throwing.
 */
public enum TCertType {
    ID_CARD(0),
    STUDENT_CARD(1),
    ;

    private final int value;

    private TCertType(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TCertType findByValue(int value) {
        switch (value) {
            case 0:
                return ID_CARD;
            case 1:
                return STUDENT_CARD;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
