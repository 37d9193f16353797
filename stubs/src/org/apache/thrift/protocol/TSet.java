/* Stand-in Thrift runtime: a set header. */
package org.apache.thrift.protocol;

public class TSet {
    public final byte elemType;
    public final int size;

    public TSet(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
