/* Stand-in Thrift runtime: the field-level protocol the generated code reads and writes. */
package org.apache.thrift.protocol;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransport;

/**
 * Unlike libthrift's TProtocol, this declares no message or struct begin/end methods, so a struct
 * is framed only by its field headers and a closing STOP field.
 */
public abstract class TProtocol {
    protected final TTransport trans_;

    protected TProtocol(TTransport trans) {
        trans_ = trans;
    }

    public TTransport getTransport() {
        return trans_;
    }

    public abstract void writeFieldBegin(TField field) throws TException;
    public abstract void writeFieldEnd() throws TException;
    public abstract void writeFieldStop() throws TException;
    public abstract void writeListBegin(TList list) throws TException;
    public abstract void writeListEnd() throws TException;
    public abstract void writeSetBegin(TSet set) throws TException;
    public abstract void writeSetEnd() throws TException;
    public abstract void writeMapBegin(TMap map) throws TException;
    public abstract void writeMapEnd() throws TException;
    public abstract void writeBool(boolean b) throws TException;
    public abstract void writeByte(byte b) throws TException;
    public abstract void writeI16(short i16) throws TException;
    public abstract void writeI32(int i32) throws TException;
    public abstract void writeI64(long i64) throws TException;
    public abstract void writeDouble(double dub) throws TException;
    public abstract void writeString(String str) throws TException;

    public abstract TField readFieldBegin() throws TException;
    public abstract void readFieldEnd() throws TException;
    public abstract TList readListBegin() throws TException;
    public abstract void readListEnd() throws TException;
    public abstract TSet readSetBegin() throws TException;
    public abstract void readSetEnd() throws TException;
    public abstract TMap readMapBegin() throws TException;
    public abstract void readMapEnd() throws TException;
    public abstract boolean readBool() throws TException;
    public abstract byte readByte() throws TException;
    public abstract short readI16() throws TException;
    public abstract int readI32() throws TException;
    public abstract long readI64() throws TException;
    public abstract double readDouble() throws TException;
    public abstract String readString() throws TException;
}
