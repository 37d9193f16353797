package com.belnevia.sdk.android;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevia.sdk.config.IConfig;
import com.belnevia.sdk.model.command.CommandExecutor;
import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * The members AbsActivity, AbsFragmentActivity and AbsFragment share: progress, navigation, commands,
 * image picking and the default title hooks (see {@link ITitle}). The screen's state lives in its
 * {@link WindowHelper}.
 */
public interface IWindow extends ITitle, CommandExecutor.OnCommandListener {

    /** The screen's own helper (internal to the base classes). */
    WindowHelper windowHelper();

    default IConfig getConfig() {
        return getApplicationZ().getPreferenceConfig();
    }

    default AbsApplication getApplicationZ() {
        return AbsApplication.getApplication();
    }

    default ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    default void showProgress() {
        windowHelper().showProgress();
    }

    default void hideProgress() {
        windowHelper().hideProgress();
    }

    default void doActivity(Class<?> cls) {
        windowHelper().doActivity(cls, null);
    }

    default void doActivity(Class<?> cls, Bundle extras) {
        windowHelper().doActivity(cls, extras);
    }

    /** Runs the registered commands on the request off the main thread; replies come to onCommandSuccess. */
    default void doCommand(Request request) {
        CommandExecutor.getInstance().execute(request, this);
    }

    @Override
    default void onCommandSuccess(Response response) {
    }

    /** An unread-count change; -1 means "read the stored count". */
    default void onMessageNotify(long count) {
    }

    default void doCamera() {
        doCamera(false);
    }

    /** Takes a photo (crop: cut square afterwards); the result comes to onReturnImageUri. */
    default void doCamera(boolean crop) {
        windowHelper().doCamera(crop);
    }

    default void doGallery() {
        doGallery(false);
    }

    /** Picks a gallery image (crop: cut square afterwards); the result comes to onReturnImageUri. */
    default void doGallery(boolean crop) {
        windowHelper().doGallery(crop);
    }

    /** The picked image as a "file://" uri. */
    default void onReturnImageUri(String imageUri) {
    }

    /** Decodes the image at uri off the main thread; the result comes to onReturnBitmap. */
    default void decodeBitmap(String uri, ImageView imageView) {
        windowHelper().decodeBitmap(uri, imageView);
    }

    /**
     * The decoded image and the JPEG file to upload (both null when the image could not be read).
     * By default the bitmap is shown in the ImageView.
     */
    default void onReturnBitmap(String uri, ImageView imageView, Bitmap bitmap, File file) {
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    default int getTitleOperation() {
        return 0;
    }

    @Override
    default CharSequence returnTitleName() {
        return null;
    }

    @Override
    default int returnBackView() {
        return 0;
    }

    @Override
    default int returnActionView() {
        return 0;
    }

    @Override
    default boolean onTitleBarViewCreated(TextView title) {
        return false;
    }

    @Override
    default void onBackViewCreated(View v) {
    }

    @Override
    default void onGoViewCreated(View v) {
    }

    @Override
    default void onBackAction() {
    }

    @Override
    default void onGoAction() {
    }
}
