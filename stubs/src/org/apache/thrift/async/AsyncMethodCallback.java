/* Stand-in Thrift runtime: the callback of the generated asynchronous interfaces. */
package org.apache.thrift.async;

public interface AsyncMethodCallback<T> {
    void onComplete(T response);

    void onError(Exception exception);
}
