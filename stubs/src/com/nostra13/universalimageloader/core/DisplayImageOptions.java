/* Stand-in replacement for Universal Image Loader (maker's fork with createSimpleBuild/cloneFrom, written from this project's callers): per-request display options. */
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public final class DisplayImageOptions {

    /**
     * Same-package code reads these fields directly; the library exposes them only through getters
     * such as isCacheInMemory and shouldShowImageOnLoading, which this stub lacks.
     */
    final int imageResOnLoading;
    final int imageResForEmptyUri;
    final int imageResOnFail;
    final boolean resetViewBeforeLoading;
    final boolean cacheInMemory;
    final boolean cacheOnDisc;
    final boolean considerExifParams;
    final ImageScaleType imageScaleType;
    final Bitmap.Config bitmapConfig;
    final BitmapDisplayer displayer;

    private DisplayImageOptions(Builder b) {
        imageResOnLoading = b.imageResOnLoading;
        imageResForEmptyUri = b.imageResForEmptyUri;
        imageResOnFail = b.imageResOnFail;
        resetViewBeforeLoading = b.resetViewBeforeLoading;
        cacheInMemory = b.cacheInMemory;
        cacheOnDisc = b.cacheOnDisc;
        considerExifParams = b.considerExifParams;
        imageScaleType = b.imageScaleType;
        bitmapConfig = b.bitmapConfig;
        displayer = b.displayer;
    }

    /** A builder with the default options, usually followed by {@link Builder#cloneFrom}. */
    public static Builder createSimpleBuild() {
        return new Builder();
    }

    public static class Builder {
        private int imageResOnLoading;
        private int imageResForEmptyUri;
        private int imageResOnFail;
        private boolean resetViewBeforeLoading;
        private boolean cacheInMemory;
        private boolean cacheOnDisc;
        private boolean considerExifParams;
        private ImageScaleType imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
        private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        /**
         * Defaults to null here; the library's builder starts with a simple displayer that just
         * sets the bitmap on the view.
         */
        private BitmapDisplayer displayer;

        public Builder showImageOnLoading(int imageRes) {
            imageResOnLoading = imageRes;
            return this;
        }

        public Builder showImageForEmptyUri(int imageRes) {
            imageResForEmptyUri = imageRes;
            return this;
        }

        public Builder showImageOnFail(int imageRes) {
            imageResOnFail = imageRes;
            return this;
        }

        public Builder resetViewBeforeLoading(boolean reset) {
            resetViewBeforeLoading = reset;
            return this;
        }

        public Builder cacheInMemory(boolean cache) {
            cacheInMemory = cache;
            return this;
        }

        public Builder cacheOnDisc(boolean cache) {
            cacheOnDisc = cache;
            return this;
        }

        public Builder considerExifParams(boolean consider) {
            considerExifParams = consider;
            return this;
        }

        public Builder imageScaleType(ImageScaleType type) {
            imageScaleType = type;
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config config) {
            bitmapConfig = config;
            return this;
        }

        public Builder displayer(BitmapDisplayer d) {
            displayer = d;
            return this;
        }

        /** Copies every option of {@code options} into this builder. */
        public Builder cloneFrom(DisplayImageOptions options) {
            imageResOnLoading = options.imageResOnLoading;
            imageResForEmptyUri = options.imageResForEmptyUri;
            imageResOnFail = options.imageResOnFail;
            resetViewBeforeLoading = options.resetViewBeforeLoading;
            cacheInMemory = options.cacheInMemory;
            cacheOnDisc = options.cacheOnDisc;
            considerExifParams = options.considerExifParams;
            imageScaleType = options.imageScaleType;
            bitmapConfig = options.bitmapConfig;
            displayer = options.displayer;
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(this);
        }
    }
}
