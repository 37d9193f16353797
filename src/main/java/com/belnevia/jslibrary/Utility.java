/*
 * Shared helpers for the hybrid-app layer: a connectivity check, a loading dialog and a message
 * dialog kept in static fields, MIME lookup, a two-way language choice, and mapping of open URLs
 * to local page files. The dialog show and close methods go through runOnMain, so a caller on any
 * thread gets its dialog built on the main looper. Each show closes the previous dialog of its
 * kind first, so at most one of each is held.
 */
package com.belnevia.jslibrary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;

/**
 * 混合应用的公共方法:网络检查、加载框、提示框、文件类型、语言和本地应用地址
 */
public class Utility {

    /** 语言:中文 */
    public static final int LANGUAGE_CHINESE = 0;

    /** 语言:英文(及其他) */
    public static final int LANGUAGE_ENGLISH = 1;

    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private static final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private static Dialog mLoadingDialog;

    private static Dialog mCustomDialog;

    public static boolean CheckNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 对话框只能在主线程创建,js 接口的线程调用时转到主线程 */
    private static void runOnMain(Runnable r) {
        // Already on the main thread, so the work runs at once, before the call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mMainHandler.post(r);
        }
    }

    public static void showLoadingDialog(final Context context, final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Closing first keeps one loading dialog at a time; this already runs on main, so
                // the nested close runs inline.
                closeLoadingDialog();
                mLoadingDialog = new Dialog(context, R.style.custom_dialog_style);
                mLoadingDialog.setContentView(R.layout.dialog_loading);
                ((TextView) mLoadingDialog.findViewById(R.id.dialog_loading_text)).setText(msg);
                mLoadingDialog.show();
            }
        });
    }

    public static void closeLoadingDialog() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                    mLoadingDialog = null;
                }
            }
        });
    }

    public static boolean loadingDialogIsShowing() {
        // Not routed through runOnMain. Right after a show from another thread the posted work may
        // not have run yet, and this returns false.
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    /** 带标题、内容和确定按钮的提示框,点确定时调用 onConfirm */
    public static void showCustomDialog(final Context context, final String title, final String content,
            final View.OnClickListener onConfirm) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                closeCustomDialog();
                AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                        .setPositiveButton(android.R.string.ok, null).show();
                // The button exists only after show(). This listener replaces the default handler,
                // so a tap runs onConfirm but does not dismiss the dialog by itself.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(onConfirm);
                mCustomDialog = dialog;
            }
        });
    }

    /**
     * Unlike the other dialog methods, this runs on the calling thread.
     */
    public static void closeCustomDialog() {
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
            mCustomDialog = null;
        }
    }

    /** 按扩展名取文件的 MIME 类型,未知时为 null */
    public static String getMIMEType(File file) {
        String name = file.getName();
        // The last dot is used, so photo.tar.gz gives gz; a name without a dot gives null.
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.US));
    }

    /** 当前界面语言: {@link #LANGUAGE_CHINESE} 或 {@link #LANGUAGE_ENGLISH} */
    public static int getLanguge(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Only the language code is checked, so zh_CN and zh_TW both map to Chinese and every
        // other language maps to English.
        return "zh".equals(locale.getLanguage()) ? LANGUAGE_CHINESE : LANGUAGE_ENGLISH;
    }

    /**
     * 把含"Hybird/"的打开地址转成本地页面地址: "Hybird/"后到"?"前的部分是应用目录(可带页面),
     * 没有页面时为该目录下的 index.html。得到 file://&lt;应用目录&gt;/&lt;应用&gt;/index.html;不是混合应用时为 ""
     */
    public static String getJsUrlFromopenUrl(Context context, String openUrl) {
        if (openUrl == null || !openUrl.contains("Hybird/")) {
            return "";
        }
        String app = openUrl.substring(openUrl.lastIndexOf("Hybird/") + "Hybird/".length()).split("\\?")[0];
        while (app.endsWith("/")) {
            app = app.substring(0, app.length() - 1);
        }
        // A path already ending in .html names a page and is kept as it is.
        if (!app.endsWith(".html")) {
            app = app + "/index.html";
        }
        return "file://" + FilePathManager.getFileJsAppPath(context) + "/" + app;
    }

    /** 本地页面文件是否存在,地址可带"file://" */
    public static boolean jsFileExsit(String jsUrl) {
        if (jsUrl == null || jsUrl.length() == 0) {
            return false;
        }
        return new File(jsUrl.replace("file://", "")).isFile();
    }
}
