package com.belnevia.sdk.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

/**
 * Decodes a large image (the BitmapRegionDecoder that the image loader's region load hands over) into
 * full-width strips, top to bottom, none larger than MAX_SIDE pixels a side after sampling, so that
 * each can be drawn as one texture.
 */
public class BitmapUtils {
    private static final int MAX_SIDE = 2048;

    /**
     * regionDecoder must be a BitmapRegionDecoder. Any other object throws ClassCastException in
     * both methods below.
     */
    public static void configOptions(BitmapFactory.Options options, Bitmap.Config config) {
        options.inPreferredConfig = config;
    }

    /** Picks the power-of-two sampling that brings the image width within MAX_SIDE. */
    public static void sampleOptions(BitmapFactory.Options options, Object regionDecoder) {
        int width = ((BitmapRegionDecoder) regionDecoder).getWidth();
        int sample = 1;
        // The sample doubles until the sampled width fits. A width of 5000 gives a sample of 4
        // (1250 pixels).
        while (width / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
    }

    public static Bitmap[] decodeBitmaps(Object regionDecoder, BitmapFactory.Options options) {
        BitmapRegionDecoder decoder = (BitmapRegionDecoder) regionDecoder;
        int width = decoder.getWidth();
        int height = decoder.getHeight();
        // The strip height is in source pixels, so each sampled strip stays within MAX_SIDE. A
        // sample of 2 gives 4096-pixel strips.
        int strip = MAX_SIDE * Math.max(1, options.inSampleSize);
        // Ceiling division: a height of 5000 with 4096-pixel strips gives 2 strips, the last one
        // 904 tall.
        Bitmap[] bitmaps = new Bitmap[(height + strip - 1) / strip];
        for (int i = 0; i < bitmaps.length; i++) {
            int top = i * strip;
            bitmaps[i] = decoder.decodeRegion(new Rect(0, top, width, Math.min(height, top + strip)), options);
        }
        return bitmaps;
    }
}
