/* Stand-in replacement for Universal Image Loader (written from this project's callers): where the disc cache lives. */
package com.nostra13.universalimageloader.utils;

import android.content.Context;

import java.io.File;

public final class StorageUtils {

    private StorageUtils() {
    }

    /** The loader's own cache directory, {@code <app cache dir>/uil-images}, created if missing. */
    public static File getIndividualCacheDirectory(Context context) {
        // Always the internal cache dir here; the real one prefers external storage.
        File dir = new File(context.getCacheDir(), "uil-images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
