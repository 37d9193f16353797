package com.belnevia.zgmzdx.activity.app;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.inject.Singleton;
import com.belnevia.providers.DownloadManager;
import com.belnevia.scc.api.internal.version.TClientVersion;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;

import javax.inject.Inject;

@Singleton
public class VersionStatus {

    private DownloadManager mDownloadManager;

    /**
     * Private constructor: the injector creates the single instance.
     */
    @Inject
    private VersionStatus(DownloadManager downloadManager) {
        this.mDownloadManager = downloadManager;
    }

    /**
     * A null or unparseable URL is caught as NullPointerException or IllegalArgumentException. It
     * is reported by toast when a context is given, and never rethrown.
     */
    public final void startDownload(Context mContext, TClientVersion clientVersion) {
        try {
            Log.d("getURL", clientVersion.getUrl());
            Uri srcUri = Uri.parse(clientVersion.getUrl());
            DownloadManager.Request request = new DownloadManager.Request(srcUri);
            request.setTitle(clientVersion.getUrl().substring(clientVersion.getUrl().lastIndexOf("/") + 1));
            request.setDescription(clientVersion.getNumber());
            request.setMimeType("application/vnd.android.package-archive");
            mDownloadManager.enqueue(request);
        } catch (NullPointerException e) {
            Log.e("VersionStatus", "NullPointerException e--> " + e.toString());
            if (mContext != null)
                ToastUtils.showToast(mContext, R.string.version_update_uri_err);
        } catch (IllegalArgumentException e) {
            Log.e("VersionStatus", "IllegalArgumentException e--> " + e.toString());
            if (mContext != null)
                ToastUtils.showToast(mContext, R.string.version_update_uri_err);
        }
    }

}
