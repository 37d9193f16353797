/*
 * Serializable holder for two long cursor values, messageCurosr and messageDeleteCursor, both
 * starting at zero; equals compares the pair by value and toString prints both.
 */
package com.belnevia.zgmzdx.entity;

import java.io.Serializable;

public class CursorEntity implements Serializable {
    private static final long serialVersionUID = 7131515308842720324L;

    private long messageCurosr = 0;
    private long messageDeleteCursor = 0;

    public long getMessageCurosr() {
        return messageCurosr;
    }

    public void setMessageCurosr(long messageCurosr) {
        this.messageCurosr = messageCurosr;
    }

    public long getMessageDeleteCursor() {
        return messageDeleteCursor;
    }

    public void setMessageDeleteCursor(long messageDeleteCursor) {
        this.messageDeleteCursor = messageDeleteCursor;
    }

    /**
     * Two separate objects count as equal exactly when both cursor values match, so a restored
     * copy equals the instance it was saved from.
     */
    public boolean equals(Object o) {
        CursorEntity other = (CursorEntity) o;
        return this.messageCurosr == other.getMessageCurosr()
                && this.messageDeleteCursor == other.getMessageDeleteCursor();
    }

    /**
     * Gives a new instance with both cursors at zero.
     */
    public static CursorEntity buildNew() {
        return new CursorEntity();
    }

    public String toString() {
        return "CursorEntity messageCurosr :" + messageCurosr + " messageDeleteCursor:" + messageDeleteCursor;
    }
}
