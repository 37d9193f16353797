package com.belnevia.zgmzdx.activity.scenery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view of the photo waterfall; the screen watches its touches and scroll position.
 */
public class MyScrollView extends ScrollView {

	/**
	 * Only the XML constructor exists, so this view is built from a layout.
	 */
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
