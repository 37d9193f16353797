/*
 * Implements a Thrift service interface as a dynamic proxy that turns each method call into one
 * binary request over HTTP. get() creates the proxy; invoke sends Object methods to the provider
 * itself, runs synchronous calls directly through call(), and moves asynchronous ones onto Exec
 * after taking off the trailing callback. call() finds the service's key in the api mapping, wraps
 * a fresh HttpTransport in the generated Client, and invokes the same-named method by reflection,
 * unwrapping the reflective exception. The header map is read once and shared by every transport
 * of this provider.
 */
package com.belnevia.sdk.model.guice.inject;

import android.content.Context;

import com.belnevia.scc.android.sdk.client.AppConfig;
import com.belnevia.scc.android.sdk.client.SccHttpClient;
import com.belnevia.scc.android.sdk.client.ThriftHelper;
import com.belnevia.scc.android.sdk.ex.SccException;
import com.belnevia.scc.android.sdk.util.Exec;
import com.belnevia.scc.api.type.TSccException;
import com.belnevia.sdk.model.guice.util.AppUtils;
import com.google.inject.Inject;
import com.google.inject.Provider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.thrift.TException;
import org.apache.thrift.async.AsyncMethodCallback;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransport;

/**
 * Provides a service's Iface or AsyncIface. Each call builds the service's generated Client over a
 * TBinaryProtocol on a buffer; the client's flush POSTs the request to {apiUrl}/{key}?_m={method} (key from
 * AppConfig's api mapping; headers: the "props" config map and the session token) and the reply is read
 * back by the client. AsyncIface calls run in the background and call back on the main thread. A server
 * TSccException reaches the caller as SccException(code, msg).
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ClientProvider<T> implements Provider<T>, InvocationHandler {
    // Filled by Guice member injection; call() and props() read these fields, so the provider must
    // be injected before the first proxy call.
    @Inject
    private AppConfig config;
    @Inject
    private SccHttpClient http;
    @Inject
    private Context context;

    private final Class<T> iface;
    private final Class<?> service;
    private final boolean async;
    private Map<String, String> props;

    private ClientProvider(Class<T> iface) {
        this.iface = iface;
        // The interface is nested in the generated service class, whose class is both the api
        // mapping key and the prefix of its $Client class.
        this.service = iface.getDeclaringClass();
        // The interface name's suffix alone decides whether calls carry a callback and run in the
        // background.
        this.async = iface.getName().endsWith(ThriftHelper.ASYNC_IFACE_NAME);
    }

    public static <T> ClientProvider<T> from(Class<T> iface) {
        return new ClientProvider<T>(iface);
    }

    @Override
    public T get() {
        return (T) Proxy.newProxyInstance(iface.getClassLoader(), new Class[] { iface }, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            // equals, hashCode and toString on the proxy answer for this provider object.
            return method.invoke(this, args);
        }
        if (!async) {
            return call(method.getName(), method.getParameterTypes(), args);
        }
        // The callback is the last parameter; dropping it leaves types and args that match the
        // synchronous Client method, e.g. three async args give n = 2.
        final int n = args.length - 1;
        final String name = method.getName();
        final Class[] types = Arrays.copyOf(method.getParameterTypes(), n);
        final Object[] callArgs = Arrays.copyOf(args, n);
        final AsyncMethodCallback callback = (AsyncMethodCallback) args[n];
        // The future from Exec.submit becomes the proxy method's return value.
        return Exec.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    final Object result = ClientProvider.this.call(name, types, callArgs);
                    if (callback != null) {
                        Exec.onMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete(result);
                            }
                        });
                    }
                    return result;
                } catch (final Exception e) {
                    if (callback != null) {
                        Exec.onMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(e);
                            }
                        });
                    }
                    // Rethrown after scheduling onError so the submitted task also ends with the
                    // failure.
                    throw e;
                }
            }
        });
    }

    private Object call(String method, Class[] types, Object[] args) throws Exception {
        String key = config.getApiMapping().get(service);
        if (key == null) {
            throw new SccException("api class [" + service.getName() + "] is not in apis");
        }
        // A new Client and transport for every call, so concurrent calls share no buffers; the
        // method name goes into the URL's _m parameter.
        Object client = Class.forName(service.getName() + "$Client", true, service.getClassLoader())
                .getConstructor(TProtocol.class)
                .newInstance(new TBinaryProtocol(new HttpTransport(config.getApiUrl() + "/" + key + "?_m=" + method)));
        try {
            return client.getClass().getMethod(method, types).invoke(client, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof TSccException) {
                TSccException sccEx = (TSccException) cause;
                // A server exception with no code becomes code 0.
                throw new SccException(sccEx.getCode() == null ? 0 : sccEx.getCode(), sccEx.getMsg());
            }
            if (cause instanceof Exception) {
                throw (Exception) cause;
            }
            // Throwables that are not Exceptions stay wrapped in the InvocationTargetException.
            throw e;
        }
    }

    private synchronized Map<String, String> props() {
        if (props == null) {
            // Loaded on the first flush and then reused; synchronized because flushes can run on
            // Exec threads and on callers' threads at once.
            props = AppUtils.getConfigMap(context, "props");
        }
        return props;
    }

    /** Buffers the request; flush sends it and makes the reply readable. */
    private class HttpTransport extends TTransport {
        private final String url;
        private final ByteArrayOutputStream request = new ByteArrayOutputStream();
        /**
         * Empty until the first flush, so the client can read a reply only after its request has
         * been sent.
         */
        private ByteArrayInputStream reply = new ByteArrayInputStream(new byte[0]);

        HttpTransport(String url) {
            this.url = url;
        }

        @Override
        public int read(byte[] buf, int off, int len) {
            return reply.read(buf, off, len);
        }

        @Override
        public void write(byte[] buf, int off, int len) {
            request.write(buf, off, len);
        }

        @Override
        public void flush() {
            try {
                // Sends everything buffered so far as one POST and swaps in the response body as
                // the stream the client reads.
                reply = new ByteArrayInputStream(http.post(url, props(), request.toByteArray()));
            } catch (IOException e) {
                // The IOException stays as the cause, so ExceptionPolicy's walk down the cause
                // chain still reports a network error.
                throw new TException(e.getMessage(), e);
            }
            // Cleared only after a successful send, so the next request on this transport starts
            // from an empty buffer.
            request.reset();
        }
    }
}
