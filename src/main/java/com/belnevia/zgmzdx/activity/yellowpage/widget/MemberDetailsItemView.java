/*
 * A list row that shows one line of text with an icon on its left. The row's layout is inflated
 * into the view itself once inflation finishes, and initData then fills and styles the text.
 */
package com.belnevia.zgmzdx.activity.yellowpage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevia.sdk.utils.ScreenUtils;
import com.belnevia.zgmzdx.R;

public class MemberDetailsItemView extends LinearLayout {

	private TextView descText;

	public MemberDetailsItemView(Context context) {
		super(context);
		// Instances built in code never get the framework's onFinishInflate callback, so it is
		// called by hand here to inflate the layout and look up descText.
		onFinishInflate();
	}

	public MemberDetailsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		LayoutInflater
				.from(getContext())
				.inflate(
						R.layout.yellowpage_details_member_item_view, this);
		initView();
	}

	private void initView() {
		descText = (TextView) findViewById(R.id.y_member_details_item_text);
	}

	/**
	 * Call only after onFinishInflate has run, or descText is still null. The 15 dp icon gap and
	 * 27 dp side padding are converted to pixels on each call, and a drawLeftId of 0 leaves the
	 * text with no icon.
	 */
	public void initData(String desc, int drawLeftId) {
		descText.setText(desc);
		descText.setCompoundDrawablesWithIntrinsicBounds(drawLeftId, 0, 0, 0);
		descText.setCompoundDrawablePadding((int) ScreenUtils.dpToPx(getContext(), 15));
		descText.setPadding((int) ScreenUtils.dpToPx(getContext(), 27), 0, (int) ScreenUtils.dpToPx(getContext(), 27), 0);
		descText.setGravity(Gravity.CENTER_VERTICAL);
	}
}
