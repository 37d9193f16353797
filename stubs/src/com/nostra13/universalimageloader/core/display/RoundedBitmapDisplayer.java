/* Stand-in replacement for Universal Image Loader (written from this project's callers): shows the bitmap with rounded corners. */
package com.nostra13.universalimageloader.core.display;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

public class RoundedBitmapDisplayer implements BitmapDisplayer {

    private final int cornerRadiusPixels;

    public RoundedBitmapDisplayer(int cornerRadiusPixels) {
        this.cornerRadiusPixels = cornerRadiusPixels;
    }

    @Override
    public void display(Bitmap bitmap, ImageView imageView) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                cornerRadiusPixels, cornerRadiusPixels, paint);
        imageView.setImageBitmap(out);
    }
}
