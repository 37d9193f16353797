/*
 * Works out which single action a catalogue app's button should offer, and then carries that
 * action out. covertStatus builds a bit mask of TASK_* flags from four things: whether the app is
 * in the launcher database, whether its files or package are present, how the local version
 * compares with the server's, and the state of its download. convertRes turns the mask into a
 * label, and action performs the step and returns the status to show next. Download progress is
 * tracked by AppInfo records in DbManager; startDownload writes them with the download id, other
 * methods look them up by install URL, and removeDownload deletes them. TASK_ADD can ride along
 * with one other flag, so convertRes and action both test it first and then switch on the rest.
 */
package com.belnevia.zgmzdx.activity.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.google.inject.Singleton;
import com.belnevia.jslibrary.Utility;
import com.belnevia.jslibrary.http.FileManager;
import com.belnevia.providers.DownloadManager;
import com.belnevia.scc.api.internal.application.TAppRunType;
import com.belnevia.scc.api.internal.application.TApplication;
import com.belnevia.scc.api.internal.standard.TOSType;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.db.DbManager;
import com.belnevia.sdk.utils.PackageUtils;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.sdk.utils.VersionUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.xml.XMLEntity;
import com.belnevia.zgmzdx.activity.xml.XMLSaxParseUtil;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.application.LauncherModel;
import com.belnevia.zgmzdx.config.UrlConfig;
import com.belnevia.zgmzdx.entity.AppInfo;
import com.belnevia.zgmzdx.entity.UriMatcherAssist;
import com.belnevia.zgmzdx.provider.ApplicationInfo;

import java.io.File;

import javax.inject.Inject;

/**
 * The injector builds one shared instance through the private constructor. It keeps no per-app
 * state, so the same instance serves every application.
 */
@Singleton
public class AppStatus{

    private static final String TAG = "AppStatus";

    /**
     * Origin tags passed to Request.setFrom in startDownload. installApp compares the from_area
     * column against APP_HYBIRD.
     */
    private static final String APP_BUILD_IN       = "APP_BUILD_IN";
    private static final String APP_ANDROID       = "APP_ANDROID";
    private static final String APP_HYBIRD        = "APP_HYBIRD";

    /**
     * One bit per flag, combined with |. covertStatus only combines TASK_ADD (bit 0) with one
     * other flag, as in TASK_ADD | TASK_UPDATE = 0x0041.
     */
    public static final int TASK_NO            = 0x0000;

    public static final int TASK_ADD           = 0x0001;

    public static final int TASK_DOWNLOAD      = 0x0002;

    public static final int TASK_DOWNLOADING   = 0x0004;

    public static final int TASK_PAUSE         = 0x0008;

    public static final int TASK_INSTALL       = 0x0010;

    public static final int TASK_OPEN          = 0x0020;

    public static final int TASK_UPDATE        = 0x0040;

    public static final int TASK_NOT_EXIST     = 0x0080;

    /**
     * Equals 0x000E, the three download-related flags together.
     */
    public static final int TASK_UNION_DOWNLOAD = TASK_PAUSE | TASK_DOWNLOADING | TASK_DOWNLOAD;

    /**
     * Equals 0x0030.
     */
    public static final int TASK_UNION_OPEN     = TASK_INSTALL | TASK_OPEN;

    private DbManager mDbManager;

    private DownloadManager mDownloadManager;

    private AbsApplication mApplication;

    /**
     * Used by openDownload to launch an app from its open URL.
     */
    private UriMatcherAssist mUriMatcherAssist;

    @Inject
    private AppStatus(DownloadManager downloadManager,DbManager dbManager,AbsApplication application,UriMatcherAssist uriMatcherAssist){
        mApplication = application;
        mDownloadManager = downloadManager;
        mDbManager = dbManager;
        mUriMatcherAssist = uriMatcherAssist;
    }

