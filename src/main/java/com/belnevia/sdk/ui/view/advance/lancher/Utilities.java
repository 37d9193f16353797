package com.belnevia.sdk.ui.view.advance.lancher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Icon helpers: every launcher icon is a square bitmap of the launcher icon size. */
public final class Utilities {

    private Utilities() {
    }

    /** Returns the bitmap itself when it already has the icon size, else a resized copy; null stays null. */
    public static Bitmap resampleIconBitmap(Bitmap bitmap, Context context) {
        if (bitmap == null) {
            return null;
        }
        int size = iconSize(context);
        if (bitmap.getWidth() == size && bitmap.getHeight() == size) {
            // This is the same instance, not a copy.
            return bitmap;
        }
        return createIconBitmap(new BitmapDrawable(context.getResources(), bitmap), context);
    }

    /** Draws the drawable centred in an icon-sized square, keeping its aspect ratio. */
    static Bitmap createIconBitmap(Drawable icon, Context context) {
        int size = iconSize(context);
        int w = icon.getIntrinsicWidth();
        int h = icon.getIntrinsicHeight();
        // A drawable without an intrinsic size, such as a colour, fills the whole square.
        if (w <= 0 || h <= 0) {
            w = size;
            h = size;
        } else if (w > h) {
            // For example, with size 48 a 96x64 drawable becomes 48x32 and is drawn at top 8.
            // Integer division rounds down.
            h = size * h / w;
            w = size;
        } else {
            w = size * w / h;
            h = size;
        }
        // ARGB_8888 keeps the margins around a non-square icon transparent.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        int left = (size - w) / 2;
        int top = (size - h) / 2;
        icon.setBounds(left, top, left + w, top + h);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int iconSize(Context context) {
        return context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
    }
}
