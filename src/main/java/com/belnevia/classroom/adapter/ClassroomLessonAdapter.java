/*
 * Drives a row of twelve numbered lesson cells in which the user picks one lesson or a contiguous
 * range. The selection lives in st and ed as zero-based indices, with -1 meaning none. A tap runs
 * changeSelected, which updates the pair, reports it through IChangeDate and asks for a redraw.
 * getView then highlights the selected cells and shows connector lines that join a range into one
 * band.
 */
package com.belnevia.classroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnevia.classroom.R;

public class ClassroomLessonAdapter extends BaseAdapter {
	Context mContext;
	private IChangeDate iChangeDate;
	/**
	 * Zero-based index of the first selected lesson, and ed of the last; -1 means no selection.
	 */
	public int st = -1;
	public int ed = -1;

	public ClassroomLessonAdapter(Context c, String st, String ed,
			IChangeDate iChangeDate) {
		mContext = c;
		this.iChangeDate = iChangeDate;
		try {
			// Incoming values are one-based, so "3" and "5" become 2 and 4; any parse failure
			// clears both to -1.
			this.st = Integer.parseInt(st) - 1;
			this.ed = Integer.parseInt(ed) - 1;
		} catch (Exception e) {
			e.printStackTrace();
			this.st = -1;
			this.ed = -1;
		}
	}

	public int getCount() {
		// Always twelve lesson slots, labelled 1 to 12 in getView.
		return 12;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public void changeSelected(int position) {
		// Tapping the lesson that is already the sole selection leaves the pair unchanged and
		// sends no callback.
		if (st != position || ed != position) {
			// A single selection grows into a range: with st=ed=3, tapping 1 gives 1..3 and
			// tapping 5 gives 3..5.
			if (st == ed) {
				if (position < st) {
					st = position;
				} else {
					ed = position;
				}
			} else {
				// When a range is already selected, any tap collapses it to that one lesson.
				ed = position;
				st = position;
			}
			iChangeDate.changeDate(st, ed);
		}
		// Redraw runs on every tap so the cells match st and ed.
		notifyDataSetChanged();
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		final int index = position;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.classroom_lesson_item, null);
			viewHolder.topLine = (View) convertView
					.findViewById(R.id.classroom_lesson_top_line);
			
			viewHolder.bottomLine = (View) convertView
					.findViewById(R.id.classroom_lesson_bottom_line);
			viewHolder.lessonLabel = (TextView) convertView
					.findViewById(R.id.classroom_lesson_label);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The listener is rebound on every call because cells are recycled and index must match
		// the current position.
		viewHolder.lessonLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeSelected(index);
			}
		});

		viewHolder.lessonLabel.setText(String.valueOf(position + 1));

		if (st > -1 && ed > -1) {
			// A lone selected lesson hides both connector lines.
			if (st == ed && ed == position) {
				viewHolder.lessonLabel.setTextColor(mContext.getResources().getColor(R.color.cffffff));
				viewHolder.lessonLabel.setBackgroundResource(R.drawable.bt_choose_bg_select);
				//上下都隐藏 （一节课）
				viewHolder.topLine.setVisibility(View.INVISIBLE);
				viewHolder.bottomLine.setVisibility(View.INVISIBLE);
				
				
			} else {
				// The range start shows only its lower line and the range end only its upper line,
				// so the lines join the highlighted cells; inner cells show both lines.
				if (position == st) {
					viewHolder.lessonLabel
							.setBackgroundResource(R.drawable.bt_choose_bg_select);
					viewHolder.lessonLabel.setTextColor(mContext.getResources().getColor(R.color.cffffff));
					viewHolder.topLine.setVisibility(View.INVISIBLE);
					viewHolder.bottomLine.setVisibility(View.VISIBLE);
				} else if (position == ed) {
					viewHolder.lessonLabel
							.setBackgroundResource(R.drawable.bt_choose_bg_select);
					viewHolder.lessonLabel.setTextColor(mContext.getResources().getColor(R.color.cffffff));
					viewHolder.topLine.setVisibility(View.VISIBLE);
					viewHolder.bottomLine.setVisibility(View.INVISIBLE);
				} else if (st < position && position < ed) {
					viewHolder.lessonLabel
							.setBackgroundResource(R.drawable.bt_choose_bg_select);
					viewHolder.lessonLabel.setTextColor(mContext.getResources().getColor(R.color.cffffff));
					viewHolder.topLine.setVisibility(View.VISIBLE);
					viewHolder.bottomLine.setVisibility(View.VISIBLE);
				} else {
					viewHolder.lessonLabel.setTextColor(mContext.getResources().getColor(R.color.cc9c9c9));
					viewHolder.lessonLabel
							.setBackgroundResource(R.drawable.bt_choose_bg_normal);
					
					viewHolder.topLine.setVisibility(View.INVISIBLE);
					viewHolder.bottomLine.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			viewHolder.lessonLabel.setTextColor(mContext.getResources().getColor(R.color.cc9c9c9));
			viewHolder.lessonLabel
					.setBackgroundResource(R.drawable.bt_choose_bg_normal);
			viewHolder.topLine.setVisibility(View.INVISIBLE);
			viewHolder.bottomLine.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	class ViewHolder {
		public TextView lessonLabel;
		public View topLine;
		public View bottomLine;
	}

	/**
	 * Receives the zero-based start and end after each change.
	 */
	public interface IChangeDate {
		public void changeDate(int start, int end);
	}
}