    /**
     * Returns one TASK_* flag, ORed with TASK_ADD where the app is not yet in the launcher
     * database. It starts from TASK_OPEN, which is kept in two cases: a built-in app already on
     * the desktop, and a non-built-in Android app that is not installed but whose open URL still
     * resolves to an activity. OS types other than Hybird and Android give TASK_NO.
     */
    public final int covertStatus(Context context,TApplication app){
        int status = TASK_OPEN;
        Log.v(TAG, "covertStatus application.getId():"+app.getId()+" "+app.getName()+" "+app.getRunType()+" "+app.getOsType()+" "+app.getOpenUrl());
        if (app.getOsType() == TOSType.Hybird){// hybird app
            // Hybrid app already on the desktop: its local JS entry file decides between update
            // and open, and the download state decides when that file is missing.
            if(LauncherModel.queryItemInDatabase(context, app.getId())){//是否已经添加到桌面
                String path = Utility.getJsUrlFromopenUrl(context,app.getOpenUrl());
                if(Utility.jsFileExsit(path)){
                    // checkHybirdVersion is true when config.xml is missing or empty, or when
                    // VersionUtils.checkVersion(local, server) holds.
                    if(checkHybirdVersion(path,app.getDetailInfo().getVersion())){
                        status =  TASK_UPDATE;
                    }else
                        status = TASK_OPEN;
                }else{
                    // Files missing: no AppInfo record gives TASK_NO | TASK_DOWNLOAD =
                    // TASK_DOWNLOAD, and a running download gives TASK_DOWNLOADING.
                    status = converDownloadStatus(app.getInstallUrl(),TASK_NO);
                }
            }else{
                // Same checks for an app not yet on the desktop, but every result carries
                // TASK_ADD. For example, files missing and nothing recorded gives 0x0001 | 0x0002
                // = 0x0003.
                String path = Utility.getJsUrlFromopenUrl(context,app.getOpenUrl());
                if(Utility.jsFileExsit(path)){
                    if(checkHybirdVersion(path,app.getDetailInfo().getVersion())){
                        status =  TASK_ADD | TASK_UPDATE;
                    }else{
                        status = TASK_ADD | TASK_OPEN;
                    }
                }else
                    status = converDownloadStatus(app.getInstallUrl(),TASK_ADD);
            }
        }else if(app.getOsType() == TOSType.Android){
            if (app.getRunType() == TAppRunType.BUILD_IN){// buildin app
                XMLEntity buildApp = null;
                try {
                    // The first path segment of the open URL is the key into the built-in app
                    // mapping parsed from XML. A malformed URL, or one with no path segment,
                    // throws and is caught here, leaving buildApp null so the app reports
                    // TASK_NOT_EXIST.
                    Uri openUri = Uri.parse(app.getOpenUrl());
                    String id = openUri.getPathSegments().get(0);
                    buildApp = XMLSaxParseUtil.getInstance().mappingParseXml().get(id);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                if (buildApp == null){
                    status = TASK_NOT_EXIST;
                }else if(LauncherModel.queryItemInDatabase(context, app.getId()) == false){
                    status = TASK_ADD;
                }
            }else{
                Log.v(TAG, "application.getOpenUrl() = " + app.getOpenUrl());
                if(LauncherModel.queryItemInDatabase(context, app.getId())) { // db append
                    // For non-built-in Android apps the open URL is passed to getPackageInfo as
                    // the package to look up.
                    PackageInfo info = PackageUtils.getPackageInfo(context,app.getOpenUrl());
                    if(info != null){// has install
                        Log.v(TAG, "info.versionCode:"+info.versionCode+"  "+ app.getDetailInfo().getVersion());
                        if (VersionUtils.checkVersion(info.versionName,app.getDetailInfo().getVersion())){
                            int s = converDownloadStatus(app.getInstallUrl(),TASK_NO);
                            // Installed, and VersionUtils.checkVersion holds for the installed and
                            // server versions. An active download keeps TASK_DOWNLOADING and a
                            // finished file keeps TASK_INSTALL; every other download state,
                            // including paused or none, becomes TASK_UPDATE.
                            status = s == TASK_DOWNLOADING ? TASK_DOWNLOADING : ( s == TASK_INSTALL ? TASK_INSTALL : TASK_UPDATE);
                        }else
                            status =  TASK_OPEN;
                    }else if(!PackageUtils.isIntentAvailable(context,UriMatcherAssist.getIntent(context,app.getOpenUrl()))) // not install
                        status = converDownloadStatus(app.getInstallUrl(),TASK_NO);
                }else{
                    PackageInfo info = PackageUtils.getPackageInfo(context,app.getOpenUrl());
                    if(info != null){// has install
                        Log.v(TAG, "no db info.versionCode:"+info.versionCode+"  "+ app.getDetailInfo());
                        if (VersionUtils.checkVersion(info.versionName,app.getDetailInfo().getVersion())){
                            int s = converDownloadStatus(app.getInstallUrl(),TASK_NO);
                            // Same mapping as above with TASK_ADD ORed in. For example, a running
                            // download gives 0x0001 | 0x0004 = 0x0005.
                            status = s == TASK_DOWNLOADING ? TASK_ADD | TASK_DOWNLOADING : ( s == TASK_INSTALL ? TASK_ADD | TASK_INSTALL : (TASK_ADD | TASK_UPDATE));
                        }else
                            status =  (TASK_ADD);
                    }else if(!PackageUtils.isIntentAvailable(context,UriMatcherAssist.getIntent(context,app.getOpenUrl()))) // not install
                        status = converDownloadStatus(app.getInstallUrl(),TASK_ADD);
                }
            }

        }else{
            status = TASK_NO;
        }
        return status;
    }

    /**
     * ORs into the given base status the flag for the install URL's download. Running or pending
     * gives TASK_DOWNLOADING, paused gives TASK_PAUSE, and finished with the file present gives
     * TASK_INSTALL. No AppInfo record, a failed download, a finished download whose file is gone,
     * or any unlisted status gives TASK_DOWNLOAD.
     */
    public final int converDownloadStatus(String url,int status){
        AppInfo appInfo = mDbManager.findById(url,AppInfo.class);
        if(appInfo == null)
            return status | TASK_DOWNLOAD;
        else
            switch (mDownloadManager.getStatus(appInfo.getDownloadId())) {
                case DownloadManager.STATUS_RUNNING:
                case DownloadManager.STATUS_PENDING:
                    return status | TASK_DOWNLOADING;

                case DownloadManager.STATUS_SUCCESSFUL:
                    File file = mDownloadManager.getDownloadFile(appInfo.getDownloadId());
                    if(file != null && file.exists())
                        return status | TASK_INSTALL;
                    else
                        return status | TASK_DOWNLOAD;

                case DownloadManager.STATUS_FAILED:
                    return status | TASK_DOWNLOAD;

                case DownloadManager.STATUS_PAUSED:
                    return status | TASK_PAUSE;
            }
        return status | TASK_DOWNLOAD;
    }

    /**
     * Maps a status to a button label. Any status with TASK_ADD set shows the add label. Otherwise
     * 0xFFFE clears bit 0 and the remainder must be exactly one flag; a mix such as 0x0006 matches
     * no case and falls to the add label.
     */
    public final int convertRes(int status){
        if((status & TASK_ADD) == TASK_ADD){
            return R.string.market_app_add;
        }else{
            switch(0xFFFE & status){
                case TASK_DOWNLOADING:
                    return R.string.market_app_cancel;

                // A paused download offers download again, which matches action: it starts a fresh
                // download.
                case TASK_PAUSE:
                    return R.string.market_app_download;

                case TASK_DOWNLOAD:
                    return R.string.market_app_download;

                case TASK_NO:
                    return R.string.market_app_add;


                case TASK_INSTALL:
                    return R.string.market_app_install;

                case TASK_OPEN:
                    return R.string.market_app_open;

                case TASK_UPDATE:
                    return R.string.market_app_update;

                // An unknown built-in app still shows the open label, while action does nothing
                // for it.
                case TASK_NOT_EXIST:
                    return R.string.market_app_open;
            }
            return R.string.market_app_add;
        }
    }

    /**
     * Substitutes defaultRes whenever the mapped label is the add label, which covers TASK_ADD
     * states, TASK_NO and unmatched masks alike.
     */
    public final int convertRes(int status,int defaultRes){
        int res = convertRes(status);
        return res == R.string.market_app_add ? defaultRes : res;
    }

    /**
     * Performs the step the status offers and returns the status to show next. TASK_ADD adds the
     * desktop entry first, then the remaining flag picks the step. For example, 0x0003 adds the
     * app, starts a download and returns TASK_DOWNLOADING; TASK_ADD alone masks to 0, matches no
     * case and returns TASK_OPEN.
     */
    public final int action(Context context,TApplication application,int status){
        int newStatus = TASK_OPEN;
        if((status & TASK_ADD) == TASK_ADD){
            addAppToDesktop(application);
        }
        switch(0xFFFE & status){
            case TASK_DOWNLOADING:
                // Tapping during a download cancels it: the record and the download are removed,
                // so the next state is TASK_DOWNLOAD.
                removeDownload(application);
                newStatus = TASK_DOWNLOAD;
                break;

            case TASK_PAUSE:
                // A paused download is not resumed. startDownload enqueues a new request and saves
                // a new AppInfo.
                startDownload(context,application);
                newStatus = TASK_DOWNLOADING;
                break;

            case TASK_DOWNLOAD:
                startDownload(context,application);
                newStatus = TASK_DOWNLOADING;
                break;

            case TASK_INSTALL:
                // installDownload only hands the file on, so the outcome is unknown here and
                // TASK_INSTALL is returned unchanged.
                installDownload(application);
                newStatus = TASK_INSTALL;
                break;

            case TASK_OPEN:
                openDownload(context,application);
                newStatus = TASK_OPEN;
                break;

            case TASK_UPDATE:
                startDownload(context,application);
                newStatus = TASK_DOWNLOADING;
                break;

            case TASK_NOT_EXIST:
                newStatus = TASK_NOT_EXIST;
                break;
        }
        return newStatus;
    }

    /**
     * Copies the app's id, name, icon URL, install and open URLs and run type into a launcher
     * ApplicationInfo, then inserts or updates it through the launcher model. mApplication must be
     * a LauncherApplication, or the cast throws ClassCastException.
     */
    public void addAppToDesktop(TApplication application){
        Log.v(TAG, "addAppToDesktop");
        com.belnevia.zgmzdx.provider.ApplicationInfo info = new com.belnevia.zgmzdx.provider.ApplicationInfo();
        info.appId = application.getId();
        info.title = application.getName();
        info.iconUrl = UrlConfig.getAppIconUrl(application.getIcon());
        info.intallUrl = application.getInstallUrl();
        info.openUrl = application.getOpenUrl();
        info.runType = application.getRunType().getValue();
        ((LauncherApplication)mApplication).getModel().insertOrUpdateInDatabase(mApplication.getApplicationContext(), info);
    }

    /**
     * Enqueues a download of the install URL and saves its id in an AppInfo whose request URL is
     * the install URL, the value the other methods pass to findById. On a null or unparseable URL
     * it shows a toast and returns before enqueueing or saving anything.
     */
    public void startDownload(Context mContext,TApplication application){
        Log.v(TAG, "startDownload:"+application.getInstallUrl());
        DownloadManager.Request request = null;
        try {
            Uri srcUri = Uri.parse(application.getInstallUrl());
            request = new DownloadManager.Request(srcUri);
            request.setTitle(application.getName());
        }catch (NullPointerException e){
            e.printStackTrace();
            ToastUtils.showToast(mContext,R.string.version_update_uri_err);
            return;
        }
        catch (IllegalArgumentException e){
            e.printStackTrace();
            ToastUtils.showToast(mContext,R.string.version_update_uri_err);
            return;
        }

        // Request type by app kind: hybrid packages get a custom MIME type and ordinary Android
        // apps the APK MIME type. Built-in apps get only an origin tag, and other OS types get
        // neither.
        if (application.getOsType() == TOSType.Hybird){// hybird app
            request.setFrom(APP_HYBIRD);
            request.setMimeType("application/vnd.android.hybird");
        }else if(application.getOsType() == TOSType.Android){
            if (application.getRunType() == TAppRunType.BUILD_IN){// buildin app
                request.setFrom(APP_BUILD_IN);
            }else{
                request.setMimeType("application/vnd.android.package-archive");
                request.setFrom(APP_ANDROID);
            }
        }

        // The returned id is the only link between the download and the app, so status queries
        // find the download only once it is saved below.
        long downloadId = mDownloadManager.enqueue(request);

        //download info
        AppInfo appInfo = new AppInfo();
        appInfo.setDownloadId(downloadId);
        appInfo.setRequestUrl(application.getInstallUrl());
        mDbManager.save(appInfo);
    }

    /**
     * Cancels the app's download by deleting the AppInfo record and removing the download by id.
     * With no record it only logs.
     */
    public void removeDownload(TApplication application){
        Log.v(TAG, "pauseDownload");
        AppInfo appInfo = mDbManager.findById(application.getInstallUrl(),AppInfo.class);
        if(appInfo == null){
            Log.v(TAG, "no appInfo");
            return ;
        }else{
            mDbManager.delete(appInfo);
            mDownloadManager.remove(appInfo.getDownloadId());
        }
    }


    /**
     * Hybrid packages go through installApp with the download id. Android packages are installed
     * from the downloaded file; if that file is gone, the download is removed and a toast is
     * shown.
     */
    public void installDownload(TApplication application)  {
        Log.v(TAG, "installDownload");
        AppInfo appInfo = mDbManager.findById(application.getInstallUrl(),AppInfo.class);
        if(appInfo == null){
            Log.v(TAG, "no appInfo");
            return ;
        }else{
            if (application.getOsType() == TOSType.Hybird){// hybird app
                installApp(appInfo.getDownloadId());
            }else if(application.getOsType() == TOSType.Android){

                File f = mDownloadManager.getDownloadFile(appInfo.getDownloadId());
                if(f != null && f.exists()){
                    PackageUtils.installNormal(mApplication, f.getPath());
                }else{
                    mDownloadManager.remove(appInfo.getDownloadId());
                    ToastUtils.showToast(mApplication,R.string.download_no_application_title);
                }
            }
        }
    }

    /**
     * Reads the download's row and, if it succeeded, opens its local URI with ACTION_VIEW and the
     * stored media type, as a new task with read permission granted. Hybrid downloads are pinned
     * to this app's own package. No row returns quietly, and a non-successful status shows a
     * download error toast.
     */
    public void installApp(long downloadId){

        Cursor cursor = mDownloadManager.query(new DownloadManager.Query().setFilterById(downloadId));

        try {
            cursor.moveToFirst();
            if (cursor.isAfterLast()) {
                return;
            }

            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            String strUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            String miniType = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
            String title = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
            String from = cursor.getString(cursor.getColumnIndex("from_area"));
            String fromData = cursor.getString(cursor.getColumnIndex("from_data"));
            Log.v("ddd", "openCurrentDownload title "+title+" strUri:"+strUri+" miniType:"+miniType+" from:"+from+" fromData:"+fromData+" status:"+status);
            if(status == DownloadManager.STATUS_SUCCESSFUL){
                Uri uri = Uri.parse(strUri);
                // Opening the descriptor checks the file can be read. If it throws, the catch
                // removes the download and reports the app as missing.
                mApplication.getContentResolver().openFileDescriptor(uri, "r");
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                installIntent.setDataAndType(uri, miniType);
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installIntent.putExtra("EXTRA_INSTALL_NAME",title);
                if(APP_HYBIRD.equals(from))
                    installIntent.setPackage(mApplication.getPackageName());
                mApplication.startActivity(installIntent);
                return;
            }else{
                ToastUtils.showToast(mApplication,R.string.download_error);
            }
        }catch (Exception e){
            e.printStackTrace();
            mDownloadManager.remove(downloadId);
            ToastUtils.showToast(mApplication,R.string.download_no_application_title);
        }finally{
            cursor.close();
        }
    }

    /**
     * Launches the app by its open URL, and hybrid apps also pass their name. Other OS types do
     * nothing.
     */
    public void openDownload(Context mContext,TApplication application) {
        Log.v(TAG, "openDownload");
        if(application.getOsType() == TOSType.Hybird){

            String appname = application.getName();
            mUriMatcherAssist.startActvity(mContext,application.getOpenUrl(),appname,application.getId());
        }else if(application.getOsType() == TOSType.Android){
            mUriMatcherAssist.startActvity(mContext,application.getOpenUrl(),application.getId());
        }


    }

    /**
     * Returns the byte count the download manager reports for the app's download, or 0 when no
     * download is recorded for the install URL.
     */
    public int getDownloadBytes(TApplication application){
        Log.v(TAG, "getDownloadBytes");
        AppInfo appInfo = mDbManager.findById(application.getInstallUrl(),AppInfo.class);
        if(appInfo == null){
            Log.v(TAG, "no appInfo");
            return 0;
        }else{
            return mDownloadManager.getDownloadBytes(appInfo.getDownloadId());
        }
    }

    private boolean checkHybirdVersion(String path,String server){
        Log.d(TAG, "newVersion--> " + server);
        boolean isUpdate = false;

        try {
            String path1 = path.replace("file://", "").replace("index.html", "config.xml");
            File file = new File(path1);
            if(null != file && file.exists()){
                String fileContent = FileManager.readTxtFile(path1);

                if(null != fileContent && 0 != fileContent.length()){
                    Log.d(TAG, "fileContent : " + fileContent);

                    // For example, '<widget><version>1.2</version></widget>' yields '1.2'. Without
                    // a <version> tag str1[1] throws, the catch logs it and the result stays
                    // false.
                    String[] str1 = fileContent.split("<version>");
                    String[] str2 = str1[1].split("</version>");

                    String local = str2[0];
                    Log.d(TAG, "versionStr : " + local);
                    isUpdate = VersionUtils.checkVersion(local, server);
                }else{
                    isUpdate = true;
                    Log.d(TAG, "content is null : " + path1);
                }
            }else{
                //is not exists
                isUpdate = true;
                Log.d(TAG, "not exists : " + path1);
            }

        }catch (Exception e){
            e.printStackTrace();
            Log.e(TAG, "checkHybirdVersion---> " + e.toString());
        }

        return isUpdate;
    }

}
