package com.belnevia.scc.api.open.bus;

/**
 * The values 0 and 1 are the wire encoding as I32; renumbering them breaks peers.
 */
public enum TCollectStatus {
    UNCOLLECT(0),
    COLLECTED(1),
    ;

    private final int value;

    private TCollectStatus(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TCollectStatus findByValue(int value) {
        // Any other value gives null, so callers must handle an unknown status.
        switch (value) {
            case 0:
                return UNCOLLECT;
            case 1:
                return COLLECTED;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
