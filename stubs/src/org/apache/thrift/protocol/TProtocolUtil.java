/* Stand-in Thrift runtime: skips a value of any type, nested containers and structs included. */
package org.apache.thrift.protocol;

import org.apache.thrift.TException;

public final class TProtocolUtil {
    private TProtocolUtil() {
    }

    /**
     * This recurses with no depth limit, unlike libthrift's skip, which throws once nesting passes
     * its maximum skip depth.
     */
    public static void skip(TProtocol prot, byte type) throws TException {
        switch (type) {
        case TType.BOOL:
        case TType.BYTE:
            prot.readByte();
            break;
        case TType.I16:
            prot.readI16();
            break;
        case TType.I32:
            prot.readI32();
            break;
        case TType.I64:
        case TType.DOUBLE:
            prot.readI64();
            break;
        case TType.STRING:
            prot.readString();
            break;
        case TType.STRUCT:
            for (TField field = prot.readFieldBegin(); field.type != TType.STOP; field = prot.readFieldBegin()) {
                skip(prot, field.type);
                prot.readFieldEnd();
            }
            break;
        case TType.MAP:
            TMap map = prot.readMapBegin();
            for (int i = 0; i < map.size; i++) {
                skip(prot, map.keyType);
                skip(prot, map.valueType);
            }
            prot.readMapEnd();
            break;
        case TType.SET:
            TSet set = prot.readSetBegin();
            for (int i = 0; i < set.size; i++) {
                skip(prot, set.elemType);
            }
            prot.readSetEnd();
            break;
        case TType.LIST:
            TList list = prot.readListBegin();
            for (int i = 0; i < list.size; i++) {
                skip(prot, list.elemType);
            }
            prot.readListEnd();
            break;
        default:
            throw new TException("Unknown type " + type);
        }
    }
}
