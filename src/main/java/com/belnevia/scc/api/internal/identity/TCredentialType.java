/*
 * Maps each credential kind to a fixed integer code and back; the codes run from 0 to 14 without
 * gaps, in declaration order.
 */
package com.belnevia.scc.api.internal.identity;

public enum TCredentialType {
    USERNAME(0),
    EMAIL(1),
    MOBILE(2),
    SINA(3),
    TENCENT(4),
    RENREN(5),
    IDS(6),
    OTHER(7),
    SNC(8),
    IDS5(9),
    OAUTH(10),
    CAS(11),
    SNC_SERVER(12),
    QQ(13),
    IDSWEB(14),
    ;

    /**
     * The code given to the constructor and returned by getValue; it does not depend on ordinal().
     */
    private final int value;

    private TCredentialType(int value) {
        this.value = value;
    }

    /**
     * Finds the enum constant for the given integer value.
     * @return null if the value is not found.
     */
    public static TCredentialType findByValue(int value) {
        // Each code has its own case, so a new constant also needs a case here; any other code,
        // such as 15 or -1, returns null, which callers must handle.
        switch (value) {
            case 0:
                return USERNAME;
            case 1:
                return EMAIL;
            case 2:
                return MOBILE;
            case 3:
                return SINA;
            case 4:
                return TENCENT;
            case 5:
                return RENREN;
            case 6:
                return IDS;
            case 7:
                return OTHER;
            case 8:
                return SNC;
            case 9:
                return IDS5;
            case 10:
                return OAUTH;
            case 11:
                return CAS;
            case 12:
                return SNC_SERVER;
            case 13:
                return QQ;
            case 14:
                return IDSWEB;
            default:
                return null;
        }
    }

    public final int getValue() {
        return value;
    }
}
