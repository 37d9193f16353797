/*
 * Backs a list whose first row is a header showing the chosen year and month with the incoming and
 * outgoing totals, followed by one row per card entry. Row 0 is built separately from the others,
 * so each entry sits one position below its list index. Tapping the header's time area calls back
 * through ISelectedTime so the host can pick another month, and changeTime and addMore update the
 * state that the next getView reads.
 */
package com.belnevia.campuscard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevia.campuscard.R;
import com.belnevia.campuscard.entity.CampusCardItemEntity;

import java.util.List;

public class CampusCardDetailsAdapter extends BaseAdapter {
	
	private Context mContext;
	/**
	 * This is the same list object the caller passed in, so addMore appends to the caller's list
	 * as well.
	 */
	private List<CampusCardItemEntity> items;
	private ISelectedTime iSelectedTime;
	private String amountIn;
	private String amountOut;
	
	private int year = 1970;
	private int month = 1;
	
	public CampusCardDetailsAdapter(Context context, ISelectedTime iSelectedTime, List<CampusCardItemEntity> items, 
			String amountIn, String amountOut, int year, int month) {
		mContext = context;
		this.iSelectedTime = iSelectedTime;
		this.items = items;
		this.amountIn = amountIn;
		this.amountOut = amountOut;
		this.year = year;
		this.month = month;
	}

	@Override
	public int getCount() {
		// Adds one row for the header, so a null or empty list still shows the header alone; for
		// example, 5 entries give a count of 6.
		return items != null ? items.size() + 1 : 1;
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
	 * Only stores the values; the header shows them the next time getView builds row 0.
	 */
	public void changeTime(int year, int month) {
		this.year = year;
		this.month = month;
	}
	
	public void addMore(List<CampusCardItemEntity> mitems) {
		for(CampusCardItemEntity cce : mitems) {
			items.add(cce);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if(position == 0) {
			view = LayoutInflater.from(mContext).inflate(R.layout.campus_card_details_top_item, null);
			TextView yearText = (TextView) view.findViewById(R.id.campus_card_details_year);
			TextView monthText = (TextView) view.findViewById(R.id.campus_card_details_month);
			TextView amountInText = (TextView) view.findViewById(R.id.campus_card_details_content);
			TextView amountOutText = (TextView) view.findViewById(R.id.campus_card_details_out_content);
			RelativeLayout timeLayout = (RelativeLayout) view.findViewById(R.id.campus_card_details_left_layout);
			yearText.setText(mContext.getResources().getString(R.string.campus_card_time_year_matching, String.valueOf(year)));
			// Pads single-digit months to two characters, so 3 becomes "03" while 11 stays "11".
			monthText.setText(month < 10 ? "0" + String.valueOf(month) : String.valueOf(month));
			timeLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					iSelectedTime.selectedTime();
				}
			});
			// An empty or null total leaves whatever text the header layout already holds.
			if(!TextUtils.isEmpty(amountIn)){
				amountInText.setText(amountIn);
			}
			if(!TextUtils.isEmpty(amountOut)){
				amountOutText.setText(amountOut);
			}
		} else {
			ViewHolder holder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.campus_card_details_item, null);
			holder.labelTxt = (TextView) view.findViewById(R.id.campus_card_details_item_label);
			holder.contentTxt = (TextView) view.findViewById(R.id.campus_card_details_item_content);
			holder.timeTxt = (TextView) view.findViewById(R.id.campus_card_details_item_time);
			view.setTag(holder);
			// Subtracting one skips the header row, so position 1 shows the first entry.
			holder.labelTxt.setText(items.get(position - 1).getType());
			holder.contentTxt.setText(items.get(position - 1).getAmount());
			holder.timeTxt.setText(items.get(position - 1).getTime());
		}
		return view;
	}
	
	static class ViewHolder {
		private TextView labelTxt;
		private TextView contentTxt;
		private TextView timeTxt;
	}
	
	public interface ISelectedTime {
		void selectedTime();
	}
}
