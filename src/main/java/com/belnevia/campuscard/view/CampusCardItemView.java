/*
 * List-row view with two text fields, a data string and a number string, inflated from the main
 * item layout; setData writes both.
 */
package com.belnevia.campuscard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevia.campuscard.R;

/**
 * @Description 该类封装了列表项视图
 */
public class CampusCardItemView extends RelativeLayout {

    private TextView campusCardDataTxt;
    private TextView campusCardNumTxt;

    public CampusCardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        onFinishInflate();
    }

    public CampusCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        onFinishInflate();
    }

    public CampusCardItemView(Context context) {
        super(context);

        onFinishInflate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Keeps inflation to one pass: the constructors call this method, and the framework calls
        // it again after inflating from XML, which would otherwise add a second copy of the
        // layout.
        if (campusCardDataTxt != null) {
            return;
        }

        // Passing this as root attaches the layout and returns this view, so the lookups search
        // the new children.
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.campus_card_activity_main_item, this);
        campusCardDataTxt = (TextView) view.findViewById(R.id.campus_card_main_item_data);
        campusCardNumTxt = (TextView) view.findViewById(R.id.campus_card_main_item_num);
    }

    public void setData(String data, String num) {
        campusCardDataTxt.setText(data);
        campusCardNumTxt.setText(num);
    }
}
