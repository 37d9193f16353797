/*
 * Pairs a news id with a view count as a two-field Thrift struct of 64-bit integers. write emits
 * each non-null field with its header from _META, then a stop marker. read takes fields in any
 * order until that marker and skips unknown ids or wrong types. Java serialization reuses these
 * methods over a binary protocol.
 */
package com.belnevia.scc.api.internal.news;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings({ "all", "unchecked", "serial" })
public class TNewsStat implements TBase {

    private static final long serialVersionUID = 1L;

    public static TField[] _META = new TField[] { new TField((byte)10, 1), new TField((byte)10, 2) };

    // newsId starts at 0 and viewCount at null. So new TNewsStat() followed by setViewCount(5)
    // writes id 1 = 0, then id 2 = 5; without the setter only id 1 is written.
    private Long newsId = 0L;
    private Long viewCount;

    public TNewsStat() {
    }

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

    public Long getNewsId() {
        return newsId;
    }

    public void setNewsId(Long newsId) {
        this.newsId = newsId;
    }

    public Long getViewCount() {
        return viewCount;
    }

    public void setViewCount(Long viewCount) {
        this.viewCount = viewCount;
    }

    public void validate() throws TException {
    }

    @Override
    public void read(TProtocol inzProtocol_) throws TException {
        // A field missing from the input leaves the existing value in place. After reading into a
        // fresh instance, a missing viewCount stays null, so callers that unbox it must check for
        // null first.
        while (true) {
            TField field__ = inzProtocol_.readFieldBegin();
            if (field__.type == TType.STOP) {
                break;
            }
            switch (field__.id) {
            case 1:
                if (field__.type == TType.I64) {
                    newsId = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            case 2:
                if (field__.type == TType.I64) {
                    viewCount = inzProtocol_.readI64();
                } else {
                    TProtocolUtil.skip(inzProtocol_, field__.type);
                }
                break;
            // Ids other than 1 and 2 are skipped, so the rest of the struct still decodes.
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
        // validate holds no checks, so a null newsId is simply left out.
        validate();

        if (newsId != null) {
            outzProtocol_.writeFieldBegin(_META[0]);
            outzProtocol_.writeI64(newsId);
            outzProtocol_.writeFieldEnd();
        }
        if (viewCount != null) {
            outzProtocol_.writeFieldBegin(_META[1]);
            outzProtocol_.writeI64(viewCount);
            outzProtocol_.writeFieldEnd();
        }

        // Marks the end of the struct for the reading side.
        outzProtocol_.writeFieldStop();
    }
}
