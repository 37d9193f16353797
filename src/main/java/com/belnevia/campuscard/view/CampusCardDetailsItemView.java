/*
 * Row view for one transaction: each constructor inflates the details-item layout into the view by
 * calling onFinishInflate itself, and setData then fills the label, time and content text fields.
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
 * @Description 该类封装了一笔交易信息视图
 */
public class CampusCardDetailsItemView extends RelativeLayout {

    private TextView expenditureLabel;
    private TextView expenditureTime;
    private TextView expenditureContent;

    public CampusCardDetailsItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Views built in code get no framework onFinishInflate call, so calling it here is what
        // creates the children and the text fields.
        onFinishInflate();
    }

    public CampusCardDetailsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        onFinishInflate();
    }

    public CampusCardDetailsItemView(Context context) {
        super(context);

        onFinishInflate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.campus_card_details_item, this);
        expenditureLabel = (TextView) view.findViewById(R.id.campus_card_details_item_label);
        expenditureTime = (TextView) view.findViewById(R.id.campus_card_details_item_time);
        expenditureContent = (TextView) view.findViewById(R.id.campus_card_details_item_content);
    }

    /**
     * Only valid after inflation has run, since the three fields are null until then.
     */
    public void setData(String label, String time, String content) {
        expenditureLabel.setText(label);
        expenditureTime.setText(time);
        expenditureContent.setText(content);
    }
}
