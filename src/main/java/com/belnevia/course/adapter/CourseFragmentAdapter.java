/*
 * Fills one day's timetable, one row per lesson slot, and each row takes one of two layouts. A
 * slot whose course list is non-empty shows a course card: tapping it opens the course details,
 * and its "more" button opens a dialog that reports the chosen course back through iMoreDialog. An
 * empty slot uses a two-tap flow. The first tap marks it through checkClick, and the second tap
 * opens the course search for that slot. The per-entry click flags and the adapter's isClick field
 * carry the selection state between taps and redraws.
 */
package com.belnevia.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.belnevia.course.CourseDetailsActivity;
import com.belnevia.course.CourseSearchActivity;
import com.belnevia.course.R;
import com.belnevia.course.dialogs.CourseMoreDialog;
import com.belnevia.course.entity.CourseResloveUtils;
import com.belnevia.course.entity.CourseWeekEntity;
import com.belnevia.course.entity.UserTermEntity;
import com.belnevia.course.utils.CourseUtils;
import com.belnevia.course.utils.ResloveWeeksUtils;

import java.util.List;

/**
 * 课表的Adapter
 */
public class CourseFragmentAdapter extends BaseAdapter
{
	/**
	 * One entry per slot. Its course list decides which layout getView builds, and checkClick
	 * rewrites every entry's click flag.
	 */
	private List<CourseWeekEntity> cwe;
	private UserTermEntity userTerm;
	private Context mContext;
	/**
	 * Zero-based weekday index; passed on to the course search as week + 1, so 0 becomes "1".
	 */
	private int week = 0;	//当前周
	private CourseMoreDialogAdapter.IMoreDialog iMoreDialog;
	/**
	 * Set by the first-tap handler. checkClick clears it and refreshes the list only when it finds
	 * it set.
	 */
	boolean isClick = false;
	
	/**
	 * 
	 * @param context	父环境
	 * @param cwe list
	 * @param ut	用户与课表的联系对象
	 * @param currentWeek	当前周
	 * @param iMoreDialog	当有多条课程时的dialog的回调函数
	 */
	public CourseFragmentAdapter(Context context, List<CourseWeekEntity> cwe, UserTermEntity ut, int currentWeek, CourseMoreDialogAdapter.IMoreDialog iMoreDialog)
	{
		super();
		this.mContext = context;
		this.cwe = cwe;
		this.userTerm = ut;
		this.week = currentWeek;
		this.iMoreDialog = iMoreDialog;
	}

	@Override
	public int getCount()
	{
		// A null list gives zero rows; otherwise the row count is the list size.
		return cwe==null?0:cwe.size()==12?cwe.size():cwe.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}
	
