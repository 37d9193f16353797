/* Stand-in replacement for Universal Image Loader (written from this project's callers): puts a loaded bitmap into its view. */
package com.nostra13.universalimageloader.core.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface BitmapDisplayer {
    void display(Bitmap bitmap, ImageView imageView);
}
