/*
 * Builds the dependency bindings for the app. The constructor reads the API URL, key and secret
 * from the application, stops with an error when the URL is empty, and loads each class named in
 * the "apis" config into the class-to-key mapping of appConfig. configure first binds fixed
 * singletons, then bindings that depend on the application's own configs, then the HTTP clients.
 * It then binds appConfig and a ClientProvider for each interface nested in a mapped API class.
 * Last, it sets up the global ImageLoader and binds screen and terminal data gathered while
 * configure runs.
 */
package com.belnevia.sdk.model.guice.client;

import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.inject.Binder;
import com.google.inject.Module;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.config.GsonProvider;
import com.loopj.android.http.config.HttpManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.belnevia.providers.DownloadManager;
import com.belnevia.scc.android.sdk.client.AppConfig;
import com.belnevia.scc.android.sdk.client.HttpClientFactory;
import com.belnevia.scc.android.sdk.client.SccHttpClient;
import com.belnevia.scc.android.sdk.client.ThriftHelper;
import com.belnevia.scc.android.sdk.ex.SccException;
import com.belnevia.scc.android.sdk.terminal.DisplayParam;
import com.belnevia.scc.android.sdk.terminal.TerminalParam;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.db.DbManager;
import com.belnevia.sdk.model.command.CommandExecutor;
import com.belnevia.sdk.model.guice.inject.ClientProvider;
import com.belnevia.sdk.model.guice.util.AppUtils;
import com.belnevia.sdk.model.otto.Bus;
import com.belnevia.sdk.model.otto.BusProvider;
import com.belnevia.sdk.service.AppManager;
import com.belnevia.sdk.service.MediaPolicy;
import com.belnevia.sdk.utils.StringUtils;

import java.util.Map;
import java.util.Set;

import org.elderen.push.config.Configurations;

public class ClientModule implements Module{
	/**
	 * Filled in by the constructor and bound as the one AppConfig instance; its API mapping also
	 * decides which nested interfaces configureAppConfig binds.
	 */
	private AppConfig appConfig = new AppConfig();
	private AbsApplication application;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ClientModule(AbsApplication application){
    	this.application = application;

    	// Read under the keys apiUrl, SCC_AK and SCC_AS; only the URL is checked below, so an
    	// empty key or secret passes through.
    	appConfig.setApiUrl(AppUtils.getMetaString(application, "apiUrl"));
    	appConfig.setAppKey(AppUtils.getMetaString(application, "SCC_AK"));
    	appConfig.setAppSecret(AppUtils.getMetaString(application, "SCC_AS"));
    	// Fails while the module is being built, before any injector exists, so a missing URL
    	// never reaches a client.
    	if(StringUtils.isEmpty(appConfig.getApiUrl())){
    		throw new RuntimeException("apiUrl not configured, Is apiUrl in AndroidManifest.xml?");
    	}

    	// Each entry maps a key to a fully qualified class name, and the class is registered under
    	// that key; for example, ("user", "a.b.UserApi") leads to appConfig.map(UserApi.class,
    	// "user").
    	Set<Map.Entry<String,String>> apis = AppUtils.getConfigMap(application, "apis").entrySet();
    	for ( Map.Entry<String,String> api : apis ) {
            Class clazz;
            try {
                // One unknown class name aborts the whole constructor with an SccException that
                // names it; no later entries are mapped.
                clazz = Class.forName(api.getValue());
            } catch (ClassNotFoundException e) {
                throw new SccException("App_apis has config error, api class ["+api.getValue()+"] not found");
            }

            appConfig.map(clazz, api.getKey());
        }
    }

    @Override
    public void configure(Binder binder) {
        // Bound as instances, so every injection point gets the same object the static getters
        // return.
        binder.bind(Bus.class).toInstance(BusProvider.getInstance());
        binder.bind(Gson.class).toInstance(GsonProvider.getInstance());
        binder.bind(AppManager.class).toInstance(AppManager.getAppManager());
        binder.bind(CommandExecutor.class).toInstance(CommandExecutor.getInstance());
        binder.bind(MediaPolicy.class).toInstance(MediaPolicy.getInstance(application));

        // The DB, HTTP and push steps bind nothing when the application returns null for that
        // config, so those types then get no binding from this module.
        configureDB(binder);
        configureHttp(binder);
        configurePush(binder);
        configureAppConfig(binder);
        configureDownloadManager(binder);
        configureImageloader(binder, application);
        configureTerminal(binder, application);
    }

