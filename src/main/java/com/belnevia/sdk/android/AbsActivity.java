package com.belnevia.sdk.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevia.sdk.config.IConfig;
import com.belnevia.sdk.model.command.CommandExecutor;
import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;
import com.belnevia.sdk.model.guice.GuicerLoader;
import com.belnevia.sdk.service.AppManager;
import com.belnevia.sdk.ui.view.advance.title.TitleBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Base screen: injects its @Inject fields before the subclass's onCreate body, puts the title bar
 * (see {@link ITitle}) above the content view, and offers progress, navigation, commands and image
 * picking.
 */
public abstract class AbsActivity extends Activity implements ITitle, CommandExecutor.OnCommandListener {

    private final WindowHelper helper = new WindowHelper() {
        @Override
        Context context() {
            return AbsActivity.this;
        }

        @Override
        void startForResult(Intent intent, int requestCode) {
            startActivityForResult(intent, requestCode);
        }

        @Override
        void returnImageUri(String imageUri) {
            onReturnImageUri(imageUri);
        }

        @Override
        void returnBitmap(String uri, ImageView imageView, Bitmap bitmap, File file) {
            onReturnBitmap(uri, imageView, bitmap, file);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GuicerLoader.inject(this);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        helper.hideProgress();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        if (getTitleOperation() == 0) {
            super.setContentView(layoutResID);
        } else {
            setContentView(getLayoutInflater().inflate(layoutResID, null));
        }
    }

    @Override
    public void setContentView(View view) {
        if (getTitleOperation() == 0) {
            super.setContentView(view);
            return;
        }
        TitleBar titleBar = new TitleBar(this);
        super.setContentView(WindowHelper.frame(this, titleBar, view));
        titleBar.setWindow(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        helper.onActivityResult(requestCode, resultCode, data);
    }

    public IConfig getConfig() {
        return getApplicationZ().getPreferenceConfig();
    }

    public AbsApplication getApplicationZ() {
        return AbsApplication.getApplication();
    }

    public Activity getActivityZ() {
        return this;
    }

    public ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    public void showProgress() {
        helper.showProgress();
    }

    public void hideProgress() {
        helper.hideProgress();
    }

    public void doActivity(Class<?> cls) {
        helper.doActivity(cls, null);
    }

    public void doActivity(Class<?> cls, Bundle extras) {
        helper.doActivity(cls, extras);
    }

    /** Runs the registered commands on the request off the main thread; replies come to onCommandSuccess. */
    public void doCommand(Request request) {
        CommandExecutor.getInstance().execute(request, this);
    }

    @Override
    public void onCommandSuccess(Response response) {
    }

    /** An unread-count change; -1 means "read the stored count". */
    public void onMessageNotify(long count) {
    }

    public void doCamera() {
        doCamera(false);
    }

    /** Takes a photo (crop: cut square afterwards); the result comes to onReturnImageUri. */
    public void doCamera(boolean crop) {
        helper.doCamera(crop);
    }

    public void doGallery() {
        doGallery(false);
    }

    /** Picks a gallery image (crop: cut square afterwards); the result comes to onReturnImageUri. */
    public void doGallery(boolean crop) {
        helper.doGallery(crop);
    }

    /** The picked image as a "file://" uri. */
    public void onReturnImageUri(String imageUri) {
    }

    /** Decodes the image at uri off the main thread; the result comes to onReturnBitmap. */
    public void decodeBitmap(String uri, ImageView imageView) {
        helper.decodeBitmap(uri, imageView);
    }

    /**
     * The decoded image and the JPEG file to upload (both null when the image could not be read).
     * By default the bitmap is shown in the ImageView.
     */
    public void onReturnBitmap(String uri, ImageView imageView, Bitmap bitmap, File file) {
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public int getTitleOperation() {
        return 0;
    }

    @Override
    public CharSequence returnTitleName() {
        return null;
    }

    @Override
    public int returnBackView() {
        return 0;
    }

    @Override
    public int returnActionView() {
        return 0;
    }

    @Override
    public boolean onTitleBarViewCreated(TextView title) {
        return false;
    }

    @Override
    public void onBackViewCreated(View v) {
    }

    @Override
    public void onGoViewCreated(View v) {
    }

    @Override
    public void onBackAction() {
    }

    @Override
    public void onGoAction() {
    }
}
