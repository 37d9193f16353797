/*
 * Stand-in for the Thrift runtime that the generated com.belnevia.scc.api code was written against
 * (no libthrift release has its shape). Unchecked, as the generated callers expect.
 */
package org.apache.thrift;

public class TException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public TException() {
    }

    public TException(String message) {
        super(message);
    }

    public TException(String message, Throwable cause) {
        super(message, cause);
    }
}
