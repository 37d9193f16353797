package com.belnevia.zgmzdx.entity;

import com.belnevia.sdk.db.DbManager;

/**
 * A started app download, stored with DbManager: the install url it was started for (the key)
 * and the download manager's id for it.
 */
public class AppInfo {
    /**
     * The install url is the key, so one record is kept per url.
     */
    @DbManager.Id
    private String requestUrl;
    /**
     * 0 until setDownloadId is called.
     */
    private long downloadId;

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }
}
