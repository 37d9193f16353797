/*
 * Maps each e-card status to the integer sent on the wire, and maps integers back through
 * findByValue.
 */
package com.belnevia.scc.api.open.ecard;

public enum TEcardStatus
{
    DISABLED(0),
    /**
     * 正常
     */
    ENABLED(1),
    /**
     * 挂失
     */
    LOSE(2);

    private final int value;

    TEcardStatus(int value)
    {
        this.value = value;
    }

    /**
     * An unknown number yields null rather than an exception, and readers store that null.
     */
    public static TEcardStatus findByValue(int value)
    {
        switch (value)
        {
        case 0:
            return DISABLED;
        case 1:
            return ENABLED;
        case 2:
            return LOSE;
        default:
            return null;
        }
    }

    public final int getValue()
    {
        return value;
    }
}
