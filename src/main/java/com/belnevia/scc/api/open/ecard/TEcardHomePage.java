/*
 * Carries the e-card home page data: three strings, a status enum, a list of TEcardItem, a list of
 * TSimpleEcardMonth and a final string, all optional, encoded as Thrift fields 1 to 7. write()
 * emits each non-null field in id order and writes each list as a struct count followed by every
 * element's own write(). read() walks the fields until the stop and rebuilds the lists one element
 * at a time through the element classes' read(). The serialization hooks use the same binary
 * encoding, and getHomePage in OEcardService fills an instance through read().
 */
package com.belnevia.scc.api.open.ecard;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;

public class TEcardHomePage implements org.apache.thrift.TBase
{

    private static final long serialVersionUID = 1L;
    private String idsNo;
    private String cardNo;
    private String amount;
    private TEcardStatus status;
    private List<TEcardItem> ecardItems;
    private List<TSimpleEcardMonth> ecardMonths;
    private String lossUrl;
    /**
     * Index i holds field id i + 1, and entries 4 and 5 are the two list fields. write() picks
     * entries by index, so a new field is appended here with a type byte equal to the TType that
     * read() expects for its id.
     */
    public static org.apache.thrift.protocol.TField[] _META = new org.apache.thrift.protocol.TField[] {
            new org.apache.thrift.protocol.TField(
                    (byte) 11, 1), new org.apache.thrift.protocol.TField(
                    (byte) 11, 2), new org.apache.thrift.protocol.TField(
                    (byte) 11, 3), new org.apache.thrift.protocol.TField(
                    (byte) 8, 4), new org.apache.thrift.protocol.TField(
                    (byte) 15, 5), new org.apache.thrift.protocol.TField(
                    (byte) 15, 6), new org.apache.thrift.protocol.TField(
                    (byte) 11, 7)
    };

    public TEcardHomePage()
    {
        super();
    }

    /**
     * Java deserialization runs through read() over a binary protocol on the stream. A TException
     * becomes an IOException that carries only its message.
     */
    private void readObject(java.io.ObjectInputStream in)
            throws java.io.IOException, ClassNotFoundException
    {
        try
        {
            read(new org.apache.thrift.protocol.TBinaryProtocol(
                    new org.apache.thrift.transport.TIOStreamTransport(in)));
        }
        catch (org.apache.thrift.TException te)
        {
            throw new java.io.IOException(te.getMessage());
        }
    }

    /**
     * Mirrors readObject: the output of write() goes directly into the object stream.
     */
    private void writeObject(java.io.ObjectOutputStream out)
            throws java.io.IOException
    {
        try
        {
            write(new org.apache.thrift.protocol.TBinaryProtocol(
                    new org.apache.thrift.transport.TIOStreamTransport(out)));
        }
        catch (org.apache.thrift.TException te)
        {
            throw new java.io.IOException(te.getMessage());
        }
    }

    public String getAmount()
    {
        return amount;
    }

    public String getCardNo()
    {
        return cardNo;
    }

    /**
     * Returns the stored list itself, so edits made through it appear in the next write().
     */
    public List<TEcardItem> getEcardItems()
    {
        return ecardItems;
    }

    public List<TSimpleEcardMonth> getEcardMonths()
    {
        return ecardMonths;
    }

    public String getIdsNo()
    {
        return idsNo;
    }

    public String getLossUrl()
    {
        return lossUrl;
    }

