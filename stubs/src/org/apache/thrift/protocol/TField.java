/* Stand-in Thrift runtime: a field header (type and id; the generated code never names fields). */
package org.apache.thrift.protocol;

public class TField {
    public final byte type;
    public final short id;

    public TField(byte type, int id) {
        this.type = type;
        this.id = (short) id;
    }
}
