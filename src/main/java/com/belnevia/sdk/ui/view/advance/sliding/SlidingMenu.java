package com.belnevia.sdk.ui.view.advance.sliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.belnevia.zgmzdx.R;

/**
 * A menu behind the content: the first child is the menu, the second the content. {@link #toggle()}
 * slides the content to the right until only a strip of it stays on screen, showing the menu, and
 * back; while the menu shows, a tap on that strip closes it.
 */
public class SlidingMenu extends FrameLayout {

    private static final int DURATION = 250;

    private boolean mMenuShowing;

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void toggle() {
        View menu = getChildAt(0);
        View content = getChildAt(1);
        // Without both the menu and the content there is nothing to slide, and the state is left
        // unchanged.
        if (menu == null || content == null) {
            return;
        }
        mMenuShowing = !mMenuShowing;
        if (mMenuShowing) {
            menu.setVisibility(VISIBLE);
            // The content moves right by the width minus the offset, leaving an offset-wide strip.
            // For example, width 1080 and offset 160 put it at 920.
            content.animate().translationX(getWidth()
                    - getResources().getDimensionPixelSize(R.dimen.sdkview_sliding_offset))
                    .setDuration(DURATION);
        } else {
            final View hidden = menu;
            content.animate().translationX(0).setDuration(DURATION).withEndAction(new Runnable() {
                public void run() {
                    // If the menu is reopened during the closing animation, it must stay visible.
                    if (!mMenuShowing) {
                        hidden.setVisibility(INVISIBLE);
                    }
                }
            });
        }
    }

    /** The menu stays hidden until the first toggle. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the first child added is hidden, and only while the menu is closed.
        if (child == getChildAt(0) && !mMenuShowing) {
            child.setVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Points at or right of the content's translation are on the strip. Only those are taken
        // from the children; touches on the menu still reach it. mMenuShowing becomes true only in
        // toggle, which requires both children.
        return mMenuShowing && ev.getX() >= getChildAt(1).getTranslationX() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMenuShowing && ev.getX() >= getChildAt(1).getTranslationX()) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                // The menu closes on lift. Downs and moves on the strip are consumed so they never
                // reach the content.
                toggle();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
