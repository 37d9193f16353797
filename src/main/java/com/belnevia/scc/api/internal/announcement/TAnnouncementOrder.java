package com.belnevia.scc.api.internal.announcement;

/**
 * value is the I32 code used for orders in TAnnouncementQuery; codes other than 0 map to null on
 * read.
 */
public enum TAnnouncementOrder {
    DEFAULT(0),
    ;

    private final int value;

    private TAnnouncementOrder(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TAnnouncementOrder findByValue(int value) {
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
