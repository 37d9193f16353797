/*
 * Stand-in Thrift runtime: the standard Thrift binary encoding (big-endian numbers, length-prefixed
 * UTF-8 strings, type byte + i16 id per field, STOP ends a struct). A null string is written as empty.
 */
package org.apache.thrift.protocol;

import java.nio.charset.StandardCharsets;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransport;

public class TBinaryProtocol extends TProtocol {
    private final byte[] buf = new byte[8];

    public TBinaryProtocol(TTransport trans) {
        super(trans);
    }

    public void writeFieldBegin(TField field) {
        writeByte(field.type);
        writeI16(field.id);
    }

    public void writeFieldEnd() {
    }

    public void writeFieldStop() {
        writeByte(TType.STOP);
    }

    public void writeListBegin(TList list) {
        writeByte(list.elemType);
        writeI32(list.size);
    }

    public void writeListEnd() {
    }

    public void writeSetBegin(TSet set) {
        writeByte(set.elemType);
        writeI32(set.size);
    }

    public void writeSetEnd() {
    }

    public void writeMapBegin(TMap map) {
        writeByte(map.keyType);
        writeByte(map.valueType);
        writeI32(map.size);
    }

    public void writeMapEnd() {
    }

    public void writeBool(boolean b) {
        writeByte(b ? (byte) 1 : (byte) 0);
    }

    public void writeByte(byte b) {
        buf[0] = b;
        trans_.write(buf, 0, 1);
    }

    public void writeI16(short i16) {
        writeNumber(i16, 2);
    }

    public void writeI32(int i32) {
        writeNumber(i32, 4);
    }

    public void writeI64(long i64) {
        writeNumber(i64, 8);
    }

    public void writeDouble(double dub) {
        writeI64(Double.doubleToLongBits(dub));
    }

    /**
     * libthrift's writeString throws NullPointerException on a null string instead of writing it
     * as empty.
     */
    public void writeString(String str) {
        byte[] bytes = str == null ? new byte[0] : str.getBytes(StandardCharsets.UTF_8);
        writeI32(bytes.length);
        trans_.write(bytes, 0, bytes.length);
    }

    private void writeNumber(long value, int size) {
        for (int i = 0; i < size; i++) {
            buf[i] = (byte) (value >> (8 * (size - 1 - i)));
        }
        trans_.write(buf, 0, size);
    }

    public TField readFieldBegin() {
        byte type = readByte();
        return new TField(type, type == TType.STOP ? 0 : readI16());
    }

    public void readFieldEnd() {
    }

    public TList readListBegin() {
        return new TList(readByte(), readSize());
    }

    public void readListEnd() {
    }

    public TSet readSetBegin() {
        return new TSet(readByte(), readSize());
    }

    public void readSetEnd() {
    }

    public TMap readMapBegin() {
        byte keyType = readByte();
        byte valueType = readByte();
        return new TMap(keyType, valueType, readSize());
    }

    public void readMapEnd() {
    }

    public boolean readBool() {
        return readByte() == 1;
    }

    public byte readByte() {
        trans_.readAll(buf, 0, 1);
        return buf[0];
    }

    public short readI16() {
        return (short) readNumber(2);
    }

    public int readI32() {
        return (int) readNumber(4);
    }

    public long readI64() {
        return readNumber(8);
    }

    public double readDouble() {
        return Double.longBitsToDouble(readI64());
    }

    public String readString() {
        byte[] bytes = new byte[readSize()];
        trans_.readAll(bytes, 0, bytes.length);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private int readSize() {
        int size = readI32();
        if (size < 0) {
            throw new TException("Negative length: " + size);
        }
        return size;
    }

    private long readNumber(int size) {
        trans_.readAll(buf, 0, size);
        long value = 0;
        for (int i = 0; i < size; i++) {
            value = (value << 8) | (buf[i] & 0xff);
        }
        return size == 8 ? value : size == 4 ? (int) value : (short) value;
    }
}
