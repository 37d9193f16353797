package com.belnevia.zgmzdx;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belnevia.sdk.model.guice.util.AppUtils;
import com.belnevia.standin.StandInServer;
import com.belnevia.zgmzdx.application.LauncherApplication;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the real app (LauncherApplication, the manifest's launcher activity) against the stand-in server,
 * which serves {@link #dataFile()} at the manifest's apiUrl. {@link #startApp()} opens the app as a user
 * would; {@link #follow(Activity)} opens the screen an activity asked for; {@link #await} runs the main
 * looper (its clock too) until the background work has answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected LauncherApplication app;
    protected StandInServer server;
    /** The controller of the last screen opened, e.g. to pause it. */
    protected ActivityController<? extends Activity> controller;

    /** The stand-in's data: by default src/test/resources/standin/home.json. */
    protected File dataFile() throws Exception {
        return new File(AppTestBase.class.getResource("/standin/home.json").toURI());
    }

    @Before
    public void startServer() throws Exception {
        app = (LauncherApplication) RuntimeEnvironment.getApplication();
        // The port comes from the manifest's apiUrl, so the app's requests reach this server. Each
        // test starts it on the data that dataFile() returns.
        server = StandInServer.start(URI.create(AppUtils.getMetaString(app, "apiUrl")).getPort(), dataFile());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the launcher activity and follows the screens it opens until one of type home is up. */
    protected <T extends Activity> T startApp(Class<T> home) {
        // setup() creates, starts, resumes and shows the activity.
        controller = Robolectric.buildActivity(activityOf(launcherIntent()), launcherIntent()).setup();
        Activity activity = controller.get();
        // If a screen never starts another, follow's await fails the test after 20 s.
        while (!home.isInstance(activity)) {
            activity = follow(activity);
        }
        return home.cast(activity);
    }

    /** Waits for the activity to start another screen, then builds, starts and shows that one. */
    protected Activity follow(Activity from) {
        // Peek rather than get, because getNextStartedActivity removes the intent that is read on
        // the next line.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        controller = Robolectric.buildActivity(activityOf(next), next).setup();
        return controller.get();
    }

    private Intent launcherIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityOf(Intent intent) {
        try {
            // A component class that is not found fails the test as an assertion.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper, 50 ms of its clock at a time, until done (at most 20 s of real time). */
    protected static void await(BooleanSupplier done) {
        // The limit is in real time because the background threads run on the wall clock, not on
        // the looper's clock.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("not done in time");
            }
            // Advancing the looper clock lets delayed posts run as well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // Gives the background threads time to answer.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
