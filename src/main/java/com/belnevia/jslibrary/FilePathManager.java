/*
 * Builds absolute paths for the hybrid apps' directories, all under a folder named after the
 * package on external storage; it only forms strings and creates no folder.
 */
package com.belnevia.jslibrary;

import android.content.Context;
import android.os.Environment;

/**
 * 混合应用使用的目录,都在外部存储的 &lt;包名&gt; 目录下
 */
public class FilePathManager {

    private static String getRootPath(Context context) {
        // Example: package a.b gives <external storage>/a.b, so getFileJsAppPath returns <external
        // storage>/a.b/download/app/js/apps.
        return Environment.getExternalStorageDirectory() + "/" + context.getPackageName();
    }

    /** js 根目录(js 库、下载文件),结尾不带"/" */
    public static String getFileJsPath(Context context) {
        return getRootPath(context) + "/download/app/js";
    }

    /** 已安装的混合应用目录,每个应用一个子目录,结尾不带"/" */
    public static String getFileJsAppPath(Context context) {
        return getFileJsPath(context) + "/apps";
    }

    /** 拍照目录,结尾带"/" */
    public static String getFileCameraPath(Context context) {
        return getRootPath(context) + "/camera/";
    }

    /** 图片和附件缓存目录,结尾带"/" */
    public static String getFileCachePhotoPath(Context context) {
        return getRootPath(context) + "/cache/photo/";
    }
}
