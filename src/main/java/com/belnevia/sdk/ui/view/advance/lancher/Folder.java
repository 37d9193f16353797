package com.belnevia.sdk.ui.view.advance.lancher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * One page of launcher icons. A long press that the item long-click listener leaves unhandled
 * puts the folder in edit mode and starts dragging that icon; a tap on empty space (seen through
 * {@link #touch}) or {@link #onBackPressed()} ends edit mode.
 */
public class Folder extends GridView {

    /** Told when a tap in edit mode hits no icon. */
    public interface OnSpaceAreaListener {
        void onSpaceAreaChanged();
    }

    private DragController mDragController;
    private OnSpaceAreaListener mSpaceAreaListener;
    private boolean mEditMode;
    private float mTouchX, mTouchY;

    public Folder(Context context) {
        super(context);
    }

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Folder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDragController(DragController dragController) {
        mDragController = dragController;
    }

    /** A touch listener that is also an {@link OnSpaceAreaListener} hears the space-area taps. */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        super.setOnTouchListener(l);
        // Any other listener, including null, clears the space-area listener.
        mSpaceAreaListener = l instanceof OnSpaceAreaListener ? (OnSpaceAreaListener) l : null;
    }

    @Override
    public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
        super.setOnItemLongClickListener(new OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller's listener decides first; if it handles the press, edit mode and
                // dragging do not start.
                if (listener != null && listener.onItemLongClick(parent, view, position, id)) {
                    return true;
                }
                mEditMode = true;
                if (mDragController != null) {
                    // The last dispatched event gives the long press position in folder
                    // coordinates.
                    mDragController.startDrag(Folder.this, view, position, mTouchX, mTouchY);
                }
                // The press is consumed even when there is no drag controller.
                return true;
            }
        });
    }

    /** The launcher's edit mode (not the layout editor's). */
    @Override
    public boolean isInEditMode() {
        return mEditMode;
    }

    /** Leaves edit mode; false when the folder was not in it. */
    public boolean onBackPressed() {
        if (mEditMode) {
            mEditMode = false;
            return true;
        }
        return false;
    }

    /** Fed the folder's up and cancel events; an up on empty space in edit mode notifies the listener. */
    public boolean touch(MotionEvent event) {
        // Only an up outside every cell counts. It is consumed even without a listener.
        if (mEditMode && event.getAction() == MotionEvent.ACTION_UP
                && pointToPosition((int) event.getX(), (int) event.getY()) == INVALID_POSITION) {
            if (mSpaceAreaListener != null) {
                mSpaceAreaListener.onSpaceAreaChanged();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event is recorded before dispatch so the long-press handler knows where the finger
        // is.
        mTouchX = ev.getX();
        mTouchY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    /** Keeps the slot of the dragged item empty. */
    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        ListAdapter adapter = getAdapter();
        // Adapters that are not an ArrayAdapter have no move position, so every child is shown.
        int move = adapter instanceof ArrayAdapter ? ((ArrayAdapter<?>) adapter).getMovePosition() : -1;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i is adapter position firstVisible + i. For example, with first visible 8 and
            // move 10, child 2 is hidden.
            getChildAt(i).setVisibility(getFirstVisiblePosition() + i == move ? INVISIBLE : VISIBLE);
        }
    }
}
