/*
 * Turns a list of buildings into clickable labels, each showing a shortened building name and a
 * count capped at "99+". The st, ed, date and campusName values given to the constructor are kept
 * unchanged. On a tap they go into the Intent that starts ClassroomNameActivity, together with the
 * tapped building's id, name and campus id. Cells are reused through a ViewHolder stored in the
 * view's tag.
 */
package com.belnevia.classroom.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnevia.classroom.ClassroomNameActivity;
import com.belnevia.classroom.R;
import com.belnevia.classroom.entity.TBuilding;

import java.util.List;

public class ClassroomItemAdapter extends BaseAdapter {
	private Context mContext;
	private List<TBuilding> buildingList;
	
	/**
	 * st, ed and date are only copied into the Intent on click; the adapter never reads or changes
	 * them otherwise.
	 */
	String st;
	String ed;
	String date;
	String campusId;
	String campusName;

	public ClassroomItemAdapter(Context c, List<TBuilding> buildingList,
			String st, String ed, String date, String campusId, String campusName) {
		mContext = c;
		this.buildingList = buildingList;
		
		this.st = st;
		this.ed = ed;
		this.date = date;
		this.campusId = campusId;
		this.campusName = campusName;
		
	}

	public int getCount() {
		// A null list yields zero rows instead of failing.
		return buildingList != null ? buildingList.size() : 0;
	}

	public Object getItem(int position) {
		// getView reads items straight from buildingList, so there is no item or id lookup here.
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		final int index = position;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.classroom_classroom_item, null);
			viewHolder.classroomItem = (TextView) convertView
					.findViewById(R.id.classroom_item_label);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		String string = buildingList.get(position).getName();
		// Names over five characters keep only their first three plus "...", so "ABCDEFG" becomes
		// "ABC...".
		if(string.length()>5){
			string = string.substring(0, 3)+"...";
		}
		// Counts above 99 show as "(99+)": a count of 120 reads "ABC...(99+)" and a count of 7
		// reads "ABC...(7)".
		if (buildingList.get(position).getNum() > 99) {
			viewHolder.classroomItem.setText(string + "(99+)");
		} else {
			viewHolder.classroomItem.setText( string
					+ "(" + String.valueOf(buildingList.get(position).getNum()) + ")");
		}
		
		// A new listener is bound on every call, so a recycled cell always opens the building now
		// at its position.
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, ClassroomNameActivity.class);
				intent.putExtra("campusId",buildingList.get(index).getCampusId());
				intent.putExtra("campusName",campusName);
				intent.putExtra("st",st);
				intent.putExtra("ed",ed);
				intent.putExtra("date", date);
				
				intent.putExtra("buildingId",buildingList.get(index).getId());
				intent.putExtra("buildingName",buildingList.get(index).getName());
				mContext.startActivity(intent);
			}
		};
		// Both the label and the whole cell get the listener, so a tap anywhere in the cell opens
		// the building.
		viewHolder.classroomItem.setOnClickListener(onClickListener);
		convertView.setOnClickListener(onClickListener);
		
		return convertView;
	}

	class ViewHolder {
		public TextView classroomItem;
	}

}
