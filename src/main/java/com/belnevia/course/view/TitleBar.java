/*
 * Custom title bar that inflates a layout with a left button, a right button and a title text into
 * itself, styles them from XML attributes, and forwards button clicks to one listener.
 * Construction inflates and looks up the three child views, so every setter can rely on them.
 * setMode shows or hides each child by bit, and onClick maps the clicked view's id to the left or
 * right callback.
 */
package com.belnevia.course.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevia.course.R;

public class TitleBar extends RelativeLayout implements View.OnClickListener {

	public Button mActionBack;
	public Button mActionGo;
	public TextView mTitleName;

	private Context mContext;
	/**
	 * Single listener, replaced by each call to setOnActionChangedListener; clicks are dropped
	 * while it is null.
	 */
	private OnActionChangedListener mActionChangedListener;

	public interface OnActionChangedListener {
		public void onLeftActionChanged();

		public void onRightActionChanged();
	}

	public void setOnActionChangedListener(
			OnActionChangedListener onActionChangedListener) {
		this.mActionChangedListener = onActionChangedListener;
	}

	public TitleBar(Context context) {
		this(context, null);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Must run inside the constructor, before any setter, because setMode and the setters
		// dereference the views found in initLayout.
		initLayout(context, attrs);
	}

	private void initLayout(Context context, AttributeSet attrs) {
		mContext = context;

		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this as root puts the children directly inside this RelativeLayout, so
		// the findViewById calls below can find them.
		inflater.inflate(R.layout.course_title_bar, this);

		mActionBack = (Button) findViewById(R.id.action_back);
		mActionGo = (Button) findViewById(R.id.action_go);

		mTitleName = (TextView) findViewById(R.id.title_name);

		mActionBack.setOnClickListener(this);
		mActionGo.setOnClickListener(this);

		// Attribute indices: 0 mode, 1 title, 2 left image, 3 right image
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TitleBar, R.attr.courseModeStyle, 0);
		// The default 0 hides all three children when the attribute is absent; for example, mode 5
		// (1 + 4) shows the title and right action and hides the left one.
		int mode = a.getInt(0, 0);
		Log.v("TitleBar", "mode = " + mode);
		setMode(mode);

		String tileName = a.getString(1);
		// An empty or missing title keeps whatever text the layout already defines.
		if (!TextUtils.isEmpty(tileName)) {
			setTitleName(tileName);
		}

		Drawable leftActionImg = a
				.getDrawable(2);
		if (leftActionImg != null) {
			mActionBack.setBackgroundDrawable(leftActionImg);
		}

		Drawable rightActionImg = a
				.getDrawable(3);
		if (rightActionImg != null) {
			mActionGo.setBackgroundDrawable(rightActionImg);
		}

		// Recycled after the last read; the TypedArray must not be touched afterwards.
		a.recycle();
	}

	// Bit 1 shows the title, bit 2 the left action, bit 4 the right action.
	public void setMode(int mode) {
		if ((mode & 1) == 0) {
			// INVISIBLE rather than GONE keeps the hidden view's space, so siblings laid out
			// relative to it stay where they are.
			mTitleName.setVisibility(View.INVISIBLE);
		} else {
			mTitleName.setVisibility(View.VISIBLE);
		}

		if ((mode & 2) == 0) {
			mActionBack.setVisibility(View.INVISIBLE);
		} else {
			mActionBack.setVisibility(View.VISIBLE);
		}

		if ((mode & 4) == 0) {
			mActionGo.setVisibility(View.INVISIBLE);
		} else {
			mActionGo.setVisibility(View.VISIBLE);
		}
	}

	public void setTitleName(int resId) {
		// Resolves through the context stored in initLayout; an unknown id throws
		// Resources.NotFoundException.
		setTitleName(mContext.getString(resId));
	}

	public void setTitleName(String title) {
		mTitleName.setText(title);
	}

	public void setLeftActionImage(int resId) {
		mActionBack.setBackgroundResource(resId);
	}

	public void setRightActionImage(int resId) {
		mActionGo.setBackgroundResource(resId);
	}

	public void setRightActionText(String text) {
		mActionGo.setText(text);
	}

	@Override
	public void onClick(View v) {
		// Only the two buttons registered in initLayout point their clicks here; any other id
		// falls through both branches and is ignored.
		if (v.getId() == R.id.action_back) {
			if (mActionChangedListener != null) {
				mActionChangedListener.onLeftActionChanged();
			}
		} else if (v.getId() == R.id.action_go) {
			if (mActionChangedListener != null) {
				mActionChangedListener.onRightActionChanged();
			}
		}
	}
}
