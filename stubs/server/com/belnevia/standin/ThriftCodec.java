/*
 * Stand-in server (test scope): reads and writes values of the generated API types in the Thrift binary
 * field encoding, driven by Java generic types (the Iface method signatures).
 */
package com.belnevia.standin;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.thrift.TBase;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TType;

final class ThriftCodec {
    private ThriftCodec() {
    }

    static byte type(Type t) {
        Class<?> c = raw(t);
        if (c == Long.class) return TType.I64;
        if (c == Integer.class || c.isEnum()) return TType.I32;
        if (c == Short.class) return TType.I16;
        if (c == Boolean.class) return TType.BOOL;
        if (c == Double.class) return TType.DOUBLE;
        if (c == String.class) return TType.STRING;
        if (List.class.isAssignableFrom(c)) return TType.LIST;
        if (Set.class.isAssignableFrom(c)) return TType.SET;
        if (Map.class.isAssignableFrom(c)) return TType.MAP;
        return TType.STRUCT;
    }

    /** Reads arguments sent as fields 1..n; absent or wrongly typed ones stay null. */
    static Object[] readArgs(TProtocol in, Type[] params) throws Exception {
        Object[] args = new Object[params.length];
        for (TField f = in.readFieldBegin(); f.type != TType.STOP; f = in.readFieldBegin()) {
            int i = f.id - 1;
            if (i >= 0 && i < params.length && f.type == type(params[i])) {
                args[i] = read(in, params[i]);
            } else {
                TProtocolUtil.skip(in, f.type);
            }
            in.readFieldEnd();
        }
        return args;
    }

    static void writeField(TProtocol out, int id, Type t, Object v) throws Exception {
        out.writeFieldBegin(new TField(type(t), id));
        write(out, t, v);
        out.writeFieldEnd();
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    static Object read(TProtocol in, Type t) throws Exception {
        Class<?> c = raw(t);
        switch (type(t)) {
        case TType.I64: return in.readI64();
        case TType.I16: return in.readI16();
        case TType.BOOL: return in.readBool();
        case TType.DOUBLE: return in.readDouble();
        case TType.STRING: return in.readString();
        case TType.I32:
            int v = in.readI32();
            return c.isEnum() ? c.getMethod("findByValue", int.class).invoke(null, v) : (Object) v;
        case TType.LIST:
        case TType.SET:
            int n = type(t) == TType.LIST ? in.readListBegin().size : in.readSetBegin().size;
            Collection col = type(t) == TType.LIST ? new ArrayList() : new HashSet();
            for (int i = 0; i < n; i++) {
                col.add(read(in, arg(t, 0)));
            }
            return col;
        case TType.MAP:
            TMap m = in.readMapBegin();
            Map map = new HashMap();
            for (int i = 0; i < m.size; i++) {
                map.put(read(in, arg(t, 0)), read(in, arg(t, 1)));
            }
            return map;
        default:
            TBase s = (TBase) c.getConstructor().newInstance();
            s.read(in);
            return s;
        }
    }

    @SuppressWarnings("rawtypes")
    static void write(TProtocol out, Type t, Object v) throws Exception {
        switch (type(t)) {
        case TType.I64: out.writeI64((Long) v); break;
        case TType.I16: out.writeI16((Short) v); break;
        case TType.BOOL: out.writeBool((Boolean) v); break;
        case TType.DOUBLE: out.writeDouble((Double) v); break;
        case TType.STRING: out.writeString((String) v); break;
        case TType.I32:
            out.writeI32(v instanceof Integer ? (Integer) v : (Integer) v.getClass().getMethod("getValue").invoke(v));
            break;
        case TType.LIST:
        case TType.SET:
            Collection col = (Collection) v;
            if (type(t) == TType.LIST) {
                out.writeListBegin(new TList(type(arg(t, 0)), col.size()));
            } else {
                out.writeSetBegin(new TSet(type(arg(t, 0)), col.size()));
            }
            for (Object e : col) {
                write(out, arg(t, 0), e);
            }
            break;
        case TType.MAP:
            Map<?, ?> map = (Map) v;
            out.writeMapBegin(new TMap(type(arg(t, 0)), type(arg(t, 1)), map.size()));
            for (Map.Entry<?, ?> e : map.entrySet()) {
                write(out, arg(t, 0), e.getKey());
                write(out, arg(t, 1), e.getValue());
            }
            break;
        default:
            ((TBase) v).write(out);
        }
    }

    private static Class<?> raw(Type t) {
        return (Class<?>) (t instanceof ParameterizedType ? ((ParameterizedType) t).getRawType() : t);
    }

    private static Type arg(Type t, int i) {
        return ((ParameterizedType) t).getActualTypeArguments()[i];
    }
}
