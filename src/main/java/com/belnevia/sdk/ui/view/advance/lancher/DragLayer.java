/*
 * Hosts a drag: its intercept and touch handlers offer each event to the drag controller first,
 * which takes them only while dragging, and after the children are drawn it paints the dragged
 * snapshot on top. Without a controller it acts as a plain FrameLayout.
 */
package com.belnevia.sdk.ui.view.advance.lancher;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The frame a drag happens in: it hands its touches to the drag controller and draws the dragged cell. */
public class DragLayer extends FrameLayout {

    private DragController mDragController;

    public DragLayer(Context context) {
        super(context);
    }

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragController(DragController controller) {
        mDragController = controller;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragController != null && mDragController.onInterceptTouchEvent(ev)
                || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mDragController != null && mDragController.onTouchEvent(ev) || super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super keeps the snapshot above every child.
        super.dispatchDraw(canvas);
        if (mDragController != null) {
            mDragController.drawDragView(canvas);
        }
    }
}
