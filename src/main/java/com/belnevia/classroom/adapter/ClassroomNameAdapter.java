/*
 * Lists classroom names as single-line labels and shortens long ones. On a tap it reads the cell's
 * position and size on screen. It passes these, the full name and the screen height given at
 * construction to INameAdapter.showDetails.
 */
package com.belnevia.classroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnevia.classroom.R;
import com.belnevia.widget.utils.StringUtils;

import java.util.List;

public class ClassroomNameAdapter extends BaseAdapter {
	/**
	 * Stored only to be passed along with each showDetails call.
	 */
	int screenHeight = 0;

	private Context mContext;
	private List<String> nameList;

	private INameAdapter iNameAdapter;

	public ClassroomNameAdapter(Context c, List<String> nameList,
			int screenHeight, INameAdapter iNameAdapter) {
		mContext = c;
		this.nameList = nameList;

		this.screenHeight = screenHeight;
		this.iNameAdapter = iNameAdapter;
	}

	public int getCount() {
		return nameList != null ? nameList.size() : 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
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

		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int[] array = new int[2];
				// getLocationOnScreen fills x then y, so array[0] is the left edge and array[1]
				// the top.
				v.getLocationOnScreen(array);
				int top = array[1];
				int left = array[0];
				iNameAdapter.showDetails(top, left, v.getWidth(),
						nameList.get(index), screenHeight, v.getHeight());
			}
		};

		viewHolder.classroomItem.setSingleLine(true);
		// When StringUtils.count gives 8 or more, only the first seven characters plus "..." are
		// shown; a tap still passes the full name.
		if (StringUtils.count(nameList.get(position)) >= 8) {
			viewHolder.classroomItem.setText(nameList.get(position).substring(
					0, 7)
					+ "...");
		} else {
			viewHolder.classroomItem.setText(nameList.get(position));
		}

		// Both backgrounds are set on every call, so a recycled cell never keeps earlier styling.
		viewHolder.classroomItem.setBackgroundResource(R.drawable.transparent);
		convertView
				.setBackgroundResource(R.drawable.com_bt_squareness_bg_normal);
		viewHolder.classroomItem.setOnClickListener(onClickListener);
		// Both the label and the cell get the listener, so a tap anywhere in the cell is reported.
		convertView.setOnClickListener(onClickListener);

		return convertView;
	}

	class ViewHolder {
		public TextView classroomItem;
	}

	public interface INameAdapter {
		void showDetails(int top, int left, int width, String string,
				int screenHeight, int height);
	}
}
