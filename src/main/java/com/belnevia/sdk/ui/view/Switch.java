/*
 * Draws a custom toggle entirely in onDraw from two dimension and three colour resources. Its
 * wanted size is the dimension pair plus padding. CompoundButton's own click handling flips the
 * checked state, and drawableStateChanged repaints so the track colour and thumb side follow it.
 * When disabled, track and thumb are drawn translucent.
 */
package com.belnevia.sdk.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.belnevia.zgmzdx.R;

/**
 * An on/off switch: a rounded track with a round thumb at its left (off) or right (on) end. A tap
 * toggles it.
 */
public class Switch extends CompoundButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
    }

    /** Redraws on checked and enabled changes. */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize lets the parent's spec limit the wanted size: under an AT_MOST smaller than
        // the wanted width, the limit is used.
        setMeasuredDimension(
                resolveSize(getResources().getDimensionPixelSize(R.dimen.sdkview_switch_width)
                        + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(getResources().getDimensionPixelSize(R.dimen.sdkview_switch_height)
                        + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /** The track has the switch size, at the right end and vertically centred when the view is larger. */
    @Override
    protected void onDraw(Canvas canvas) {
        // Clamped to the space inside the padding so a view measured smaller than the resource
        // still keeps the track inside it.
        float w = Math.min(getResources().getDimensionPixelSize(R.dimen.sdkview_switch_width),
                getWidth() - getPaddingLeft() - getPaddingRight());
        float h = Math.min(getResources().getDimensionPixelSize(R.dimen.sdkview_switch_height),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float right = getWidth() - getPaddingRight();
        // Centres the track vertically, e.g. a height of 60 with no padding and h of 30 gives top
        // = 15.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2;
        mRect.set(right - w, top, right, top + h);
        // 0x66 of 0xff is about 40 percent opacity for a disabled switch.
        int alpha = isEnabled() ? 0xff : 0x66;
        mPaint.setColor(getResources().getColor(isChecked() ? R.color.sdkview_switch_on : R.color.sdkview_switch_off));
        // Alpha is set after setColor because setColor replaces it with the colour's own alpha.
        mPaint.setAlpha(alpha);
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        // With h = 30 the inset is 3 and the radius 12, so the thumb's 24 px sits 3 px inside the
        // track at each edge.
        float inset = h / 10;
        float radius = h / 2 - inset;
        float cx = isChecked() ? mRect.right - inset - radius : mRect.left + inset + radius;
        mPaint.setColor(getResources().getColor(R.color.sdkview_switch_thumb));
        mPaint.setAlpha(alpha);
        canvas.drawCircle(cx, mRect.centerY(), radius, mPaint);
    }
}
