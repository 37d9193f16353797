package com.belnevia.widget.gif;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import java.util.Locale;

/** Counts a TextView up from 0 to a number (two decimals) over the animation's duration. */
public class NumAnimation extends Animation {
    private final TextView textView;
    private final float target;

    public NumAnimation(Context context, TextView textView, float target) {
        this.textView = textView;
        this.target = target;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // interpolatedTime runs from 0 to 1 after the interpolator, so the text ends at the
        // target. Locale.US keeps the decimal mark a dot.
        textView.setText(String.format(Locale.US, "%.2f", target * interpolatedTime));
    }

    /** Runs the animation on the TextView. */
    public void startAnimation() {
        textView.startAnimation(this);
    }
}
