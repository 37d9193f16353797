package com.belnevia.sdk.android;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;

import com.belnevia.scc.android.sdk.terminal.DisplayParam;
import com.belnevia.sdk.config.IConfig;
import com.belnevia.sdk.config.PreferenceConfig;
import com.belnevia.sdk.db.DbManager;
import com.belnevia.sdk.model.command.CommandExecutor;
import com.belnevia.sdk.model.guice.GuicerLoader;
import com.belnevia.sdk.model.guice.client.ClientModule;
import com.belnevia.widget.R;
import com.google.inject.AbstractModule;
import com.loopj.android.http.config.HttpManager;

import javax.inject.Inject;

import org.elderen.push.config.Configurations;

/**
 * Base application: onCreate builds the Guice injector (ClientModule plus this application as
 * AbsApplication, Application and Context), injects this object's @Inject fields, then calls
 * registerCommand() — all before the subclass's onCreate body goes on.
 */
public abstract class AbsApplication extends Application {
    private static AbsApplication application;

    @Inject
    private DisplayParam displayParam;

    private IConfig preferenceConfig;
    private ProgressDialog progressDialog;

    public static AbsApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getApplication() already works during injection and registerCommand().
        application = this;
        // Created before the injector, so it exists before any injected object can ask for it.
        preferenceConfig = new PreferenceConfig(this, "sdk_config");
        // Binds this one instance as AbsApplication, Application and Context, so all three resolve
        // to the same object.
        GuicerLoader.init(new ClientModule(this), new AbstractModule() {
            @Override
            protected void configure() {
                bind(AbsApplication.class).toInstance(AbsApplication.this);
                bind(Application.class).toInstance(AbsApplication.this);
                bind(Context.class).toInstance(AbsApplication.this);
            }
        });
        // Needs the injector built just above; calling it earlier would find no injector.
        GuicerLoader.inject(this);
        // Runs last, so registered commands can rely on injected fields such as displayParam.
        registerCommand();
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, so this reset does not run on real
        // devices.
        GuicerLoader.reset();
        super.onTerminate();
    }

    /** The push client's settings, or null for no push. */
    public abstract Configurations getPushConfigurations();

    /** The database settings, or null for no DbManager. */
    public abstract DbManager.DbConfig getDbConfig();

    /** The JSON client's settings, or null for no bound HttpManager. */
    public abstract HttpManager.HttpConfig getHttpConfig();

    /** Registers the app's commands with registerCommand(name, implClass). */
    public abstract void registerCommand();

    /** The intent action of the login screen, opened when the session has failed. */
    public abstract String getLoginAction();

    public abstract String getUsername();

    /** Registers a command (a DBCommand implementation) that doCommand requests reach. */
    protected void registerCommand(String name, Class<?> impl) {
        CommandExecutor.getInstance().register(name, impl);
    }

    /** The settings store shared with the screens' getConfig(). */
    public IConfig getPreferenceConfig() {
        return preferenceConfig;
    }

    /** The screen size. */
    public DisplayParam getDisplay_2() {
        return displayParam;
    }

    public void showProgressDialog(Context context) {
        // Uses the default message and lets the user cancel.
        showProgressDialog(context, context.getString(R.string.default_progress_dialog_message), true);
    }

    /** Shows the application's one progress dialog over the screen of context. */
    public void showProgressDialog(Context context, String msg, boolean cancelable) {
        // Closes any dialog already open, so at most one shows at a time.
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(context, null, msg, true, cancelable);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even if the dialog was not showing, so a stale reference is not kept.
        progressDialog = null;
    }
}
