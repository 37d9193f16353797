/*
 * A HorizontalScrollView that adds no behavior, only constructors for code and XML inflation.
 */
package com.belnevia.zgmzdx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class GallyView extends HorizontalScrollView {

	public GallyView(Context context) {
		super(context);
	}

	public GallyView(Context context, AttributeSet atr) {
		super(context, atr);
	}

}
