/*
 * Lays out a RelativeLayout with two FrameLayout slots pinned to the left and right edges at full
 * height, and a single-line, end-ellipsized TextView centred between them. setWindow shows or
 * hides the bar, the slots and the title from the bit flags of getTitleOperation. It inflates the
 * back and action layouts into their slots and routes their clicks back to the same ITitle.
 * onMeasure then fixes the height and widens the title's side margins to the wider slot, so long
 * text ellipsizes before it runs under a button.
 */
package com.belnevia.sdk.ui.view.advance.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevia.sdk.android.ITitle;
import com.belnevia.zgmzdx.R;

/**
 * A screen's title bar: the back view on the left, the title in the middle, the action view on
 * the right, built from the screen's hooks by {@link #setWindow(ITitle)}. In a layout,
 * {@code titleName} gives a title to show until then.
 */
public class TitleBar extends RelativeLayout {

    /**
     * The two slots are emptied and refilled by setWindow; onMeasure reads their measured widths
     * to set the title's margins.
     */
    private final FrameLayout mBack;
    private final FrameLayout mAction;
    private final TextView mTitle;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = getResources().getDimensionPixelSize(R.dimen.sdkview_titlebar_height);
        mBack = new FrameLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(mBack, lp);
        mAction = new FrameLayout(context);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(mAction, lp);
        mTitle = new TextView(context);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextColor(getResources().getColor(R.color.sdkview_titlebar_text));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.sdkview_titlebar_text_size));
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        // The starting margins equal the bar height, so the title clears square buttons before the
        // first measure; onMeasure may widen them later.
        lp.leftMargin = lp.rightMargin = height;
        addView(mTitle, lp);

        // When the layout gives no titleName, getString returns null and the TextView starts
        // empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mTitle.setText(a.getString(R.styleable.TitleBar_titleName));
        a.recycle();
        // A background from the layout's own attributes, applied by the super constructor, takes
        // precedence; only a bar without one gets the default colour.
        if (getBackground() == null) {
            setBackgroundResource(R.color.sdkview_titlebar_bg);
        }
    }

    /** Rebuilds the bar from the screen's title hooks; operation 0 hides it. */
    public void setWindow(final ITitle window) {
        int operation = window.getTitleOperation();
        setVisibility(operation == 0 ? GONE : VISIBLE);
        // A 0 resource keeps whatever background the bar already has.
        if (window.returnTitlteBackground() != 0) {
            setBackgroundResource(window.returnTitlteBackground());
        }
        // Each slot is cleared first, so calling setWindow again replaces its view instead of
        // stacking a second one; with the flag off or layout 0 it stays empty and measures 0 wide.
        mBack.removeAllViews();
        if ((operation & ITitle.BACK) != 0 && window.returnBackView() != 0) {
            View back = inflate(mBack, window.returnBackView());
            back.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    window.onBackAction();
                }
            });
            // The hook runs after the click listener is set, so the screen can keep the view;
            // MainFragment hangs its unread badge on it.
            window.onBackViewCreated(back);
        }
        mAction.removeAllViews();
        if ((operation & ITitle.ACTION) != 0 && window.returnActionView() != 0) {
            View action = inflate(mAction, window.returnActionView());
            action.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    window.onGoAction();
                }
            });
            window.onGoViewCreated(action);
        }
        if ((operation & ITitle.TITLE) != 0) {
            mTitle.setVisibility(VISIBLE);
            // A true return means the screen filled the TextView itself, and returnTitleName is
            // then never asked.
            if (!window.onTitleBarViewCreated(mTitle)) {
                mTitle.setText(window.returnTitleName());
            }
        } else {
            // INVISIBLE hides the text but keeps the view, with its margins, in the layout.
            mTitle.setVisibility(INVISIBLE);
        }
    }

    /**
     * Inflating against the slot with attachToRoot false gives the root FrameLayout.LayoutParams,
     * which the cast on the next line relies on; a root with no gravity is centred vertically in
     * the full-height slot.
     */
    private View inflate(FrameLayout side, int layout) {
        View view = LayoutInflater.from(getContext()).inflate(layout, side, false);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            lp.gravity = Gravity.CENTER_VERTICAL;
        }
        side.addView(view);
        return view;
    }

    /**
     * Without an exact height the bar takes the standard title bar height. The centred title keeps clear of the
     * wider of the back and action views, and of the bar's height at least.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getResources().getDimensionPixelSize(R.dimen.sdkview_titlebar_height);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LayoutParams lp = (LayoutParams) mTitle.getLayoutParams();
        // Example: a 48px bar with a 120px back view and an empty action slot gives clear = 120,
        // so both margins become 120 and the title stays centred.
        int clear = Math.max(height, Math.max(mBack.getMeasuredWidth(), mAction.getMeasuredWidth()));
        // The first pass only finds the slot widths; a second pass is run only when the margin
        // changed, so a stable layout is measured once.
        if (lp.leftMargin != clear) {
            lp.leftMargin = lp.rightMargin = clear;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
