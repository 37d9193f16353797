/*
 * Shows a paged banner for a list of items: a ViewPager fills the frame, its adapter builds one
 * image page per item and loads each URL through Universal Image Loader, and the frame draws a row
 * of dots over it marking the current page. After startMove(), a runnable posted on the view
 * advances one page every four seconds, wrapping to the first, and reposts itself until the view
 * is detached. Replacing the items rebuilds every page; tapping a page reports its item to the
 * listener.
 */
package com.belnevia.sdk.ui.view.advance.poster;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belnevia.sdk.config.Define;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * A banner of poster images: one page per item, swiped by hand or moved on every few seconds
 * after {@link #startMove()}, with a dot per item along the bottom. A tap reports the item.
 */
public class PosterView<T extends PosterView.Item> extends FrameLayout {

    /** An item supplies the URL of its image. */
    public interface Item {
        String getUrl();
    }

    public interface OnItemClickListener<T> {
        void onItemClickChanged(View v, T item);
    }

    /**
     * Delay between automatic page moves, in milliseconds.
     */
    private static final long INTERVAL = 4000;

    private final ViewPager mPager;
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<T> mItems = Collections.emptyList();
    private OnItemClickListener<T> mListener;

    private final Runnable mMove = new Runnable() {
        public void run() {
            if (mItems.size() > 1) {
                // Wraps modulo the count: with 3 items, page 2 goes to 0. With one item or none it
                // only reposts.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mItems.size(), true);
            }
            // Reposts even when it did not move, so the cycle continues once more items arrive.
            postDelayed(this, INTERVAL);
        }
    };

    public PosterView(Context context) {
        this(context, null);
    }

    public PosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.setAdapter(new PosterAdapter());
        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Redraws so the dots follow the new page.
                invalidate();
            }
        });
    }

    public void setDatasource(List<T> items) {
        // Null becomes an empty list, so the adapter and dot drawing need no null check.
        mItems = items != null ? items : Collections.<T>emptyList();
        mPager.getAdapter().notifyDataSetChanged();
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mListener = listener;
    }

    /** Starts (or restarts) moving to the next poster every few seconds while attached. */
    public void startMove() {
        // Removing first leaves a single pending run, so repeated calls restart the timer instead
        // of stacking moves.
        removeCallbacks(mMove);
        postDelayed(mMove, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mMove);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = mItems.size();
        if (count < 2) {
            return;
        }
        // r is a 3 dp radius and dot centres sit 3r apart; x centres the row. With 3 items at
        // density 2, r is 6, spacing 18, the first dot at width/2 - 18.
        float r = getResources().getDisplayMetrics().density * 3;
        float x = getWidth() / 2f - (count - 1) * 3 * r / 2;
        float y = getHeight() - 3 * r;
        for (int i = 0; i < count; i++) {
            mDotPaint.setColor(i == mPager.getCurrentItem() ? Color.WHITE : 0x80ffffff);
            canvas.drawCircle(x + i * 3 * r, y, r, mDotPaint);
        }
    }

    private class PosterAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final T item = mItems.get(position);
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(item.getUrl(), image, Define.NORMAL_OPTIONS);
            image.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClickChanged(v, item);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView returned by instantiateItem, which isViewFromObject
            // relies on.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /** Every page is rebuilt when the items change. */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
