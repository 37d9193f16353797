/*
 * Numbers the seven weekdays from 1 (MONDAY) to 7 (SUNDAY), the same numbering as
 * java.time.DayOfWeek.getValue(), and maps wire integers back to constants.
 */
package com.belnevia.scc.api.open.bus;

public enum TLineRunTime {
    MONDAY(1),
    TUESDAY(2),
    WEDNESDAY(3),
    THURSDAY(4),
    FRIDAY(5),
    SATURDAY(6),
    SUNDAY(7),
    ;

    private final int value;

    private TLineRunTime(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TLineRunTime findByValue(int value) {
        switch (value) {
            case 1:
                return MONDAY;
            case 2:
                return TUESDAY;
            case 3:
                return WEDNESDAY;
            case 4:
                return THURSDAY;
            case 5:
                return FRIDAY;
            case 6:
                return SATURDAY;
            case 7:
                return SUNDAY;
            // Anything outside 1..7, including 0, gives null: findByValue(7) returns SUNDAY,
            // findByValue(8) returns null.
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
