package com.belnevia.scc.android.sdk.ex;

/**
 * An error of the client SDK or of the server. A server TSccException reaches callers as this, with the
 * server's code and message.
 */
public class SccException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * Stays 0 when built with the message-only constructor.
     */
    private int code;

    public SccException(String msg) {
        super(msg);
    }

    public SccException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
