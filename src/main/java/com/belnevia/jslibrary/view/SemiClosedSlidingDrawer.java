/*
 * Lays out a handle view and a content view, found by their XML ids. The handle sits at the top
 * offset when open and near the far edge when closed, and the content is always placed right after
 * it. Toggling only flips a flag and requests a new layout, so the move has no animation and no
 * drag. Measuring gives the content the space that follows the handle in its open position, and
 * layout then shifts both views to the current position.
 */
package com.belnevia.jslibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.belnevia.jslibrary.R;

/**
 * 半关闭的抽屉:把手(handle)加内容(content2)。关闭时内容只露出 semiClosedContentSize,
 * 打开时把手停在 topOffset;allowSingleTap 时点把手切换。orientation2 为 vertical 时从下往上拉,
 * 为 horizontal 时从右往左拉
 */
public class SemiClosedSlidingDrawer extends ViewGroup {

    private static final int ORIENTATION_VERTICAL = 1;

    private final int mHandleId;

    private final int mContentId;

    private final boolean mVertical;

    /**
     * The handle's position when open: its top edge in vertical mode, its left edge in horizontal
     * mode.
     */
    private final int mTopOffset;

    /**
     * The gap left between the far edge and the closed handle plus its visible content.
     */
    private final int mBottomOffset;

    /**
     * Pixels of content that stay visible when the drawer is closed.
     */
    private final int mSemiClosedContentSize;

    private final boolean mAllowSingleTap;

    private View mHandle;

    private View mContent;

    /**
     * Starts false and is not saved, so the drawer is closed after each inflation.
     */
    private boolean mOpened;

    public SemiClosedSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MySemiClosedSlidingDrawer);
        mHandleId = a.getResourceId(R.styleable.MySemiClosedSlidingDrawer_handle, 0);
        mContentId = a.getResourceId(R.styleable.MySemiClosedSlidingDrawer_content2, 0);
        // Any value other than ORIENTATION_VERTICAL counts as horizontal.
        mVertical = a.getInt(R.styleable.MySemiClosedSlidingDrawer_orientation2, ORIENTATION_VERTICAL) == ORIENTATION_VERTICAL;
        mTopOffset = a.getDimensionPixelSize(R.styleable.MySemiClosedSlidingDrawer_topOffset, 0);
        mBottomOffset = a.getDimensionPixelSize(R.styleable.MySemiClosedSlidingDrawer_bottomOffset, 0);
        mSemiClosedContentSize = a.getDimensionPixelSize(R.styleable.MySemiClosedSlidingDrawer_semiClosedContentSize, 0);
        mAllowSingleTap = a.getBoolean(R.styleable.MySemiClosedSlidingDrawer_allowSingleTap, true);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both ids must name children in the inflated layout; otherwise a view is null and
        // setOnClickListener below throws.
        mHandle = findViewById(mHandleId);
        mContent = findViewById(mContentId);
        mHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAllowSingleTap) {
                    toggle();
                }
            }
        });
    }

    private void toggle() {
        mOpened = !mOpened;
        // The new position takes effect in onLayout.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The handle is measured first because the content's size depends on it.
        measureChild(mHandle, widthMeasureSpec, heightMeasureSpec);
        if (mVertical) {
            // The content gets the height below the open handle, never less than 0. Example:
            // height 800, topOffset 100 and a 60-px handle give 640.
            int h = Math.max(0, height - mTopOffset - mHandle.getMeasuredHeight());
            mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        } else {
            // The same rule on the x axis: the width to the right of the open handle.
            int w = Math.max(0, width - mTopOffset - mHandle.getMeasuredWidth());
            mContent.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int hw = mHandle.getMeasuredWidth();
        int hh = mHandle.getMeasuredHeight();
        if (mVertical) {
            // When closed, top is chosen so that the handle plus semiClosedContentSize of content
            // end bottomOffset above the bottom. Example: height 800, bottomOffset 0, handle 60
            // and semiClosedContentSize 100 give top 640, so 100 px of the 640-px content show and
            // the rest lies past the view's edge.
            int top = mOpened ? mTopOffset : (b - t) - mBottomOffset - hh - mSemiClosedContentSize;
            // Centres the handle across the width.
            int left = ((r - l) - hw) / 2;
            mHandle.layout(left, top, left + hw, top + hh);
            // The content hangs from the handle's bottom edge and keeps its measured size.
            mContent.layout(0, top + hh, mContent.getMeasuredWidth(), top + hh + mContent.getMeasuredHeight());
        } else {
            // The same open and closed rule as above, on the x axis.
            int left = mOpened ? mTopOffset : (r - l) - mBottomOffset - hw - mSemiClosedContentSize;
            int top = ((b - t) - hh) / 2;
            mHandle.layout(left, top, left + hw, top + hh);
            // The content starts at the handle's right edge and spans the full height.
            mContent.layout(left + hw, 0, left + hw + mContent.getMeasuredWidth(), mContent.getMeasuredHeight());
        }
    }
}
