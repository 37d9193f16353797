package com.belnevia.scc.api.internal.message;

/**
 * Integers 0 and 1 map back through findByValue. Any other value yields null and must be checked
 * by callers.
 */
public enum TMessageStatus {
    INBOX(0),
    DELETED(1),
    ;

    private final int value;

    private TMessageStatus(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TMessageStatus findByValue(int value) {
        switch (value) {
            case 0:
                return INBOX;
            case 1:
                return DELETED;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