    public TEcardStatus getStatus()
    {
        return status;
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol protocol)
            throws org.apache.thrift.TException
    {
        // Nothing is reset before the loop, so fields missing from the input keep whatever value
        // they had. A known id that arrives with an unexpected type is skipped the same way as an
        // unknown id.
        TField _field = protocol.readFieldBegin();
        while (_field.type != org.apache.thrift.protocol.TType.STOP)
        {
            switch (_field.id)
            {
            case 1: {
                if (_field.type == org.apache.thrift.protocol.TType.STRING)
                {
                    this.idsNo = protocol.readString();
                }
                else
                {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol,
                            _field.type);
                }
            }
                break;
            case 2: {
                if (_field.type == org.apache.thrift.protocol.TType.STRING)
                {
                    this.cardNo = protocol.readString();
                }
                else
                {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol,
                            _field.type);
                }
            }
                break;
            case 3: {
                if (_field.type == org.apache.thrift.protocol.TType.STRING)
                {
                    this.amount = protocol.readString();
                }
                else
                {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol,
                            _field.type);
                }
            }
                break;
            case 4: {
                if (_field.type == org.apache.thrift.protocol.TType.I32)
                {
                    // Any number other than 0, 1 or 2 makes findByValue return null. For example,
                    // an incoming 7 leaves status null, and the next write() then omits field 4.
                    this.status = TEcardStatus.findByValue(protocol.readI32());
                }
                else
                {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol,
                            _field.type);
                }
            }
                break;
            case 5: {
                if (_field.type == org.apache.thrift.protocol.TType.LIST)
                {
                    TList _list0 = protocol.readListBegin();
                    // The ArrayList is presized from the count in the list header and filled by
                    // reading that many TEcardItem structs in order. Each element's read()
                    // consumes up to its own stop, which tells this loop where the next element
                    // begins. A count of 0 yields an empty list, not null.
                    this.ecardItems = new ArrayList<TEcardItem>(_list0.size);
                    for (int _i1 = 0; _i1 < _list0.size; _i1++)
                    {
                        TEcardItem _elem2;
                        _elem2 = new TEcardItem();
                        _elem2.read(protocol);
                        this.ecardItems.add(_elem2);
                    }
                    protocol.readListEnd();
                }
                else
                {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol,
                            _field.type);
                }
            }
                break;
            case 6: {
                if (_field.type == org.apache.thrift.protocol.TType.LIST)
                {
                    TList _list3 = protocol.readListBegin();
                    // Same pattern for the month list, with each element parsed by
                    // TSimpleEcardMonth.read().
                    this.ecardMonths = new ArrayList<TSimpleEcardMonth>(_list3.size);
                    for (int _i4 = 0; _i4 < _list3.size; _i4++)
                    {
                        TSimpleEcardMonth _elem5;
                        _elem5 = new TSimpleEcardMonth();
                        _elem5.read(protocol);
                        this.ecardMonths.add(_elem5);
                    }
                    protocol.readListEnd();
                }
                else
                {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol,
                            _field.type);
                }
            }
                break;
            case 7: {
                if (_field.type == org.apache.thrift.protocol.TType.STRING)
                {
                    this.lossUrl = protocol.readString();
                }
                else
                {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol,
                            _field.type);
                }
            }
                break;
            default: {
                org.apache.thrift.protocol.TProtocolUtil
                        .skip(protocol, _field.type);
            }
                break;
            }
            protocol.readFieldEnd();
            _field = protocol.readFieldBegin();
        }
        validate();
    }

    public void setAmount(String amount)
    {
        this.amount = amount;
    }

    public void setCardNo(String cardNo)
    {
        this.cardNo = cardNo;
    }

    /**
     * Stores the caller's list as is, so any change to that list before write() is also written.
     */
    public void setEcardItems(List<TEcardItem> ecardItems)
    {
        this.ecardItems = ecardItems;
    }

    public void setEcardMonths(List<TSimpleEcardMonth> ecardMonths)
    {
        this.ecardMonths = ecardMonths;
    }

    public void setIdsNo(String idsNo)
    {
        this.idsNo = idsNo;
    }

    public void setLossUrl(String lossUrl)
    {
        this.lossUrl = lossUrl;
    }

    public void setStatus(TEcardStatus status)
    {
        this.status = status;
    }

    public void validate() throws org.apache.thrift.TException
    {}

    @Override
    public void write(org.apache.thrift.protocol.TProtocol protocol)
            throws org.apache.thrift.TException
    {
        // validate() has no body, so every field may be null. An object with all fields null
        // writes only the stop.
        validate();
        if (this.idsNo != null)
        {
            protocol.writeFieldBegin(_META[0]);
            protocol.writeString(this.idsNo);
            protocol.writeFieldEnd();
        }
        if (this.cardNo != null)
        {
            protocol.writeFieldBegin(_META[1]);
            protocol.writeString(this.cardNo);
            protocol.writeFieldEnd();
        }
        if (this.amount != null)
        {
            protocol.writeFieldBegin(_META[2]);
            protocol.writeString(this.amount);
            protocol.writeFieldEnd();
        }
        if (this.status != null)
        {
            protocol.writeFieldBegin(_META[3]);
            protocol.writeI32(this.status.getValue());
            protocol.writeFieldEnd();
        }
        if (this.ecardItems != null)
        {
            protocol.writeFieldBegin(_META[4]);
            // The header declares struct elements and the list's current size, and exactly that
            // many element writes follow. A null list leaves field 5 out, while an empty list
            // writes a header of size 0, which read() turns back into an empty list.
            protocol.writeListBegin(new TList(
                    org.apache.thrift.protocol.TType.STRUCT,
                    this.ecardItems.size()));
            for (TEcardItem _iter6 : this.ecardItems)
            {
                _iter6.write(protocol);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        if (this.ecardMonths != null)
        {
            protocol.writeFieldBegin(_META[5]);
            protocol.writeListBegin(new TList(
                    org.apache.thrift.protocol.TType.STRUCT,
                    this.ecardMonths.size()));
            // Each month writes itself as a nested struct ending in its own stop, which the reader
            // on the other side relies on to separate elements.
            for (TSimpleEcardMonth _iter7 : this.ecardMonths)
            {
                _iter7.write(protocol);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        if (this.lossUrl != null)
        {
            protocol.writeFieldBegin(_META[6]);
            protocol.writeString(this.lossUrl);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
    }
}