    private void configurePush(Binder binder) {
        Configurations config = application.getPushConfigurations();
        if (config != null) {
            binder.bind(Configurations.class).toInstance(config);
        }
    }

    private void configureDB(Binder binder) {
        DbManager.DbConfig config = application.getDbConfig();
        if (config != null) {
            binder.bind(DbManager.DbConfig.class).toInstance(config);
        }
    }
    private void configureHttp(Binder binder) {
        HttpManager.HttpConfig config = application.getHttpConfig();
        if (config != null) {
            // The HttpManager is created once here from the application's config and shared
            // through the binding.
            binder.bind(HttpManager.class).toInstance(HttpManager.create(config));
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void configureDownloadManager(Binder binder) {
        // Built with the application's content resolver and package name.
        binder.bind(DownloadManager.class).toInstance(new DownloadManager(application.getContentResolver(), application.getPackageName()));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void configureAppConfig(Binder binder) {
        binder.bind(SccHttpClient.class).toInstance(HttpClientFactory.getSyncHttpClient());
        binder.bind(AsyncHttpClient.class).toInstance(HttpClientFactory.getAsyncHttpClient());
        binder.bind(AppConfig.class).toInstance(appConfig);

        // For each mapped API class, its nested classes are scanned; those whose names end with
        // ThriftHelper.IFACE_NAME or ThriftHelper.ASYNC_IFACE_NAME get a ClientProvider for that
        // interface, and any other nested class is skipped.
        for(Map.Entry<Class, String> entry : appConfig.getApiMapping().entrySet()){
            Class clazz = entry.getKey();
            // Nested class names have the form Outer$Nested, so the suffix tests below match on
            // the nested part.
            Class[] classes = clazz.getDeclaredClasses();
            for(Class cls : classes){
                String name = cls.getName();
                if(name.endsWith(ThriftHelper.IFACE_NAME)){
                    binder.bind(cls).toProvider(ClientProvider.from(cls));
                }else if(name.endsWith(ThriftHelper.ASYNC_IFACE_NAME)){
                    binder.bind(cls).toProvider(ClientProvider.from(cls));
                }
            }
        }
    }

    private void configureImageloader(Binder binder, AbsApplication application) {
        // Screen size in pixels: it caps the size of images in the memory cache and is also bound
        // as DisplayParam.
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        DisplayParam displayParam = new DisplayParam();
        displayParam.setWidth(dm.widthPixels);
        displayParam.setHeight(dm.heightPixels);

        ImageLoader imageLoader = ImageLoader.getInstance();
        // Thread priority NORM_PRIORITY - 2 = 3, a 2*1024*1024 = 2,097,152-byte memory cache, 3
        // threads, a 60 MB disc cache with MD5 file names, and LIFO order, so the newest request
        // is served first.
        ImageLoaderConfiguration configureation = new ImageLoaderConfiguration.Builder( application )
                .threadPriority( Thread.NORM_PRIORITY - 2 )
                .memoryCacheSize( 2*1024*1024 )
                .threadPoolSize(3)
                .discCacheSize( 60*1024*1024 )
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCacheExtraOptions(displayParam.getWidth(), displayParam.getHeight())
                .build();

        // Initialises the global singleton; the same instance is bound below, so injected and
        // static users share one configuration.
        imageLoader.init( configureation );

        binder.bind(DisplayParam.class).toInstance(displayParam);
        binder.bind(ImageLoader.class).toInstance(imageLoader);
    }

    private void configureTerminal(Binder binder, AbsApplication application) {
        TerminalParam param = new TerminalParam();
        // IMEI and client version are read once, while configure runs, and kept in the bound
        // instance.
        param.setImei(AppUtils.getImei(application));
        param.setVersion(AppUtils.getClientVersion(application));

        binder.bind(TerminalParam.class).toInstance(param);
    }

}
