/*
 * A Thrift struct for one post's detail: the post (field 1), its accepted reply (field 2) and the
 * list of replies (field 3). read loops over fields until STOP. It builds each nested TPost or
 * TReply by calling that object's own read on the same protocol, and it skips ids or wire types it
 * does not expect. write mirrors this. It emits each non-null field with its _META header and lets
 * nested objects write their own bodies, then closes with STOP. Java serialization goes through
 * the same Thrift binary form.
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
public class TPostDetail implements TBase {

    private static final long serialVersionUID = 1L;

    // Type codes 12 and 15 are Thrift STRUCT and LIST; the list's element type is given separately
    // in its own header.
    public static TField[] _META = new TField[] { new TField((byte)12, 1), new TField((byte)12, 2), new TField((byte)15, 3) };

    // All three start null and are written only once set, so a fresh detail serializes as a bare
    // STOP.
    private TPost post;
    private TReply acceptReply;
    private List<TReply> replyItems;

    public TPostDetail() {
    }

    // Java deserialization decodes Thrift binary; any TException turns into an IOException with
    // its message only.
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

    public TPost getPost() {
        return post;
    }

    public void setPost(TPost post) {
        this.post = post;
    }

    public TReply getAcceptReply() {
        return acceptReply;
    }

    public void setAcceptReply(TReply acceptReply) {
        this.acceptReply = acceptReply;
    }

    public List<TReply> getReplyItems() {
        return replyItems;
    }

    public void setReplyItems(List<TReply> replyItems) {
        this.replyItems = replyItems;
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
                if (field__.type == TType.STRUCT) {
                    // Each decode makes a new TPost, so a repeated field 1 replaces the earlier
                    // value and does not merge into it.
                    post = new TPost();
                    post.read(inzProtocol_);
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.STRUCT) {
                    acceptReply = new TReply();
                    acceptReply.read(inzProtocol_);
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 3:
                if (field__.type == TType.LIST) {
                    // The header's size presizes the list and fixes how many TReply bodies are
                    // read; each element is decoded as a TReply without looking at the header's
                    // element type.
                    TList _h0 = inzProtocol_.readListBegin();
                    // A size of 0 gives an empty list, not null, so a later write still emits
                    // field 3 with no elements.
                    replyItems = new ArrayList<TReply>(_h0.size);
                    for (int _i0 = 0; _i0 < _h0.size; ++_i0) {
                        TReply _e0;
                        _e0 = new TReply();
                        _e0.read(inzProtocol_);
                        replyItems.add(_e0);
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
            // Called after every handled or skipped field so the protocol closes the field before
            // reading the next header.
            inzProtocol_.readFieldEnd();
        }
        validate();
    }

    @Override
    public void write(TProtocol outzProtocol_) throws TException {
        validate();

        if (post != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            post.write(outzProtocol_);
            outzProtocol_.writeFieldEnd();
        }
        if (acceptReply != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            acceptReply.write(outzProtocol_);
            outzProtocol_.writeFieldEnd();
        }
        // null leaves field 3 out, while an empty list writes a header of size 0, so a round trip
        // keeps null and empty apart.
        if (replyItems != null) {
            outzProtocol_.writeFieldBegin(_META[2]);
            outzProtocol_.writeListBegin(new TList(TType.STRUCT, replyItems.size()));
            for (TReply _e0 : replyItems) {
                // A null element in replyItems throws NullPointerException here, partway through
                // the output.
                _e0.write(outzProtocol_);
            }
            outzProtocol_.writeListEnd();
            outzProtocol_.writeFieldEnd();
        }

        outzProtocol_.writeFieldStop();
    }
}
