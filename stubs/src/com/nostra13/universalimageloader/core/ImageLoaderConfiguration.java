/* Stand-in replacement for Universal Image Loader (written from this project's callers): the loader's global settings. */
package com.nostra13.universalimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public final class ImageLoaderConfiguration {

    final Context context;
    final int threadPriority;
    final int threadPoolSize;
    final int memoryCacheSize;
    final long discCacheSize;
    final boolean denyCacheImageMultipleSizesInMemory;
    final FileNameGenerator fileNameGenerator;
    final QueueProcessingType tasksProcessingOrder;
    final int maxImageWidth;
    final int maxImageHeight;

    private ImageLoaderConfiguration(Builder b) {
        context = b.context;
        threadPriority = b.threadPriority;
        threadPoolSize = b.threadPoolSize;
        memoryCacheSize = b.memoryCacheSize;
        discCacheSize = b.discCacheSize;
        denyCacheImageMultipleSizesInMemory = b.denyCacheImageMultipleSizesInMemory;
        fileNameGenerator = b.fileNameGenerator;
        tasksProcessingOrder = b.tasksProcessingOrder;
        maxImageWidth = b.maxImageWidth;
        maxImageHeight = b.maxImageHeight;
    }

    public static class Builder {
        private final Context context;
        private int threadPriority = Thread.NORM_PRIORITY - 2;
        private int threadPoolSize = 3;
        private int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        private long discCacheSize; // 0: unlimited
        private boolean denyCacheImageMultipleSizesInMemory;
        private FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
        private QueueProcessingType tasksProcessingOrder = QueueProcessingType.FIFO;
        private int maxImageWidth;
        private int maxImageHeight;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder threadPriority(int priority) {
            threadPriority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority));
            return this;
        }

        public Builder threadPoolSize(int size) {
            threadPoolSize = size;
            return this;
        }

        /**
         * Any value is accepted, and init turns zero or less into a cache of one byte, whereas
         * Universal Image Loader throws IllegalArgumentException for a size that is not positive.
         */
        public Builder memoryCacheSize(int bytes) {
            memoryCacheSize = bytes;
            return this;
        }

        /**
         * Zero or a negative size is accepted and means no limit, whereas Universal Image Loader
         * throws IllegalArgumentException for it.
         */
        public Builder discCacheSize(int bytes) {
            discCacheSize = bytes;
            return this;
        }

        public Builder denyCacheImageMultipleSizesInMemory() {
            denyCacheImageMultipleSizesInMemory = true;
            return this;
        }

        public Builder discCacheFileNameGenerator(FileNameGenerator generator) {
            fileNameGenerator = generator;
            return this;
        }

        public Builder tasksProcessingOrder(QueueProcessingType type) {
            tasksProcessingOrder = type;
            return this;
        }

        /** Largest size a bitmap is decoded to when its view has no size yet. */
        public Builder memoryCacheExtraOptions(int maxImageWidthForMemoryCache, int maxImageHeightForMemoryCache) {
            maxImageWidth = maxImageWidthForMemoryCache;
            maxImageHeight = maxImageHeightForMemoryCache;
            return this;
        }

        public ImageLoaderConfiguration build() {
            return new ImageLoaderConfiguration(this);
        }
    }
}
