/*
 * Stand-in replacement for android-spinnerwheel's AbstractWheel (written from this project's callers):
 * a wheel of text items that is dragged, flung or tapped to pick its current item, optionally cyclic.
 * Every change of the current item (from a gesture or setCurrentItem) goes to the changing listeners.
 * Reads the visibleItems, isCyclic and selectionDivider attrs.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheel extends View {

    private static final int SETTLE_MILLIS = 300;

    protected AbstractWheelTextAdapter viewAdapter;
    protected int currentItem;
    protected int visibleItems;
    protected boolean isCyclic;
    /** How far (in pixels, along the wheel) the items are drawn from their rest position. */
    protected float scrollingOffset;
    protected Drawable selectionDivider;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private boolean flinging;
    private int lastScrollPosition;

    public AbstractWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = obtainAttr(context, attrs, defStyle, "visibleItems");
        visibleItems = a.getInt(0, 4);
        a.recycle();
        a = obtainAttr(context, attrs, defStyle, "isCyclic");
        isCyclic = a.getBoolean(0, false);
        a.recycle();
        a = obtainAttr(context, attrs, defStyle, "selectionDivider");
        selectionDivider = a.getDrawable(0);
        a.recycle();
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                flinging = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollBy(-axis(distanceX, distanceY));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flinging = true;
                lastScrollPosition = 0;
                scroller.fling(0, 0, 0, Math.round(axis(velocityX, velocityY)), 0, 0,
                        -Integer.MAX_VALUE, Integer.MAX_VALUE);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int items = Math.round((axis(e.getX(), e.getY()) - getBaseDimension() / 2f) / getItemDimension());
                if (items != 0) {
                    setCurrentItem(currentItem + items, true);
                }
                return true;
            }
        });
    }

    /**
     * A TypedArray with the named attr at index 0. The library's attrs are the app's resources
     * (res/values/wheel_attrs.xml), so they are found by name.
     */
    static TypedArray obtainAttr(Context context, AttributeSet attrs, int defStyle, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return context.obtainStyledAttributes(attrs, new int[] {id}, defStyle, 0);
    }

    /** Size of one item along the wheel, in pixels (at least 1). */
    protected abstract int getItemDimension();

    /** Size of the view along the wheel. */
    protected abstract int getBaseDimension();

    /** Picks the along-the-wheel part of an (x, y) pair. */
    protected abstract float axis(float x, float y);

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        viewAdapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes {@code index} the current item and tells the listeners at once; animated, the items then
     * roll into place. Out of range, a cyclic wheel wraps the index and any other wheel ignores it.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index == currentItem) {
            return;
        }
        scroller.forceFinished(true);
        scrollingOffset = animated ? scrollingOffset + (index - currentItem) * getItemDimension() : 0;
        changeCurrentItem(index);
        if (animated) {
            settle();
        }
        invalidate();
    }

    protected int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void changeCurrentItem(int index) {
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                l.onChanged(this, old, index);
            }
        }
    }

    /** Moves the items by {@code delta} pixels, changing the current item each time half an item passes. */
    private void scrollBy(float delta) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int size = getItemDimension();
        scrollingOffset += delta;
        int steps = Math.round(scrollingOffset / size);
        int pos = currentItem - steps;
        float rest = scrollingOffset - steps * size;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0 || pos >= count) {
            pos = Math.max(0, Math.min(count - 1, pos));
            rest = scrollingOffset - (currentItem - pos) * size;
            rest = Math.max(-size / 2f, Math.min(size / 2f, rest));
            scroller.forceFinished(true);
        }
        scrollingOffset = rest;
        changeCurrentItem(pos);
        invalidate();
    }

    /** Rolls the items back to rest on the current item. */
    private void settle() {
        flinging = false;
        scroller.forceFinished(true);
        int from = Math.round(scrollingOffset);
        if (from != 0) {
            scroller.startScroll(0, from, 0, -from, SETTLE_MILLIS);
        } else {
            scrollingOffset = 0;
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int pos = scroller.getCurrY();
        if (flinging) {
            scrollBy(pos - lastScrollPosition);
            lastScrollPosition = pos;
        } else {
            scrollingOffset = pos;
        }
        if (scroller.isFinished()) {
            if (flinging) {
                settle();
            } else {
                scrollingOffset = 0;
            }
        }
        postInvalidateOnAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging) {
            settle();
        }
        return true;
    }
}
