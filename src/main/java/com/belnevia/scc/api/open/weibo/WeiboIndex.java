/*
 * Holds a list of TWboPost records, a list of string-to-string maps and a count, and converts them
 * to and from a Thrift protocol stream. read() assigns values by field id 1, 2 and 3, and write()
 * emits them in that order using the headers in _META, leaving out any null member. Java
 * serialization goes through the same pair over a binary protocol, so the serialized bytes are the
 * Thrift encoding.
 */
package com.belnevia.scc.api.open.weibo;

import com.belnevia.scc.api.internal.weibo.TWboPost;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings({ "all", "unchecked", "serial" })
public class WeiboIndex implements TBase {

    private static final long serialVersionUID = 1L;

    // Headers used by write(): index i carries field id i+1, with type codes for TType.LIST,
    // TType.LIST and TType.I64, the same types read() requires for those ids.
    public static TField[] _META = new TField[] { new TField((byte)15, 1),
            new TField((byte)15, 2), new TField((byte)10, 3) };

    private List<TWboPost> weiboList;
    private List<Map<String, String>> emotionList;
    // Starts at 0, so a new instance always writes field 3; only setCountSubscription(null) drops
    // it from the output.
    private Long countSubscription = 0L;

    public WeiboIndex() {
    }

    // Replaces default field restoration with Thrift binary decoding; a TException becomes an
    // IOException that carries only its message.
    private void readObject(ObjectInputStream oin) throws IOException,
            ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(oin)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    private void writeObject(ObjectOutputStream oout) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(oout)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    public Long getCountSubscription() {
        return countSubscription;
    }

    public List<Map<String, String>> getEmotionList() {
        return emotionList;
    }

    public List<TWboPost> getWeiboList() {
        return weiboList;
    }

    @Override
    public void read(TProtocol inzProtocol_) throws TException {
        // Loops over field headers until STOP. A known id is accepted only with its expected wire
        // type; otherwise the value is skipped, so unknown or mistyped fields never fail the read.
        // Members whose ids are absent keep their current values.
        while (true) {
            TField field__ = inzProtocol_.readFieldBegin();
            if (field__.type == TType.STOP) {
                break;
            }
            switch (field__.id) {
            case 1:
                if (field__.type == TType.LIST) {
                    TList ilist__ = inzProtocol_.readListBegin();
                    // Replaces any earlier list; a header declaring 3 elements leads to exactly
                    // three TWboPost.read calls on the same protocol.
                    weiboList = new ArrayList<TWboPost>(ilist__.size);
                    for (int ki__ = 0; ki__ < ilist__.size; ++ki__) {
                        TWboPost ktmp__;
                        ktmp__ = new TWboPost();
                        ktmp__.read(inzProtocol_);
                        weiboList.add(ktmp__);
                    }
                    inzProtocol_.readListEnd();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.LIST) {
                    TList ilist__ = inzProtocol_.readListBegin();
                    emotionList = new ArrayList<Map<String, String>>(ilist__.size);
                    for (int ki__ = 0; ki__ < ilist__.size; ++ki__) {
                        Map<String, String> ktmp__;
                        TMap kmap__0 = inzProtocol_.readMapBegin();
                        // LinkedHashMap keeps entries in wire order, so write() emits them back in
                        // the order they were read; the initial capacity is twice the entry count,
                        // e.g. 8 for 4 entries.
                        ktmp__ = new LinkedHashMap<String, String>(kmap__0.size * 2);
                        for (int ki__0 = 0; ki__0 < kmap__0.size; ++ki__0) {
                            String key;
                            String val;
                            key = inzProtocol_.readString();
                            val = inzProtocol_.readString();
                            ktmp__.put(key, val);
                        }
                        inzProtocol_.readMapEnd();
                        emotionList.add(ktmp__);
                    }
                    inzProtocol_.readListEnd();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 3:
                if (field__.type == TType.I64) {
                    countSubscription = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            default:
                TProtocolUtil.skip(inzProtocol_, field__.type);
                break;
            }
            // Called after every field, skipped ones included, to keep the protocol's field
            // framing balanced.
            inzProtocol_.readFieldEnd();
        }
        validate();
    }

    public void setCountSubscription(Long countSubscription) {
        this.countSubscription = countSubscription;
    }

    public void setEmotionList(List<Map<String, String>> emotionList) {
        this.emotionList = emotionList;
    }

    public void setWeiboList(List<TWboPost> weiboList) {
        this.weiboList = weiboList;
    }

    public void validate() throws TException {
    }

    @Override
    public void write(TProtocol outzProtocol_) throws TException {
        validate();

        // A null list is omitted entirely, but an empty one is written with size 0 and read back
        // as an empty list, not null.
        if (weiboList != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            outzProtocol_.writeListBegin(new TList(TType.STRUCT, weiboList.size()));
            for (TWboPost _iter0 : weiboList) {
                _iter0.write(outzProtocol_);
            }
            outzProtocol_.writeListEnd();
            outzProtocol_.writeFieldEnd();
        }
        if (emotionList != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            outzProtocol_.writeListBegin(new TList(TType.MAP, emotionList.size()));
            for (Map<String, String> _iter0 : emotionList) {
                // The map header declares STRING keys and values and the entry count, matching the
                // readString pairs in read().
                outzProtocol_.writeMapBegin(new TMap(TType.STRING, TType.STRING, _iter0.size()));
                for (Map.Entry<String, String> _iter1 : _iter0.entrySet()) {
                    outzProtocol_.writeString(_iter1.getKey());
                    outzProtocol_.writeString(_iter1.getValue());
                }
                outzProtocol_.writeMapEnd();
            }
            outzProtocol_.writeListEnd();
            outzProtocol_.writeFieldEnd();
        }
        if (countSubscription != null) {
            outzProtocol_.writeFieldBegin(_META[2]);
            outzProtocol_.writeI64(countSubscription);
            outzProtocol_.writeFieldEnd();
        }

        // The STOP marker ends the struct; read() relies on it to leave its loop.
        outzProtocol_.writeFieldStop();
    }
}
