/*
 * Stand-in replacement for Android-PullToRefresh (com.handmark.pulltorefresh.library, the maker's fork
 * with setMore/setCurrentMode), written from this project's callers. Pulling the refreshable view
 * down at its top (or up at its end) past the loading row's height starts a refresh and calls the
 * listener; onRefreshComplete hides the row again. Reads the ptrMode attr.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        /** Maps the ptrMode attr value (0 disabled, 1 start, 2 end, 3 both). */
        static Mode fromValue(int value) {
            // This stub has no MANUAL_REFRESH_ONLY, so the library's value 4 falls back to
            // PULL_FROM_START here.
            return value >= 0 && value <= 3 ? values()[value] : PULL_FROM_START;
        }

        boolean canPullStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean canPullEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2f;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;
    private Mode mode;
    private Mode currentMode;
    private boolean refreshing;
    private boolean more = true;
    private boolean dragging;
    private float downY;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The library's attrs are the app's resources (res/values/ptr_attrs.xml), so found by name.
        int ptrMode = getResources().getIdentifier("ptrMode", "attr", context.getPackageName());
        // Only ptrMode is read; the library's other ptr attrs, such as ptrHeaderBackground or
        // ptrScrollingWhileRefreshingEnabled, have no effect here.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {ptrMode});
        mode = Mode.fromValue(a.getInteger(0, 1));
        a.recycle();
        currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
        headerLayout = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新…");
        footerLayout = new LoadingLayout(context, "上拉加载更多", "松开加载更多", "正在加载…");
        refreshableView = createRefreshableView(context, attrs);
        addHeader(headerLayout);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Places the pull-down loading row; by default above the refreshable view. */
    protected void addHeader(View header) {
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Children given in XML go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            // A refreshable view that is not a ViewGroup gets the child added beside it here,
            // where the library throws UnsupportedOperationException.
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
        }
    }

    public Mode getCurrentMode() {
        return currentMode;
    }

    public void setCurrentMode(Mode mode) {
        currentMode = mode;
    }

    /** Whether there is more to load: false turns pulling up off until set true again. */
    public void setMore(boolean more) {
        this.more = more;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** Shows the current mode's loading row and calls the listener, as a pull would. */
    public void setRefreshing() {
        if (!refreshing) {
            beginRefresh();
        }
    }

    public void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            headerLayout.show(0, false);
            footerLayout.show(0, false);
        }
    }

    private LoadingLayout layoutFor(Mode m) {
        return m == Mode.PULL_FROM_END ? footerLayout : headerLayout;
    }

    private void beginRefresh() {
        refreshing = true;
        LoadingLayout layout = layoutFor(currentMode);
        layout.show(layout.contentHeight, true);
        final Mode refreshMode = currentMode;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            } else if (onRefreshListener2 != null) {
                if (refreshMode == Mode.PULL_FROM_END) {
                    onRefreshListener2.onPullUpToRefresh(this);
                } else {
                    onRefreshListener2.onPullDownToRefresh(this);
                }
            }
        });
    }

    /** Starts a drag once the finger has moved past the slop in a direction the view can be pulled. */
    private void checkDragStart(MotionEvent ev) {
        float dy = ev.getY() - downY;
        // Only the vertical distance is checked; the library by default also needs the move to be
        // more vertical than horizontal.
        if (dy > touchSlop && mode.canPullStart() && !refreshableView.canScrollVertically(-1)) {
            currentMode = Mode.PULL_FROM_START;
            dragging = true;
        } else if (-dy > touchSlop && more && mode.canPullEnd() && !refreshableView.canScrollVertically(1)) {
            currentMode = Mode.PULL_FROM_END;
            dragging = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, this stub lets every touch through so the inner view keeps scrolling;
        // the library, with scrolling while refreshing off by default, swallows move events
        // instead.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDragStart(ev);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkDragStart(ev);
                }
                if (dragging) {
                    float pull = (ev.getY() - downY) / FRICTION;
                    int height = Math.max(0, Math.round(currentMode == Mode.PULL_FROM_END ? -pull : pull));
                    LoadingLayout layout = layoutFor(currentMode);
                    layout.show(height, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    LoadingLayout layout = layoutFor(currentMode);
                    // A release past the row's height refreshes even with no listener set; the
                    // library refreshes on release only when a listener is set, and otherwise
                    // springs back.
                    if (layout.visibleHeight >= layout.contentHeight) {
                        beginRefresh();
                    } else {
                        layout.show(0, false);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /** The loading row: a spinner and a label, shown at a height that follows the pull. */
    static final class LoadingLayout extends FrameLayout {
        final int contentHeight;
        int visibleHeight;
        private final ProgressBar progress;
        private final TextView label;
        private final String pullLabel;
        private final String releaseLabel;
        private final String refreshingLabel;

        LoadingLayout(Context context, String pullLabel, String releaseLabel, String refreshingLabel) {
            super(context);
            this.pullLabel = pullLabel;
            this.releaseLabel = releaseLabel;
            this.refreshingLabel = refreshingLabel;
            contentHeight = Math.round(60 * context.getResources().getDisplayMetrics().density);
            LinearLayout content = new LinearLayout(context);
            content.setGravity(Gravity.CENTER);
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            progress.setVisibility(GONE);
            label = new TextView(context);
            label.setTextColor(0xFF848484);
            label.setPadding(contentHeight / 6, 0, 0, 0);
            content.addView(progress);
            content.addView(label);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight, Gravity.BOTTOM));
        }

        void show(int height, boolean refreshing) {
            visibleHeight = height;
            progress.setVisibility(refreshing ? VISIBLE : GONE);
            label.setText(refreshing ? refreshingLabel : height >= contentHeight ? releaseLabel : pullLabel);
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            setMeasuredDimension(getMeasuredWidth(), visibleHeight);
        }
    }
}
