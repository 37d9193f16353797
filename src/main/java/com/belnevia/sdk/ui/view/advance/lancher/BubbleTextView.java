package com.belnevia.sdk.ui.view.advance.lancher;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/** Launcher icon label: the icon is the top compound drawable and the text casts a soft shadow. */
public class BubbleTextView extends TextView {

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The shadow has a 2 px blur, sits 1 px below the text, and is black at alpha 0x66, about
        // 40%.
        setShadowLayer(2f, 0f, 1f, Color.argb(0x66, 0, 0, 0));
    }
}
