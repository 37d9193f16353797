package com.belnevia.zgmzdx.activity.login;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that tells when the soft keyboard opens or closes, seen as its own height shrinking
 * (state -3) or growing back (state -2) while the window resizes for the keyboard.
 */
public class KeyboardLayout extends RelativeLayout {
	private onKybdsChangeListener listener;

	public KeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnkbdStateListener(onKybdsChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// An old height of 0 is the first layout, not the keyboard; equal heights mean only the
		// width changed.
		if (listener != null && oldh != 0 && h != oldh) {
			// Example: a height going from 1920 to 1100 reports -3 (opened); going back from 1100
			// to 1920 reports -2 (closed).
			listener.onKeyBoardStateChange(h < oldh ? -3 : -2);
		}
	}

	public interface onKybdsChangeListener {
		void onKeyBoardStateChange(int state);
	}
}
