package com.belnevia.scc.api.open.bus;

/**
 * a week's seat booking at a station: booked by the user, open, or not bookable
 */
public enum TReservationStatus {
    RESERVED(0),
    UNRESERVE(1),
    NORESERVE(2),
    ;

    private final int value;

    private TReservationStatus(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TReservationStatus findByValue(int value) {
        switch (value) {
            case 0:
                return RESERVED;
            case 1:
                return UNRESERVE;
            case 2:
                return NORESERVE;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
