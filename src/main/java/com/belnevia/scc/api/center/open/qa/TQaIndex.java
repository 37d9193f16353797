/*
 * A Thrift struct for the question-and-answer index page: one page of posts (field 1, a nested
 * TPostPage) and a list of suggestions (field 2, TPostSuggest elements). read goes through fields
 * until STOP. It hands nested structs and each list element to that type's own read, and it skips
 * anything with another id or wire type. write emits the non-null fields in id order with their
 * _META headers and ends with STOP. Java serialization passes through the same binary encoding by
 * way of readObject and writeObject.
 */
package com.belnevia.scc.api.center.open.qa;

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
public class TQaIndex implements TBase {

    private static final long serialVersionUID = 1L;

    // One header per field in write order: a STRUCT (12) at id 1 and a LIST (15) at id 2.
    public static TField[] _META = new TField[] { new TField((byte)12, 1), new TField((byte)15, 2) };

    // Both start null; a field that is never set is left out on write and stays null on read.
    private TPostPage postPage;
    private List<TPostSuggest> suggests;

    public TQaIndex() {
    }

    // Replaces default Java deserialization with a Thrift binary read; a TException is rethrown as
    // an IOException with its message.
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

    public TPostPage getPostPage() {
        return postPage;
    }

    public void setPostPage(TPostPage postPage) {
        this.postPage = postPage;
    }

    public List<TPostSuggest> getSuggests() {
        return suggests;
    }

    public void setSuggests(List<TPostSuggest> suggests) {
        this.suggests = suggests;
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
            // An id of 1 or 2 with the wrong wire type is skipped like an unknown id, so the
            // matching field keeps its earlier value.
            switch (field__.id) {
            case 1:
                if (field__.type == TType.STRUCT) {
                    postPage = new TPostPage();
                    postPage.read(inzProtocol_);
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.LIST) {
                    // The header's size sets both the list's capacity and the loop count; with
                    // size 3, three TPostSuggest bodies are read in a row and the list is closed.
                    TList _h0 = inzProtocol_.readListBegin();
                    suggests = new ArrayList<TPostSuggest>(_h0.size);
                    for (int _i0 = 0; _i0 < _h0.size; ++_i0) {
                        TPostSuggest _e0;
                        _e0 = new TPostSuggest();
                        _e0.read(inzProtocol_);
                        suggests.add(_e0);
                    }
                    inzProtocol_.readListEnd();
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
        // validate is empty, so reading succeeds with either field absent.
        validate();
    }

    @Override
    public void write(TProtocol outzProtocol_) throws TException {
        validate();

        if (postPage != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            postPage.write(outzProtocol_);
            outzProtocol_.writeFieldEnd();
        }
        if (suggests != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            // The element type is always written as STRUCT with the list's current size; with two
            // suggestions the header says (STRUCT, 2) and two element bodies follow.
            outzProtocol_.writeListBegin(new TList(TType.STRUCT, suggests.size()));
            for (TPostSuggest _e0 : suggests) {
                // A null element throws NullPointerException partway through the output.
                _e0.write(outzProtocol_);
            }
            outzProtocol_.writeListEnd();
            outzProtocol_.writeFieldEnd();
        }

        outzProtocol_.writeFieldStop();
    }
}
