/*
 * Holds one month of e-card data: year, month, incoming and outgoing amounts, a page of TEcardItem
 * records and paging counters, encoded as Thrift fields 1 to 8. It is the result that
 * getEcardMonth in OEcardService reads back, and its year, month and pageNo use the same wire
 * types as that call's arguments. write() emits non-null fields in id order, with items as a list
 * of structs. read() loops to the stop field and rebuilds items from nested TEcardItem reads.
 */
package com.belnevia.scc.api.open.ecard;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;

public class TEcardMonth implements org.apache.thrift.TBase
{

    private static final long serialVersionUID = 1L;
    /**
     * Boxed types let every field be null, and write() treats a null field as absent.
     */
    private Short year;
    private Short month;
    private String amountIn;
    private String amountOut;
    private List<TEcardItem> items;
    private Integer pageNo;
    private Integer totalCount;
    private Integer totalPage;
    /**
     * Index i holds id i + 1. Ids 6, 7 and 8 are pageNo, totalPage and totalCount in that order,
     * which differs from the getter order, so write() uses entry 6 for totalPage and entry 7 for
     * totalCount.
     */
    public static org.apache.thrift.protocol.TField[] _META = new org.apache.thrift.protocol.TField[] {
            new org.apache.thrift.protocol.TField(
                    (byte) 6, 1), new org.apache.thrift.protocol.TField(
                    (byte) 6, 2), new org.apache.thrift.protocol.TField(
                    (byte) 11, 3), new org.apache.thrift.protocol.TField(
                    (byte) 11, 4), new org.apache.thrift.protocol.TField(
                    (byte) 15, 5), new org.apache.thrift.protocol.TField(
                    (byte) 8, 6), new org.apache.thrift.protocol.TField(
                    (byte) 8, 7), new org.apache.thrift.protocol.TField(
                    (byte) 8, 8)
    };

    public TEcardMonth()
    {
        super();
    }

    /**
     * Java deserialization runs through read() over a binary protocol. A TException surfaces as an
     * IOException with only its message.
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
     * Mirrors readObject: write() output goes directly into the object stream.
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

    public String getAmountIn()
    {
        return amountIn;
    }

    public String getAmountOut()
    {
        return amountOut;
    }

    public List<TEcardItem> getItems()
    {
        return items;
    }

    public Short getMonth()
    {
        return month;
    }

    public Integer getPageNo()
    {
        return pageNo;
    }

    public Integer getTotalCount()
    {
        return totalCount;
    }

    public Integer getTotalPage()
    {
        return totalPage;
    }

    public Short getYear()
    {
        return year;
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol protocol)
            throws org.apache.thrift.TException
    {
        // Fields may come in any order, and each is kept only when both id and type match. Fields
        // missing from the input keep their prior values, because nothing is cleared before the
        // loop.
        TField _field = protocol.readFieldBegin();
        while (_field.type != org.apache.thrift.protocol.TType.STOP)
        {
            switch (_field.id)
            {
            case 1: {
                if (_field.type == org.apache.thrift.protocol.TType.I16)
                {
                    // year and month are accepted only as 16-bit values, so a year sent with a
                    // wider integer type is skipped and the field keeps its old value.
                    this.year = protocol.readI16();
                }
                else
                {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol,
                            _field.type);
                }
            }
                break;
            case 2: {
                if (_field.type == org.apache.thrift.protocol.TType.I16)
                {
                    this.month = protocol.readI16();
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
                    this.amountIn = protocol.readString();
                }
                else
                {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol,
                            _field.type);
                }
            }
                break;
            case 4: {
                if (_field.type == org.apache.thrift.protocol.TType.STRING)
                {
                    this.amountOut = protocol.readString();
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
                    // The list is presized from the header count and filled with that many
                    // TEcardItem structs, each read up to its own stop. A count of 0 produces an
                    // empty, non-null list.
                    this.items = new ArrayList<TEcardItem>(_list0.size);
                    for (int _i1 = 0; _i1 < _list0.size; _i1++)
                    {
                        TEcardItem _elem2;
                        _elem2 = new TEcardItem();
                        _elem2.read(protocol);
                        this.items.add(_elem2);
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
                if (_field.type == org.apache.thrift.protocol.TType.I32)
                {
                    // Ids 7 and 8 are totalPage and then totalCount. Swapping them here without
                    // the same change in write() would exchange the two counts between peers.
                    this.pageNo = protocol.readI32();
                }
                else
                {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol,
                            _field.type);
                }
            }
                break;
            case 7: {
                if (_field.type == org.apache.thrift.protocol.TType.I32)
                {
                    this.totalPage = protocol.readI32();
                }
                else
                {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol,
                            _field.type);
                }
            }
                break;
            case 8: {
                if (_field.type == org.apache.thrift.protocol.TType.I32)
                {
                    this.totalCount = protocol.readI32();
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

    public void setAmountIn(String amountIn)
    {
        this.amountIn = amountIn;
    }

    public void setAmountOut(String amountOut)
    {
        this.amountOut = amountOut;
    }

    /**
     * Keeps the caller's list itself, so later changes to it before write() are sent.
     */
    public void setItems(List<TEcardItem> items)
    {
        this.items = items;
    }

