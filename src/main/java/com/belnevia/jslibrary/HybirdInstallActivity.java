/*
 * Unpacks a zip package named by the launching intent's data URI into the app's JS app folder
 * while a dialog-styled screen is shown. onCreate sets the title and starts a background unzip
 * thread, which reports the outcome to a handler that closes the screen and then shows an error
 * toast or broadcasts completion.
 */
package com.belnevia.jslibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import com.belnevia.jslibrary.http.FileManager;

/**
 * 解压安装包的Activity
 */
public class HybirdInstallActivity extends Activity {

    private static final String TAG = "HybirdInstallActivity";
    
    private Uri mPackageURI;
    private static final int WHAT_UNZIP_SUC = 1;
    private static final int WHAT_UNZIP_ERR = -1;
    /**
     * Built without a Looper, so it binds to the thread that constructs the activity and lets the
     * worker thread hand results back for UI work.
     */
    private Handler mHandler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The screen closes on either outcome.
            finish();
            switch (msg.what) {
            case WHAT_UNZIP_ERR:
                ToastUtils.show(HybirdInstallActivity.this, R.string.zip_err);
                break;

            case WHAT_UNZIP_SUC:
                Intent broadIntent = new Intent();
                // Limiting the broadcast to this package keeps it inside the app.
                broadIntent.setPackage(getPackageName());
                broadIntent.setAction("android.intent.action.HYBIRD_INSTALL_COMPLETE");
                sendBroadcast(broadIntent);
                break;
            }
            
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        setContentView(R.layout.dialog_activity);
        
        Log.d(TAG, "HybirdInstallActivity");
        getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
                android.R.drawable.ic_dialog_info);
        Intent intent = getIntent();
        
        String title = intent.getStringExtra("EXTRA_INSTALL_NAME");
        if(!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // The intent must carry a data URI, because its path is the zip that unZip reads.
        mPackageURI = intent.getData();
        Log.v(TAG,"install title:"+title+" mPackageURI:"+mPackageURI);
        
        unZip(HybirdInstallActivity.this.getApplicationContext(), mPackageURI.getPath());
    }

    private void unZip(final Context context, final String zipPath) {
        new Thread(){
            public void run() {
                try {
                    // Waits one second before extracting.
                    Thread.sleep(1000);
                    String outPathString = FilePathManager.getFileJsAppPath(context);
                    FileManager.getInstance().unZipFolder(zipPath,
                            outPathString);
                    mHandler.sendEmptyMessage(WHAT_UNZIP_SUC);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "installDownload e--> " + e.toString());
                    mHandler.sendEmptyMessage(WHAT_UNZIP_ERR);
                }
            }
        }.start();
    }
}
