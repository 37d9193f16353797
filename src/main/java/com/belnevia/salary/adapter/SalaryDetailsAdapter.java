/*
 * Feeds a list whose first row is a header with the selected year, month and total, and whose
 * later rows are the month's salary items by type and amount. Tapping the header's time area calls
 * back through ISelectedTime so the host can pick another month; changeTime then replaces the year
 * and month shown.
 */
package com.belnevia.salary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevia.salary.R;
import com.belnevia.salary.entity.SalaryItem;
import com.belnevia.salary.entity.SalaryMonths;

import org.joda.time.DateTime;

/***
 * 
 * 工资明细adapter
 * 
 */
public class SalaryDetailsAdapter extends BaseAdapter{
	
    private SalaryMonths salaryMonths;
    private Context  mContext;
    private ISelectedTime  iSelectedTime;
    /**
     * Shown in the header; 1970 and 1 remain only if parsing fails in the constructor.
     */
    private int year = 1970,month=1;
	
    public SalaryDetailsAdapter(Context c,SalaryMonths salaryMonths,ISelectedTime iSelectedTime){
    	mContext = c;
    	this.salaryMonths = salaryMonths;
    	this.iSelectedTime = iSelectedTime;
    	// With data, year and month come from its strings; a failed parse keeps the defaults, or
    	// keeps month at 1 if only month fails. Without data, the current date is used.
    	if(salaryMonths!=null){
        	try {
    		year = Integer.parseInt(salaryMonths.getYear());
    		month = Integer.parseInt(salaryMonths.getMonth());
			} catch (Exception e) {
				e.printStackTrace();
			}	
    	}else{
    		DateTime dt = new DateTime((System.currentTimeMillis()));
    		year =  dt.getYear();
    		month =  dt.getMonthOfYear();
    	}
    }
	
	@Override
	public int getCount() {
		// One extra row for the header; with no items the list shows just the header.
		if(salaryMonths!=null&&salaryMonths.getSalaryItems()!=null){
			return salaryMonths.getSalaryItems().size()+1;
		}else{
			return 1;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * Only updates the fields; the header picks them up the next time getView builds row 0.
	 */
	public void changeTime(int y,int m){
		year = y;
		month = m;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if(position==0){
			view = LayoutInflater.from(mContext).inflate(R.layout.salary_details_top_item, null);
			TextView yearText = (TextView) view.findViewById(R.id.salary_details_year);
			TextView monthText = (TextView) view.findViewById(R.id.salary_details_month);
			TextView salaryText = (TextView) view.findViewById(R.id.salary_details_content);
			RelativeLayout timeLayout = (RelativeLayout) view.findViewById(R.id.salary_details_left_layout);
			if(salaryMonths!=null){
				salaryText.setText(salaryMonths.getAmount());
			}else{
				salaryText.setText("--");
			}
			yearText.setText(mContext.getResources().getString(R.string.salary_time_year_matching, String.valueOf(year)));
			// Zero-pads single-digit months, e.g. 3 shows as "03".
			monthText.setText(month<10?"0"+String.valueOf(month):String.valueOf(month));
			timeLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					iSelectedTime.selectedTime();
				}
			});
			
		}else{
			ViewHolder  holder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.salary_details_content_item, null);
			holder.salaryLabelTxt = (TextView) view.findViewById(R.id.salary_details_item_label);
			holder.salaryContentTxt = (TextView) view.findViewById(R.id.salary_details_item_content);
			view.setTag(holder);
			// Row positions are offset by the header, so position 1 shows item 0. This branch runs
			// only when getCount counted items, so salaryMonths is non-null here.
			holder.salaryLabelTxt.setText(((SalaryItem) salaryMonths.getSalaryItems().get(position-1)).getType());
			holder.salaryContentTxt.setText(((SalaryItem) salaryMonths.getSalaryItems().get(position-1)).getAmount());
		}
		return view;
	}
 
 	static class ViewHolder{
		private TextView salaryLabelTxt, salaryContentTxt;
	}
 	
 	public interface ISelectedTime{
 		public void selectedTime();
 		
 	}
 	
}
