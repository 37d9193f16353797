package com.belnevia.scc.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.belnevia.scc.android.sdk.client.AppConfig;
import com.belnevia.scc.android.sdk.client.SccHttpClient;
import com.belnevia.scc.android.sdk.client.Session;
import com.belnevia.scc.android.sdk.ex.SccException;
import com.belnevia.scc.api.internal.identity.TCredential;
import com.belnevia.scc.api.open.identity.OIdentityService;
import com.belnevia.scc.api.open.identity.OUser;
import com.belnevia.scc.api.open.yellowpage.OYellowPageService;
import com.belnevia.scc.api.open.yellowpage.TYellowPagePage;
import com.belnevia.sdk.model.guice.inject.ClientProvider;
import com.belnevia.sdk.model.guice.util.AppUtils;
import com.belnevia.standin.Form;
import com.belnevia.standin.StandInServer;
import com.belnevia.standin.Store;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.loopj.android.http.config.AutoHttpResponseHandler;
import com.loopj.android.http.config.HttpManager;
import com.loopj.android.http.config.RequestInterpator;
import com.loopj.android.http.login.LoginManager;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.apache.http.Header;
import org.apache.thrift.async.AsyncMethodCallback;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Service calls from the client SDK to the stand-in server at the manifest's apiUrl, and back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransportTest {
    private Application app;
    private String apiUrl;
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        apiUrl = AppUtils.getMetaString(app, "apiUrl");
        server = StandInServer.start(URI.create(apiUrl).getPort(),
                new File(getClass().getResource("/standin/transport.json").toURI()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void sessionLoginThenIfaceAndAsyncIfaceQueriesReturnServerData() throws Exception {
        Injector injector = injector();
        Session session = injector.getInstance(Session.class);
        assertFalse(session.initialize());
        String token = session.login(credential("s3cret"), -1);
        assertTrue(session.isLogin());
        assertEquals(token, session.getToken());
        assertEquals("小林", session.getUser().getNickname());
        assertEquals(7L, session.getUserId());

        Session restarted = injector().getInstance(Session.class);
        assertTrue(restarted.initialize());
        assertEquals("20140007", restarted.getUser().getIdsNo());

        TYellowPagePage found = injector.getInstance(OYellowPageService.Iface.class).queryYellowPage("教务", 0L, 15L);
        assertEquals(Long.valueOf(2), found.getTotal());
        assertEquals("教务处办公室", found.getItems().get(1).getName());

        OYellowPageService.AsyncIface async = injector.getInstance(OYellowPageService.AsyncIface.class);
        final AtomicReference<Object> result = new AtomicReference<>();
        async.queryYellowPageById(1L, 0L, 15L, new AsyncMethodCallback<TYellowPagePage>() {
            @Override
            public void onComplete(TYellowPagePage response) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                result.set(response);
            }

            @Override
            public void onError(Exception exception) {
                result.set(exception);
            }
        });
        await(() -> result.get() != null);
        assertEquals("801", ((TYellowPagePage) result.get()).getItems().get(0).getExtension());
        TYellowPagePage top = async.queryYellowPageById(0L, 1L, 15L, null).get();
        assertEquals(Long.valueOf(2), top.getTotal());
        assertEquals("图书馆", top.getItems().get(0).getName());
    }

    @Test
    public void wrongPasswordAndServerErrorReachCallersAsSccException() {
        Injector injector = injector();
        Session session = injector.getInstance(Session.class);
        try {
            session.login(credential("wrong"), -1);
            fail("login passed");
        } catch (SccException e) {
            assertEquals(Store.WRONG_CREDENTIAL, e.getCode());
            assertEquals("用户名或密码错误", e.getMessage());
        }
        assertFalse(session.isLogin());

        final AtomicReference<Exception> error = new AtomicReference<>();
        injector.getInstance(OIdentityService.AsyncIface.class).getSimpleUser(new AsyncMethodCallback<OUser>() {
            @Override
            public void onComplete(OUser response) {
                fail("no session, yet a user");
            }

            @Override
            public void onError(Exception exception) {
                error.set(exception);
            }
        });
        await(() -> error.get() != null);
        assertEquals(Store.SESSION_FAILED, ((SccException) error.get()).getCode());
    }

    @Test
    public void jsonCallWithFailedSessionLogsInAgainThroughLoginManager() {
        server.handle("oWhoService", new Who(server.store()));
        LoginManager.getInstance(app).recordLoginMsg("student", "s3cret", 0);
        final AtomicInteger relogins = new AtomicInteger();
        final HttpManager[] manager = new HttpManager[1];
        HttpManager.HttpConfig config = new HttpManager.HttpConfig();
        config.setPrefix(apiUrl);
        config.setRequestInterpator(new RequestInterpator() {
            @Override
            public boolean intercept(String url, int status) {
                return status == 0;
            }

            @Override
            public boolean loginOffline() {
                relogins.incrementAndGet();
                String token = LoginManager.getInstance(app).login();
                if (TextUtils.isEmpty(token)) {
                    return false;
                }
                manager[0].addHeader("SCC-ST", token);
                return true;
            }
        });
        manager[0] = HttpManager.create(config);
        final String[] reply = new String[2];
        manager[0].postScc("/oWhoService?_m=whoami", new AutoHttpResponseHandler() {
            @Override
            protected void onSuccess(Header[] headers, int state, int status, String sccBody, String sccTip) {
                reply[0] = state + "/" + status;
                reply[1] = sccBody;
            }
        }, new HashMap<String, Object>());
        await(() -> reply[0] != null);
        assertEquals(1, relogins.get());
        assertEquals("0/0", reply[0]);
        assertEquals("student", reply[1]);
    }

    /** A JSON-path service that needs a session. */
    public static class Who {
        private final Store store;

        public Who(Store store) {
            this.store = store;
        }

        public String whoami(Form form) {
            return store.account().get("name").getAsString();
        }
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private Injector injector() {
        final AppConfig config = new AppConfig();
        config.setApiUrl(apiUrl);
        config.map(OIdentityService.class, "oIdentityService");
        config.map(OYellowPageService.class, "oYellowPageService");
        return Guice.createInjector(binder -> {
            binder.bind(Context.class).toInstance(app);
            binder.bind(SccHttpClient.class).toInstance(new SccHttpClient());
            binder.bind(AppConfig.class).toInstance(config);
            for (Class service : config.getApiMapping().keySet()) {
                for (Class iface : service.getDeclaredClasses()) {
                    if (iface.getName().endsWith("Iface")) {
                        binder.bind(iface).toProvider(ClientProvider.from(iface));
                    }
                }
            }
        });
    }

    private static TCredential credential(String password) {
        TCredential credential = new TCredential();
        credential.setName("student");
        credential.setValue(password);
        return credential;
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no reply in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
