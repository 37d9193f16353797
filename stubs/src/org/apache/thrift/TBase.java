/* Stand-in Thrift runtime: the raw struct interface the generated structs implement. */
package org.apache.thrift;

import java.io.Serializable;

import org.apache.thrift.protocol.TProtocol;

public interface TBase extends Serializable {
    void read(TProtocol iprot) throws TException;

    void write(TProtocol oprot) throws TException;

    void validate() throws TException;
}
