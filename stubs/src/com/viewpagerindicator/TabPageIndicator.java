/*
 * Stand-in replacement for ViewPagerIndicator's TabPageIndicator (written from this project's
 * callers): a scrolling row of tabs titled by the pager adapter's page titles. Tapping a tab turns
 * the pager; turning the pager selects and scrolls to its tab and is passed on to the listener.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = 0xFF37A7F6;

    private final LinearLayout tabLayout;
    private final Paint linePaint = new Paint();
    private final float density;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int selectedIndex;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(SELECTED_COLOR);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }
        viewPager = view;
        view.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the adapter's page titles. */
    public void notifyDataSetChanged() {
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        // Colours, text size and padding are fixed here and adapter icons are not shown, whereas
        // ViewPagerIndicator styles its tabs through the vpiTabPageIndicatorStyle theme attribute.
        ColorStateList colors = new ColorStateList(
                new int[][] {{android.R.attr.state_selected}, {}}, new int[] {SELECTED_COLOR, 0xFF545454});
        int padH = Math.round(16 * density);
        int padV = Math.round(10 * density);
        for (int i = 0; i < count; i++) {
            final int index = i;
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(15);
            tab.setTextColor(colors);
            tab.setPadding(padH, padV, padH, padV);
            tab.setFocusable(true);
            // Tapping the tab that is already selected only sets the same page again, whereas
            // ViewPagerIndicator would also call its tab-reselected listener.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (selectedIndex >= count) {
            selectedIndex = count - 1;
        }
        if (count > 0) {
            setCurrentItem(Math.max(selectedIndex, 0));
        }
        requestLayout();
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        selectedIndex = item;
        viewPager.setCurrentItem(item);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(i == item);
        }
        final View tab = tabLayout.getChildAt(item);
        if (tab != null) {
            post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        }
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
        listener = l;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    /** Underlines the selected tab. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabLayout.getChildAt(selectedIndex);
        if (tab != null) {
            // This stub draws its own underline, 3 dp high and in a fixed colour, whereas
            // ViewPagerIndicator draws none and leaves the tab look to its style.
            canvas.drawRect(tab.getLeft(), getHeight() - 3 * density, tab.getRight(), getHeight(), linePaint);
        }
    }
}
