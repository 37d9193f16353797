/*
 * Carries a list of subscribe sources and one announcement page, and converts them to and from
 * Thrift field streams. read loops over tagged fields until the stop marker. It rebuilds the list
 * element by element from field 1 and the page from field 2, and skips any other id or any type
 * that does not match. write sends only non-null members and ends with the stop marker. Java
 * serialization reuses read and write over the binary protocol, so both paths produce the same
 * bytes.
 */
package com.belnevia.scc.api.open.announcement;

import com.belnevia.scc.api.internal.announcement.TAnnouncementPage;
import com.belnevia.scc.api.internal.announcement.TSubscribeSource;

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
 * the user's subscribed channels and the newest page of the first one
 */
@SuppressWarnings({ "all", "unchecked", "serial" })
public class AnnouncementIndex implements TBase {

    private static final long serialVersionUID = 1L;

    // Descriptors used by write: index 0 is field 1 with the list type code, index 1 is field 2
    // with the struct type code. read matches the same ids, so the two must change together.
    public static TField[] _META = new TField[] { new TField((byte)15, 1), new TField((byte)12, 2) };

    private List<TSubscribeSource> subscribeSourceList;
    private TAnnouncementPage announcementPage;

    public AnnouncementIndex() {
    }

    // Java deserialization hook that decodes the stream as Thrift binary fields, turning a
    // TException into an IOException with only its message.
    private void readObject(ObjectInputStream oin) throws IOException, ClassNotFoundException {
        try {
            read(new TBinaryProtocol(new TIOStreamTransport(oin)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    // Serialization counterpart of readObject, writing the same binary encoding through write.
    private void writeObject(ObjectOutputStream oout) throws IOException {
        try {
            write(new TBinaryProtocol(new TIOStreamTransport(oout)));
        } catch (TException te) {
            throw new IOException(te.getMessage());
        }
    }

    public List<TSubscribeSource> getSubscribeSourceList() {
        return subscribeSourceList;
    }

    public void setSubscribeSourceList(List<TSubscribeSource> subscribeSourceList) {
        this.subscribeSourceList = subscribeSourceList;
    }

    public TAnnouncementPage getAnnouncementPage() {
        return announcementPage;
    }

    public void setAnnouncementPage(TAnnouncementPage announcementPage) {
        this.announcementPage = announcementPage;
    }

    // Empty, yet called at the end of read and the start of write, so any check added here runs in
    // both directions.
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
                    // The list header gives the element count, which both sizes the ArrayList and
                    // bounds the loop. A header with size 0 yields an empty list, not null.
                    TList _h0 = inzProtocol_.readListBegin();
                    subscribeSourceList = new ArrayList<TSubscribeSource>(_h0.size);
                    for (int _i0 = 0; _i0 < _h0.size; ++_i0) {
                        TSubscribeSource _e0;
                        // Each element is a fresh TSubscribeSource that reads its own fields from
                        // the same protocol, so the stream advances to the next element.
                        _e0 = new TSubscribeSource();
                        _e0.read(inzProtocol_);
                        subscribeSourceList.add(_e0);
                    }
                    inzProtocol_.readListEnd();
                } else {
                    // A field 1 that is not a list is skipped whole, leaving subscribeSourceList
                    // as it was.
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.STRUCT) {
                    announcementPage = new TAnnouncementPage();
                    announcementPage.read(inzProtocol_);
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

        // A null list writes no field 1, so a reader keeps its list null. An empty list writes a
        // header of size 0 and reads back as an empty list.
        if (subscribeSourceList != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            // The header declares struct elements and the current size, and exactly that many
            // elements follow in list order.
            outzProtocol_.writeListBegin(new TList(TType.STRUCT, subscribeSourceList.size()));
            for (TSubscribeSource _e0 : subscribeSourceList) {
                _e0.write(outzProtocol_);
            }
            outzProtocol_.writeListEnd();
            outzProtocol_.writeFieldEnd();
        }
        // A null page is left out, and a reader's announcementPage then stays null.
        if (announcementPage != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            announcementPage.write(outzProtocol_);
            outzProtocol_.writeFieldEnd();
        }

        outzProtocol_.writeFieldStop();
    }
}
