package com.belnevia.salary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevia.salary.R;

/**
 * 条目
 */
public class SalaryItemView extends RelativeLayout {
	
	private TextView salaryDataTxt;
	private TextView salaryNumTxt;

	public SalaryItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// onFinishInflate is called by hand so that code-built views also inflate their layout.
		// Inflating from XML calls it again, but the child layout is only added once.
		onFinishInflate();
	}

	public SalaryItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		onFinishInflate();
	}

	public SalaryItemView(Context context) {
		super(context);
		onFinishInflate();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (salaryDataTxt != null) {
			return;
		}
		// The layout is attached to this view, so lookups search this view.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.salary_activity_main_item,this);
		salaryDataTxt = (TextView) view.findViewById(R.id.salary_main_item_salary_data);
		salaryNumTxt = (TextView) view.findViewById(R.id.salary_main_item_salary_num);
		
	}
	
	/**
	 * @param data   ( 日期 )
	 * @param num    ( 金额 )
	 */
	public void setData(String data, String num) {
		// Valid only after inflation; both text views must exist in the layout.
		salaryDataTxt.setText(data);
		salaryNumTxt.setText(num);

	}

}
