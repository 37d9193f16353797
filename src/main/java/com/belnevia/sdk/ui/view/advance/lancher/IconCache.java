package com.belnevia.sdk.ui.view.advance.lancher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Launcher icons by URL, resampled to the icon size, kept in memory and as PNG files under the
 * cache directory so that a later start finds them without downloading. Safe to use from the
 * loader thread.
 */
public class IconCache {

    private final Context mContext;
    private final File mDir;
    /**
     * The map is touched only inside the synchronized getIcon.
     */
    private final HashMap<String, Bitmap> mCache = new HashMap<String, Bitmap>();
    private Bitmap mDefaultBitmap;

    public IconCache(Context context) {
        mContext = context;
        mDir = new File(context.getCacheDir(), "launcher_icons");
    }

    public void setDefaultBitmap(int resId) {
        mDefaultBitmap = Utilities.createIconBitmap(mContext.getResources().getDrawable(resId), mContext);
    }

    public Bitmap getDefaultBitmap() {
        return mDefaultBitmap;
    }

    /**
     * With a loaded bitmap, stores its resampled icon under the URL and returns it. With null,
     * returns the stored icon, or null when there is none yet (the caller then downloads it).
     */
    public synchronized Bitmap getIcon(String url, Bitmap loaded) {
        if (url == null) {
            // Without a URL nothing is stored; the bitmap is only resampled, and null gives null.
            return Utilities.resampleIconBitmap(loaded, mContext);
        }
        File file = file(url);
        if (loaded != null) {
            Bitmap icon = Utilities.resampleIconBitmap(loaded, mContext);
            mCache.put(url, icon);
            // This is called on every store; it does nothing when the directory exists.
            mDir.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                icon.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                // The partial file is deleted so a later read never decodes a truncated PNG. The
                // icon is still kept in memory and returned.
                file.delete();
            }
            return icon;
        }
        Bitmap icon = mCache.get(url);
        // Memory is checked first, then disk. A decoded file goes into memory, so each URL is read
        // from disk once.
        if (icon == null && file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                icon = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // An unreadable file counts as no stored icon.
                icon = null;
            }
            if (icon != null) {
                mCache.put(url, icon);
            }
        }
        return icon;
    }

    private File file(String url) {
        try {
            return new File(mDir, URLEncoder.encode(url, "UTF-8") + ".png");
        } catch (UnsupportedEncodingException e) {
            // Java platforms always support UTF-8, so this is not reached.
            throw new IllegalStateException(e);
        }
    }
}
