/* Stand-in replacement for Universal Image Loader (written from this project's callers): shows the bitmap fading in. */
package com.nostra13.universalimageloader.core.display;

import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public class FadeInBitmapDisplayer implements BitmapDisplayer {

    private final int durationMillis;

    public FadeInBitmapDisplayer(int durationMillis) {
        this.durationMillis = durationMillis;
    }

    @Override
    public void display(Bitmap bitmap, ImageView imageView) {
        imageView.setImageBitmap(bitmap);
        AlphaAnimation fade = new AlphaAnimation(0, 1);
        fade.setDuration(durationMillis);
        fade.setInterpolator(new DecelerateInterpolator());
        imageView.startAnimation(fade);
    }
}
