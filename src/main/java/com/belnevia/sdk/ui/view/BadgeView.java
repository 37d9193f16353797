package com.belnevia.sdk.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small text badge pinned to the top right corner of a target view (the API of
 * android-viewbadger). The target is moved into a frame, at its old place and with its old
 * layout params, and the badge sits in the same frame above it. Hidden until {@link #show()}.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        // A target without a ViewGroup parent is left in place. The badge then only carries its
        // params, for whoever adds it.
        if (target != null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            // Removed first, because a view that has a parent can't be added to another.
            parent.removeView(target);
            FrameLayout container = new FrameLayout(context);
            // The frame takes the target's index and layout params, so the parent lays it out as
            // it did the target.
            parent.addView(container, index, targetParams);
            // The target gets the frame's default params, matching the frame.
            container.addView(target);
            // Added last, so it is drawn above the target.
            container.addView(this, lp);
        } else {
            setLayoutParams(lp);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** Distances in pixels from the target's right and top edges. */
    public void setBadgeMargin(int horizontal, int vertical) {
        // The cast holds because both constructor paths set FrameLayout params.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.rightMargin = horizontal;
        lp.topMargin = vertical;
        setLayoutParams(lp);
    }
}
