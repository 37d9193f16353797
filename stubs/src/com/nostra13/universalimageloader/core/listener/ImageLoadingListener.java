/* Stand-in replacement for Universal Image Loader (maker's fork, written from this project's callers): load callbacks, on the main thread. */
package com.nostra13.universalimageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

public interface ImageLoadingListener {

    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, FailReason failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);

    /**
     * Result of {@code ImageLoader.decoderImage}: {@code decoder} is an
     * {@link android.graphics.BitmapRegionDecoder} over the whole loaded image.
     */
    void onLoadingRegionComplete(String imageUri, View view, Object decoder);
}
