/*
 * Holds one page of results: a list of TYellowPage records under field id 1 and a 64-bit total
 * under field id 2, encoded to and decoded from a Thrift protocol. Both read() and write()
 * delegate each list element to the matching TYellowPage method on the same protocol, so the
 * records are nested inline in this struct. OYellowPageService.Client decodes one of these from
 * field 0 of each reply.
 */
package com.belnevia.scc.api.open.yellowpage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings({ "all", "unchecked", "serial" })
public class TYellowPagePage implements TBase {

    private static final long serialVersionUID = 1L;

    // Headers for write(): index 0 is id 1 as TType.LIST, and index 1 is id 2 as TType.I64.
    public static TField[] _META = new TField[] { new TField((byte)15, 1),
            new TField((byte)10, 2) };

    private List<TYellowPage> items;
    // total starts at 0 and is written unless set to null, whereas items starts null and is
    // omitted until set.
    private Long total = 0L;

    public TYellowPagePage() {
    }

    // Java deserialization decodes the Thrift binary form; a TException becomes an IOException
    // with only its message.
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

    public List<TYellowPage> getItems() {
        return items;
    }

    public Long getTotal() {
        return total;
    }

    @Override
    public void read(TProtocol inzProtocol_) throws TException {
        while (true) {
            TField field__ = inzProtocol_.readFieldBegin();
            if (field__.type == TType.STOP) {
                break;
            }
            switch (field__.id) {
            case 1:
                if (field__.type == TType.LIST) {
                    TList ilist__ = inzProtocol_.readListBegin();
                    // Replaces any earlier list; a header declaring 5 elements produces five
                    // TYellowPage instances, each read in full before the next begins.
                    items = new ArrayList<TYellowPage>(ilist__.size);
                    for (int ki__ = 0; ki__ < ilist__.size; ++ki__) {
                        TYellowPage ktmp__;
                        ktmp__ = new TYellowPage();
                        ktmp__.read(inzProtocol_);
                        items.add(ktmp__);
                    }
                    inzProtocol_.readListEnd();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.I64) {
                    total = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            default:
                TProtocolUtil.skip(inzProtocol_, field__.type);
                break;
            }
            inzProtocol_.readFieldEnd();
        }
        validate();
    }

    public void setItems(List<TYellowPage> items) {
        this.items = items;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public void validate() throws TException {
    }

    @Override
    public void write(TProtocol outzProtocol_) throws TException {
        validate();

        // Each element writes its own fields inside the list. A null items omits field 1, while an
        // empty list is sent with size 0.
        if (items != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            outzProtocol_.writeListBegin(new TList(TType.STRUCT, items.size()));
            for (TYellowPage _iter0 : items) {
                _iter0.write(outzProtocol_);
            }
            outzProtocol_.writeListEnd();
            outzProtocol_.writeFieldEnd();
        }
        if (total != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            outzProtocol_.writeI64(total);
            outzProtocol_.writeFieldEnd();
        }

        // STOP closes the page struct and lets read() leave its loop.
        outzProtocol_.writeFieldStop();
    }
}
