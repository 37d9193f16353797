/*
 * Carries one page of image views together with a cursor for the next request, encoded as a Thrift
 * struct with the list as field 1 and the cursor as field 2. read() rebuilds the list one element
 * at a time through TImageView.read. write() emits each element through TImageView.write inside a
 * list header of STRUCT elements. Null fields are omitted on write and stay null on read, and Java
 * serialization goes through the same two methods over a binary protocol.
 */
package com.belnevia.scc.api.open.campusView;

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

/**
 * cursor asks for the next page
 */
@SuppressWarnings({ "all", "unchecked", "serial" })
public class ImageViewPage implements TBase {

    private static final long serialVersionUID = 1L;

    // Field 1 has type code 15 (TType.LIST) and field 2 has code 10 (TType.I64), matching the type
    // checks in read().
    public static TField[] _META = new TField[] { new TField((byte)15, 1), new TField((byte)10, 2) };

    private List<TImageView> imageView;
    private Long cursor;

    public ImageViewPage() {
    }

    // Deserialization is delegated to read() over a binary protocol; a TException is rethrown as
    // an IOException that carries only its message.
    private void readObject(ObjectInputStream oin) throws IOException, ClassNotFoundException {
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

    public List<TImageView> getImageView() {
        return imageView;
    }

    public void setImageView(List<TImageView> imageView) {
        this.imageView = imageView;
    }

    public Long getCursor() {
        return cursor;
    }

    public void setCursor(Long cursor) {
        this.cursor = cursor;
    }

    public void validate() throws TException {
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
                    TList _h0 = inzProtocol_.readListBegin();
                    // The list is presized from the count in the list header and replaces any list
                    // held before. A count of 0 gives an empty list, not null.
                    imageView = new ArrayList<TImageView>(_h0.size);
                    for (int _i0 = 0; _i0 < _h0.size; ++_i0) {
                        TImageView _e0;
                        _e0 = new TImageView();
                        // Each element is a nested struct read up to its own end, so the outer
                        // loop resumes at the page's next field.
                        _e0.read(inzProtocol_);
                        imageView.add(_e0);
                    }
                    inzProtocol_.readListEnd();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.I64) {
                    cursor = inzProtocol_.readI64();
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

    @Override
    public void write(TProtocol outzProtocol_) throws TException {
        validate();

        if (imageView != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            // The header count comes from size() before any element is written, so a reader
            // expects exactly that many structs to follow.
            outzProtocol_.writeListBegin(new TList(TType.STRUCT, imageView.size()));
            for (TImageView _e0 : imageView) {
                _e0.write(outzProtocol_);
            }
            outzProtocol_.writeListEnd();
            outzProtocol_.writeFieldEnd();
        }
        // A null cursor is not sent at all, so the receiver sees null and not 0.
        if (cursor != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            outzProtocol_.writeI64(cursor);
            outzProtocol_.writeFieldEnd();
        }

        outzProtocol_.writeFieldStop();
    }
}
