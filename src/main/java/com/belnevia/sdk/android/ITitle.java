package com.belnevia.sdk.android;

import android.view.View;
import android.widget.TextView;

/**
 * The title-bar hooks of a screen (AbsActivity, AbsFragmentActivity, AbsFragment), read by
 * TitleBar.setWindow(ITitle). The bar shows the parts named by getTitleOperation():
 * <ul>
 * <li>{@link #BACK}: the layout returnBackView() inflated on the left; a click calls onBackAction();
 * onBackViewCreated(view) gets the inflated view;</li>
 * <li>{@link #TITLE}: a TextView with returnTitleName(); onTitleBarViewCreated(textView) gets it
 * first, and when it returns true the screen sets the text itself;</li>
 * <li>{@link #ACTION}: the layout returnActionView() inflated on the right; a click calls
 * onGoAction(); onGoViewCreated(view) gets the inflated view.</li>
 * </ul>
 * A layout id of 0 leaves that side empty. The bar's background is returnTitlteBackground(), a
 * drawable or a colour resource (0 = none). Activities put the bar above their content view
 * themselves when the operation is not 0; fragments place a TitleBar in their layout and call
 * setWindow(this).
 */
public interface ITitle {
    int BACK = 1;
    int TITLE = 2;
    int ACTION = 4;

    /** Bit mask of BACK, TITLE and ACTION; 0 = no title bar. */
    int getTitleOperation();

    CharSequence returnTitleName();

    int returnBackView();

    int returnActionView();

    int returnTitlteBackground();

    boolean onTitleBarViewCreated(TextView title);

    void onBackViewCreated(View v);

    void onGoViewCreated(View v);

    void onBackAction();

    void onGoAction();
}
