/* Stand-in Thrift runtime: a byte transport under a protocol. */
package org.apache.thrift.transport;

import org.apache.thrift.TException;

/**
 * libthrift's TTransport also declares open, close and isOpen.
 */
public abstract class TTransport {
    public abstract int read(byte[] buf, int off, int len) throws TException;

    public abstract void write(byte[] buf, int off, int len) throws TException;

    public void flush() throws TException {
    }

    public void readAll(byte[] buf, int off, int len) throws TException {
        for (int got = 0; got < len;) {
            int n = read(buf, off + got, len - got);
            if (n <= 0) {
                throw new TException("End of stream after " + got + " of " + len + " bytes");
            }
            got += n;
        }
    }
}