    public void setMonth(Short month)
    {
        this.month = month;
    }

    public void setPageNo(Integer pageNo)
    {
        this.pageNo = pageNo;
    }

    public void setTotalCount(Integer totalCount)
    {
        this.totalCount = totalCount;
    }

    public void setTotalPage(Integer totalPage)
    {
        this.totalPage = totalPage;
    }

    public void setYear(Short year)
    {
        this.year = year;
    }

    public void validate() throws org.apache.thrift.TException
    {}

    @Override
    public void write(org.apache.thrift.protocol.TProtocol protocol)
            throws org.apache.thrift.TException
    {
        // validate() has no body, so any mix of nulls is written. For example, with only year and
        // month set, the output is field 1, field 2 and the stop.
        validate();
        if (this.year != null)
        {
            protocol.writeFieldBegin(_META[0]);
            protocol.writeI16(this.year);
            protocol.writeFieldEnd();
        }
        if (this.month != null)
        {
            protocol.writeFieldBegin(_META[1]);
            protocol.writeI16(this.month);
            protocol.writeFieldEnd();
        }
        if (this.amountIn != null)
        {
            protocol.writeFieldBegin(_META[2]);
            protocol.writeString(this.amountIn);
            protocol.writeFieldEnd();
        }
        if (this.amountOut != null)
        {
            protocol.writeFieldBegin(_META[3]);
            protocol.writeString(this.amountOut);
            protocol.writeFieldEnd();
        }
        if (this.items != null)
        {
            protocol.writeFieldBegin(_META[4]);
            // The header count equals items.size(), and that many nested structs follow. A null
            // list omits field 5, and an empty list sends a count of 0 that reads back as an empty
            // list.
            protocol.writeListBegin(new TList(
                    org.apache.thrift.protocol.TType.STRUCT,
                    this.items.size()));
            for (TEcardItem _iter3 : this.items)
            {
                _iter3.write(protocol);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        if (this.pageNo != null)
        {
            protocol.writeFieldBegin(_META[5]);
            protocol.writeI32(this.pageNo);
            protocol.writeFieldEnd();
        }
        // totalPage goes out as id 7 through entry 6, and totalCount as id 8 through entry 7,
        // matching the ids that read() expects.
        if (this.totalPage != null)
        {
            protocol.writeFieldBegin(_META[6]);
            protocol.writeI32(this.totalPage);
            protocol.writeFieldEnd();
        }
        if (this.totalCount != null)
        {
            protocol.writeFieldBegin(_META[7]);
            protocol.writeI32(this.totalCount);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
    }
}
