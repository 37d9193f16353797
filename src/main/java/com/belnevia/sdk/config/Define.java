package com.belnevia.sdk.config;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircularBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Shared image display options. Callers copy them with createSimpleBuild().cloneFrom(..) and add
 * their own placeholder images.
 */
public class Define {
    /** Cached in memory and on disc, decoded as RGB_565. */
    public static final DisplayImageOptions NORMAL_OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

    /** As NORMAL_OPTIONS, shown cut to a circle (avatars). */
    public static final DisplayImageOptions CIRCULAR_OPTIONS = new DisplayImageOptions.Builder()
            .cloneFrom(NORMAL_OPTIONS).considerExifParams(true).displayer(new CircularBitmapDisplayer()).build();

    /** As NORMAL_OPTIONS, shown with rounded corners. */
    public static final DisplayImageOptions ROOUND_OPTIONS = new DisplayImageOptions.Builder()
            .cloneFrom(NORMAL_OPTIONS).displayer(new RoundedBitmapDisplayer(10)).build();
}
