/*
 * Backs a 25-cell grid of week buttons whose selection lives in selectedArr, one 0 or 1 per week,
 * indexed from 0. Callers load the selection through a constructor or setWeeks and change it in
 * bulk with setSelected or setSingle. They read it back as a digit string with getWeeks or as
 * counts with checkSelected. getView draws each cell from selectedArr, and its click handler
 * updates the array, either keeping one week or toggling. It then reports the 0-based index
 * through ICourseChangeCheck.
 */
package com.belnevia.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.belnevia.course.R;

import java.util.Arrays;
import java.util.Date;

public class CourseChangeWeeksAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * One slot per week, where index 0 is week 1; the size 25 matches getCount.
	 */
	int[] selectedArr = new int[25];

	private int currentWeeks;

	private boolean isSingle = false;

	private ICourseChangeCheck iCourseChangeCheck;

	/**
	 * 0-based index of the cell drawn in the highlight colour while unselected; -1 matches no
	 * cell.
	 */
	private int isCurrentWeeks;

	public CourseChangeWeeksAdapter(Context c,
			ICourseChangeCheck iCourseChangeCheck) {
		this.mContext = c;
		this.iCourseChangeCheck = iCourseChangeCheck;
		this.isCurrentWeeks = -1;
	}

	public CourseChangeWeeksAdapter(Context c,
			ICourseChangeCheck iCourseChangeCheck, boolean isSingle,
			int currentWeeks, int isCurrentWeeks) {
		this.mContext = c;
		this.iCourseChangeCheck = iCourseChangeCheck;
		this.isSingle = isSingle;
		// Both week arguments are 1-based, so currentWeeks 5 selects index 4 and isCurrentWeeks 5
		// highlights index 4. A currentWeeks outside 1..25 selects nothing.
		this.isCurrentWeeks = isCurrentWeeks - 1;
		this.currentWeeks = currentWeeks;
		if (currentWeeks > 0 && currentWeeks <= 25) {
			selectedArr[currentWeeks - 1] = 1;
		}
	}

	public int getCount() {
		return 25;
	}

	/**
	 * Items carry no data object or id; getView reads selectedArr by position instead.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	class ViewHolder {
		Button btn;
	}

	/**
	 * Reads a digit string where character i stands for week i+1, so "0110" selects indices 1 and
	 * 2. Only '1' characters set a slot, other characters leave it as it was, and characters
	 * beyond 25 are ignored.
	 */
	public void setWeeks(String weeks) {

		if (!TextUtils.isEmpty(weeks)) {
			char[] charArr = weeks.toCharArray();

			int len = 25;

			len = charArr.length > len ? len : charArr.length;

			for (int i = 0; i < len; i++) {
				if (charArr[i] == '1') {
					selectedArr[i] = 1;
				}
			}
		}

	}

	public String getWeeks() {
		// Arrays.toString gives "[1, 0, 1, ...]", and stripping commas, brackets and spaces leaves
		// a 25-digit string such as "101...", the same form setWeeks reads.
		return Arrays.toString(selectedArr).replace(",", "").replace("[", "")
				.replace("]", "").replace(" ", "");
	}

	/**
	 * isSelected true clears every week whatever the type. Otherwise type 0 selects even indices
	 * (weeks 1, 3, 5...), type 1 selects odd indices (weeks 2, 4...), type 2 selects all, and any
	 * other type changes nothing. The callback then receives the type rather than a cell index.
	 */
	public void setSelected(int type, boolean isSelected) {
		Date d1 = new Date();

		if (isSelected) {
			int len = selectedArr.length;

			for (int i = 0; i < len; i++) {
				selectedArr[i] = 0;
			}
		} else {

			int len = selectedArr.length;

			for (int i = 0; i < len; i++) {

				switch (type) {
				case 0:

					if (i % 2 == 0) {
						selectedArr[i] = 1;
					} else {
						selectedArr[i] = 0;
					}
					break;
				case 1:

					if (i % 2 == 1) {
						selectedArr[i] = 1;
					} else {
						selectedArr[i] = 0;
					}
					break;
				case 2:
					selectedArr[i] = 1;
					break;
				default:
					break;
				}
			}
		}

		iCourseChangeCheck.changeCheck(type);

		Date d2 = new Date();

		Log.d("course", "d2-d1====" + (d2.getTime() - d1.getTime()));
	}

	/**
	 * Keeps only onposition selected and redraws so every other cell loses its selected look; an
	 * index outside 0..24 clears all.
	 */
	public void setSingle(int onposition) {
		int len = selectedArr.length;

		for (int i = 0; i < len; i++) {

			if (i == onposition) {
				selectedArr[i] = 1;
			} else {
				selectedArr[i] = 0;
			}
		}

		notifyDataSetChanged();

	}

	/**
	 * Returns [selected even indices, other selected indices], so weeks 1, 2 and 3 selected give
	 * [2, 1].
	 */
	public int[] checkSelected(int type) {
		int[] selectedCount = new int[2];
		int sCount = 0;
		int dCount = 0;

		int len = selectedArr.length;

		for (int i = 0; i < len; i++) {
			if (i % 2 == 0 && selectedArr[i] == 1) {
				sCount++;
			} else {
				if (selectedArr[i] == 1) {
					dCount++;
				}
			}
		}

		selectedCount[0] = sCount;
		selectedCount[1] = dCount;
		return selectedCount;
	}

	public interface ICourseChangeCheck {
		void changeCheck(int position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final int index = position;
		// A recycled view keeps its ViewHolder in the tag, so the button lookup runs once per
		// inflated cell.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.course_change_weeks_dialog_item, null);
			holder.btn = (Button) convertView
					.findViewById(R.id.course_change_weeks_dia_btn);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.btn.setText(String.valueOf(position + 1));

		// An unselected cell uses cff9536 when it is the current week and c545454 otherwise; a
		// selected cell uses cffffff.
		if (selectedArr[index] == 0) {
			holder.btn.setSelected(false);
			if (position == isCurrentWeeks) {
				holder.btn.setTextColor(mContext.getResources().getColor(
						R.color.cff9536));
			} else {
				holder.btn.setTextColor(mContext.getResources().getColor(
						R.color.c545454));
			}
		} else {
			holder.btn.setSelected(true);
			holder.btn.setTextColor(mContext.getResources().getColor(
					R.color.cffffff));
		}
		final ViewHolder holder1 = holder;
		// The listener is replaced on every bind, so index matches the position the cell currently
		// shows.
		holder.btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Single mode marks the tapped cell and calls setSingle, which clears the rest and
				// redraws. Multi mode toggles only this button and its slot, with no redraw.
				if (isSingle) {

					selectedArr[index] = 1;
					holder1.btn.setSelected(true);
					setSingle(index);

				} else {
					if (holder1.btn.isSelected()) {
						holder1.btn.setSelected(false);
						holder1.btn.setTextColor(mContext.getResources()
								.getColor(R.color.c545454));

						selectedArr[index] = 0;

					} else {
						selectedArr[index] = 1;
						holder1.btn.setSelected(true);
						holder1.btn.setTextColor(mContext.getResources()
								.getColor(R.color.cffffff));
					}

				}

				// Reports the 0-based index, for example 4 for the cell labelled 5.
				iCourseChangeCheck.changeCheck(index);
			}
		});
		return convertView;
	}

}
