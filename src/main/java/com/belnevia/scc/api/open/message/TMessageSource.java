package com.belnevia.scc.api.open.message;

/**
 * These values go on the wire. Each constant needs a matching case in findByValue.
 */
public enum TMessageSource {
    PUSH(0),
    LIST(1),
    ;

    private final int value;

    private TMessageSource(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TMessageSource findByValue(int value) {
        switch (value) {
            case 0:
                return PUSH;
            case 1:
                return LIST;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
