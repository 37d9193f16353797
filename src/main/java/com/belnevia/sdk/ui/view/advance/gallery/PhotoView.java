/*
 * Shows one image scaled to fit and centred, and lets pinch, double tap and drag zoom and pan it.
 * Three matrices share the work: mBase fits the content into the view, mUser holds the gesture
 * zoom and pan, and mDisplay is the two combined. mDisplay becomes the image matrix for a drawable
 * and is concatenated onto the canvas for the stacked pieces. Each change of content, size or
 * gesture goes through update(), which recomputes the fit and pulls mUser back so the content
 * stays centred or covers the view edges.
 */
package com.belnevia.sdk.ui.view.advance.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that fits the view and can be zoomed (pinch, double tap) and panned. Besides a normal
 * drawable it shows an image decoded in pieces: {@link #setSplitedBitmaps(Bitmap[])} takes the
 * pieces top to bottom and draws them as one picture. A single tap is a click.
 */
public class PhotoView extends ImageView {

    /**
     * Highest user zoom on top of the fit; pinching keeps the user scale between 1 and this.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private Bitmap[] mPieces;
    private final Matrix mBase = new Matrix();
    private final Matrix mUser = new Matrix();
    private final Matrix mDisplay = new Matrix();
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = userScale();
                // Clamps this step so the resulting user scale stays in [1, MAX_SCALE]. At scale 3
                // a factor of 1.6 becomes 4/3, giving 4; at scale 1.2 a factor of 0.5 becomes
                // 1/1.2, giving 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                mUser.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                update();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles: when zoomed in, a reset returns to the fit; otherwise it zooms 2.5
                // times about the tap point.
                if (userScale() > 1f) {
                    mUser.reset();
                } else {
                    mUser.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                update();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx and dy are how far the finger scrolled since the last event, positive toward
                // left and up, hence negated; update() then limits the pan.
                mUser.postTranslate(-dx, -dy);
                update();
                return true;
            }
        });
    }

    /** Shows the pieces of one image, stacked top to bottom; they replace the drawable. */
    public void setSplitedBitmaps(Bitmap[] bitmaps) {
        // Calls the ImageView version directly, skipping the override below with its own reset and
        // update.
        super.setImageDrawable(null);
        mPieces = bitmaps;
        mUser.reset();
        update();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        mPieces = null;
        // The ImageView constructor can call this before this class's final fields are set, so
        // mUser may still be null here.
        if (mUser != null) {
            mUser.reset();
            update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        mPieces = null;
        mUser.reset();
        update();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        update();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed past the fit, the parent is asked not to intercept, so drags pan the
            // image; at the fit the parent may take the swipe.
            getParent().requestDisallowInterceptTouchEvent(userScale() > 1f);
        }
        // Consuming every event lets both detectors see the whole gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPieces != null) {
            canvas.save();
            canvas.concat(mDisplay);
            int top = 0;
            for (Bitmap piece : mPieces) {
                if (piece != null) {
                    // Pieces start at x 0, each below the last; null pieces are skipped and take
                    // no space, as in update()'s size sum.
                    canvas.drawBitmap(piece, 0, top, mPaint);
                    top += piece.getHeight();
                }
            }
            canvas.restore();
        }
    }

    private float userScale() {
        float[] values = new float[9];
        mUser.getValues(values);
        // Only uniform scales are applied to mUser, so the X scale stands for both axes.
        return values[Matrix.MSCALE_X];
    }

    /** Fits the content into the view, then applies the user's zoom, kept on screen. */
    private void update() {
        // Content size is the widest piece and the summed heights: pieces 800x1000 and 600x500
        // give 800x1500.
        float cw = 0, ch = 0;
        if (mPieces != null) {
            for (Bitmap piece : mPieces) {
                if (piece != null) {
                    cw = Math.max(cw, piece.getWidth());
                    ch += piece.getHeight();
                }
            }
        } else if (getDrawable() != null) {
            cw = getDrawable().getIntrinsicWidth();
            ch = getDrawable().getIntrinsicHeight();
        }
        float w = getWidth(), h = getHeight();
        // Leaves the matrices unchanged with no content or before layout; onSizeChanged runs this
        // again once the view has a size.
        if (cw <= 0 || ch <= 0 || w <= 0 || h <= 0) {
            return;
        }
        // For a 400x600 view and 800x1500 content, s = min(0.5, 0.4) = 0.4, giving 320x600, placed
        // at x 40, y 0.
        float s = Math.min(w / cw, h / ch);
        mBase.setScale(s, s);
        mBase.postTranslate((w - cw * s) / 2, (h - ch * s) / 2);
        mDisplay.set(mBase);
        // mUser is applied after mBase, so gesture focus points and pans are in view pixels.
        mDisplay.postConcat(mUser);
        RectF r = new RectF(0, 0, cw, ch);
        mDisplay.mapRect(r);
        // If the scaled width fits, it is centred; otherwise it is shifted so no gap shows at
        // either edge, e.g. r.left 30 gives dx -30.
        float dx = r.width() <= w ? (w - r.width()) / 2 - r.left : r.left > 0 ? -r.left : r.right < w ? w - r.right : 0;
        float dy = r.height() <= h ? (h - r.height()) / 2 - r.top : r.top > 0 ? -r.top : r.bottom < h ? h - r.bottom : 0;
        // The correction goes into mUser too, so the next gesture starts from the clamped
        // position.
        mUser.postTranslate(dx, dy);
        mDisplay.postTranslate(dx, dy);
        setImageMatrix(mDisplay);
        invalidate();
    }
}