	/**
	 * 检查当前点击的item
	 * 
	 * @param position item位置
	 */
	public void checkClick(int position)
	{
		// Marks only the entry at position and clears all others, so at most one empty slot stays
		// selected; a position outside 0..size-1 clears every flag.
		int size = cwe.size();
		for(int i = 0; i < size; i ++)
		{
			if(i == position)
			{
				cwe.get(i).setClick(true);
			}else
			{
				cwe.get(i).setClick(false);
			}
		}
		// The view refresh happens only while the flag is set, and the flag is reset before
		// notifying.
		if(isClick)
		{
			isClick = false;
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A slot with one or more courses gets the card layout; a null or empty list gets the
		// empty-slot layout. A new view is inflated on each call, so convertView is never reused.
		if(cwe.get(position).getCourseList() != null && cwe.get(position).getCourseList().size()!= 0)
		{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.course_main_item, null);
			 final Button moreCourse = (Button)convertView.findViewById(R.id.course_main_item_lesson_more);
			TextView lesson = (TextView)convertView.findViewById(R.id.course_main_item_lesson);
			TextView courseName = (TextView)convertView.findViewById(R.id.course_main_item_lesson_name);
			TextView courseClassroom = (TextView)convertView.findViewById(R.id.course_main_item_lesson_class);
			TextView courseWeeks = (TextView)convertView.findViewById(R.id.course_main_item_lesson_week);
			TextView courseTime = (TextView)convertView.findViewById(R.id.course_main_item_lesson_time);
			TextView issysdata = (TextView)convertView.findViewById(R.id.course_main_item_issysdata);
			lesson.setText(CourseResloveUtils.getLessonsLabel(cwe.get(position).getCourseEntity().getLessons()));
			courseName.setText(cwe.get(position).getCourseEntity().getName());
			courseClassroom.setText(cwe.get(position).getCourseEntity().getClassroom());
			courseWeeks.setText(ResloveWeeksUtils.resloveWeeks(cwe.get(position).getCourseEntity().getWeeks()));
			// If either the begin or the end time is empty, the unset-time text replaces the whole
			// range.
			if(TextUtils.isEmpty(cwe.get(position).getCourseEntity().getBeginTime()) || TextUtils.isEmpty(cwe.get(position).getCourseEntity().getEndTime()))
			{
				courseTime.setText("未设置时间");
			}else
			{
				courseTime.setText(CourseUtils.getCourseTime(cwe.get(position).getCourseEntity().getBeginTime()) + "-" + CourseUtils.getCourseTime(cwe.get(position).getCourseEntity().getEndTime()));
			}
			
			// Only the exact string "true" takes the c34bccc colour and hides the issysdata
			// marker; any other value takes cff9536 and shows it.
			if(cwe.get(position).getCourseEntity().getIsSysData().equals("true"))
			{
				issysdata.setVisibility(View.INVISIBLE);
				courseName.setTextColor(mContext.getResources().getColor(R.color.c34bccc));
			}else
			{
				courseName.setTextColor(mContext.getResources().getColor(R.color.cff9536));
				issysdata.setVisibility(View.VISIBLE);
			}
			
			// The more button appears only when two or more courses share this slot.
			if(cwe.get(position).getCourseList() != null && cwe.get(position).getCourseList().size() >= 2)
			{
				moreCourse.setVisibility(View.VISIBLE);
			}else
			{
				moreCourse.setVisibility(View.GONE);
			}
			
			moreCourse.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					CourseMoreDialog courseMoreDialog = new CourseMoreDialog(mContext, R.style.courseDialog);
					courseMoreDialog.show();
					
					// The button's on-screen y coordinate, located[1], goes to the dialog along
					// with the slot's course list and the id of the course shown on the card.
					int[] located = new int[2];
					moreCourse.getLocationOnScreen(located);
					courseMoreDialog.setData(located[1], cwe.get(position).getCourseList(), cwe.get(position).getCourseEntity().getId(), iMoreDialog);
				}
			});
			
			convertView.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent();
					intent.setClass(mContext, CourseDetailsActivity.class);
					intent.putExtra("COURSEENTITY", cwe.get(position).getCourseEntity());
					mContext.startActivity(intent);
				}
			});
		}else
		{
			convertView = LayoutInflater.from(mContext).inflate(R.layout.course_main_item2, null);
			final TextView lesson = (TextView)convertView.findViewById(R.id.course_main_item_lesson);
			final TextView lesson_add = (TextView)convertView.findViewById(R.id.course_main_item_lesson_add);
			// Without a label, the row shows a two-digit 1-based number: position 0 gives "01", 8
			// gives "09" and 9 gives "10".
			if(TextUtils.isEmpty(cwe.get(position).getLabel()))
			{
				lesson.setText(position < 9?"0" + (position + 1) :  String.valueOf(position + 1));
			}else
			{
				lesson.setText(cwe.get(position).getLabel());
			}
			
			// The background and the add marker follow the stored click flag, so a redraw keeps
			// the selection.
			if(cwe.get(position).isClick())
			{
				convertView.setBackgroundResource(R.drawable.com_nomarl_white_btn);
				lesson_add.setVisibility(View.VISIBLE);
			}else
			{
				convertView.setBackgroundResource(R.drawable.dffffff);
				lesson_add.setVisibility(View.INVISIBLE);
			}
			
			convertView.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					// A second tap on an already selected slot opens the course search and clears the
					// selection in place; the first tap only selects it.
					if(cwe.get(position).isClick())
					{
						Intent intent = new Intent();
						intent.setClass(mContext, CourseSearchActivity.class);
						intent.putExtra("USERTERM", userTerm);
						intent.putExtra("WEEK", String.valueOf(week + 1));
						// LESSONS carries the text shown in the row, which is either the label or
						// the generated number.
						intent.putExtra("LESSONS", lesson.getText().toString());
						mContext.startActivity(intent);
						// The flag and this row's view are reset directly, without a list refresh,
						// so the slot is unselected when the user returns.
						cwe.get(position).setClick(false);
						lesson_add.setVisibility(View.INVISIBLE);
						v.setBackgroundResource(R.drawable.dffffff);
						isClick = false;
					}else
					{
						// First tap: checkClick marks this slot and clears every other one.
						isClick = true;
						checkClick(position);
						isClick = true;
						lesson_add.setVisibility(View.VISIBLE);
					}
				}
			});
		}
		return convertView;
	}
}
