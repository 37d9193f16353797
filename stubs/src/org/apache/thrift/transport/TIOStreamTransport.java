/* Stand-in Thrift runtime: a transport over a Java input or output stream. */
package org.apache.thrift.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.thrift.TException;

public class TIOStreamTransport extends TTransport {
    private final InputStream in;
    private final OutputStream out;

    public TIOStreamTransport(InputStream in) {
        this(in, null);
    }

    public TIOStreamTransport(OutputStream out) {
        this(null, out);
    }

    public TIOStreamTransport(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
    }

    /**
     * With no input stream this throws NullPointerException, and at end of stream it returns -1;
     * libthrift throws TTransportException in both cases.
     */
    public int read(byte[] buf, int off, int len) {
        try {
            return in.read(buf, off, len);
        } catch (IOException e) {
            throw new TException(e.getMessage(), e);
        }
    }

    public void write(byte[] buf, int off, int len) {
        try {
            out.write(buf, off, len);
        } catch (IOException e) {
            throw new TException(e.getMessage(), e);
        }
    }

    public void flush() {
        try {
            if (out != null) {
                out.flush();
            }
        } catch (IOException e) {
            throw new TException(e.getMessage(), e);
        }
    }
}
