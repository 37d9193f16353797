package com.belnevia.scc.api.internal.weibo;

public enum TSubscriptionStatus {
    NO(0),
    YES(1),
    ;

    private final int value;

    private TSubscriptionStatus(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TSubscriptionStatus findByValue(int value) {
        switch (value) {
            case 0:
                return NO;
            case 1:
                return YES;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
