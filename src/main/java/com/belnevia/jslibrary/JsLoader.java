/*
 * Installs the bundled js library by copying each file listed under the assets folder into a
 * same-named folder below the js root. After the copy it records in preferences that the install
 * happened and which version it was. The callback then runs whatever the outcome.
 */
package com.belnevia.jslibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import com.belnevia.jslibrary.http.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 安装应用自带的 js 库:把 assets/jslibrary 下的文件复制到 &lt;js 根目录&gt;/jslibrary,
 * 成功后在 "js_config" 中记下已安装及其版本。无论成功与否都回调 onFinish
 */
public class JsLoader {

    private static final String TAG = "JsLoader";

    /** assets 中 js 库的目录,也是安装后的目录名 */
    private static final String ASSETS_DIR = "jslibrary";

    public interface Callback {
        void onFinish();
    }

    public static void load(Context context, Callback callback, String version) {
        try {
            File dir = new File(FilePathManager.getFileJsPath(context), ASSETS_DIR);
            // The target folder is created first so each FileOutputStream below has a parent.
            dir.mkdirs();
            AssetManager assets = context.getAssets();
            // assets.list gives only the names directly under the folder; each is copied to a file
            // of the same name.
            for (String name : assets.list(ASSETS_DIR)) {
                InputStream in = assets.open(ASSETS_DIR + "/" + name);
                OutputStream out = new FileOutputStream(new File(dir, name));
                try {
                    FileManager.copy(in, out);
                } finally {
                    in.close();
                    out.close();
                }
            }
            // Reached only when every file was copied without an IOException, so the flag and
            // version are written only after the whole copy succeeds.
            SharedPreferences.Editor editor = context.getSharedPreferences("js_config", Context.MODE_PRIVATE).edit();
            editor.putInt("key_jsLibrary_assets_update", 1);
            editor.putString("key_jslibrary_version_code_update", version);
            editor.commit();
        } catch (IOException e) {
            Log.e(TAG, "load js library e--> " + e);
        } finally {
            // Runs on success and on an IOException alike, so the caller always continues; a
            // failure is only logged.
            callback.onFinish();
        }
    }
}
