package com.belnevia.sdk.ui.view.advance.lancher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Drags a folder cell: a snapshot of the cell follows the finger over the scroll view (the
 * {@link DragLayer}), and whenever the finger is over another cell of the same folder the dragged
 * item moves into that slot. The drag ends when the finger lifts.
 */
public class DragController {

    private View mScrollView;
    private Folder mFolder;
    private Bitmap mDragBitmap;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** Finger position in scroll-view coordinates, and inside the dragged cell. */
    private float mX, mY, mOffsetX, mOffsetY;

    public DragController(Context context) {
        mPaint.setAlpha(0xcc);
    }

    /** The view the drag is drawn on and whose touch events drive it. */
    public void setScrollView(View scrollView) {
        mScrollView = scrollView;
    }

    boolean isDragging() {
        return mDragBitmap != null;
    }

    /** Starts dragging the cell at position; x and y are the finger in folder coordinates. */
    void startDrag(Folder folder, View cell, int position, float x, float y) {
        // Without a view to draw on or a laid-out cell there is nothing to snapshot, and
        // createBitmap rejects a zero size. The drag then never starts and isDragging stays false.
        if (mScrollView == null || cell == null || cell.getWidth() == 0 || cell.getHeight() == 0) {
            return;
        }
        mFolder = folder;
        mDragBitmap = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(mDragBitmap));
        // This is the finger's offset inside the cell, so the snapshot stays under the finger
        // where it was grabbed.
        mOffsetX = x - cell.getLeft();
        mOffsetY = y - cell.getTop();
        // The start point arrives in folder coordinates but later events arrive in scroll-view
        // coordinates, so it is converted here.
        int[] offset = offset();
        mX = x - offset[0];
        mY = y - offset[1];
        ((ArrayAdapter<?>) folder.getAdapter()).setMovePosition(position);
        // Folder.layoutChildren keeps this slot hidden for as long as the move position points at
        // it.
        cell.setVisibility(View.INVISIBLE);
        mScrollView.invalidate();
    }

    /** Takes over the touch stream once a drag has started. */
    boolean onInterceptTouchEvent(MotionEvent ev) {
        // This returns true only while dragging, so from then on the whole gesture comes to
        // onTouchEvent.
        return onTouchEvent(ev);
    }

    boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) {
            return false;
        }
        mX = ev.getX();
        mY = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveOver();
                break;
            case MotionEvent.ACTION_UP:
                // One last move on lift lets the final finger position choose the slot before the
                // drag ends.
                moveOver();
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
        }
        mScrollView.invalidate();
        return true;
    }

    void drawDragView(Canvas canvas) {
        if (isDragging()) {
            canvas.drawBitmap(mDragBitmap, mX - mOffsetX, mY - mOffsetY, mPaint);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void moveOver() {
        int[] offset = offset();
        int position = mFolder.pointToPosition((int) (mX + offset[0]), (int) (mY + offset[1]));
        ArrayAdapter adapter = (ArrayAdapter) mFolder.getAdapter();
        int from = adapter.getMovePosition();
        // Empty space, the current slot and ignored items never move anything.
        if (position != AdapterView.INVALID_POSITION && position != from
                && !adapter.isIgnore(adapter.getItem(position))) {
            // The move position is set before reorderItems notifies, so the relayout hides the new
            // slot rather than the old one.
            adapter.setMovePosition(position);
            adapter.reorderItems(from, position);
        }
    }

    private void endDrag() {
        ArrayAdapter<?> adapter = (ArrayAdapter<?>) mFolder.getAdapter();
        // The move position is cleared before notifying, so the relayout shows every cell again.
        adapter.setMovePosition(-1);
        adapter.notifyDataSetChanged();
        mDragBitmap = null;
        mFolder = null;
    }

    /** Scroll-view coordinates plus this offset are folder coordinates. */
    private int[] offset() {
        int[] folder = new int[2];
        int[] scroll = new int[2];
        mFolder.getLocationInWindow(folder);
        mScrollView.getLocationInWindow(scroll);
        // For example, with the folder at window y 100 and the scroll view at y 40 the offset is
        // -60, so scroll y 200 becomes folder y 140.
        return new int[] {scroll[0] - folder[0], scroll[1] - folder[1]};
    }
}
