/*
 * Lists the courses that share one slot inside the "more" dialog and marks the one whose id equals
 * selectedId. Tapping a row hands its course to the IMoreDialog callback and then dismisses the
 * owning dialog. Row views are recycled through a ViewHolder kept in each view's tag.
 */
package com.belnevia.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.belnevia.course.R;
import com.belnevia.course.dialogs.CourseMoreDialog;
import com.belnevia.course.entity.CourseEntity;
import com.belnevia.course.entity.CourseResloveUtils;
import com.belnevia.course.utils.CourseUtils;
import com.belnevia.course.utils.ResloveWeeksUtils;

import java.util.List;

public class CourseMoreDialogAdapter extends BaseAdapter
{
	private List<CourseEntity> courseList;
	private Context mContext;
	/**
	 * Compared with each course's getId to decide which row shows the selected button.
	 */
	private int selectedId = 0;
	private IMoreDialog iMoreDialog;
	private CourseMoreDialog dialog;
	
	public CourseMoreDialogAdapter(List<CourseEntity> courseList, Context context, int selectedId, IMoreDialog iMoreDialog, CourseMoreDialog dialog)
	{
		super();
		this.mContext = context;
		this.courseList = courseList;
		this.selectedId = selectedId;
		this.iMoreDialog = iMoreDialog;
		this.dialog = dialog;
	}

	@Override
	public int getCount()
	{
		return courseList == null?0:courseList.size();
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

	@Override
	public View getView(final int position,  View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// A new row inflates the layout and caches its views in the tag; a recycled row takes them
		// back from the tag.
		if(convertView == null)
		{
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.course_main_more_dialog_item, null);
			holder.selectedBtn = (Button)convertView.findViewById(R.id.course_more_is_selected);
			holder.courseIssysdata = (TextView)convertView.findViewById(R.id.course_main_item_issysdata);
			holder.courseName = (TextView)convertView.findViewById(R.id.course_more_course_name);
			holder.courseTeacher = (TextView)convertView.findViewById(R.id.course_more_course_teacher);
			holder.courseLessons = (TextView)convertView.findViewById(R.id.course_more_course_lesson);
			holder.courseClassroom = (TextView)convertView.findViewById(R.id.course_more_course_classroom);
			holder.courseWeeks = (TextView)convertView.findViewById(R.id.course_more_course_weeks);
			holder.courseTime = (TextView)convertView.findViewById(R.id.course_more_course_time);
			convertView.setTag(holder);
		}else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Visibility is set in both branches because a recycled row still carries the previous
		// course's state.
		if(courseList.get(position).getId() == selectedId)
		{
			holder.selectedBtn.setVisibility(View.VISIBLE);
		}else
		{
			holder.selectedBtn.setVisibility(View.INVISIBLE);
		}
		
		// Only the string "true" takes the c34bccc colour and hides the marker; every other value
		// shows it with cff9536.
		if(courseList.get(position).getIsSysData().equals("true"))
		{
			holder.courseName.setTextColor(mContext.getResources().getColor(R.color.c34bccc));
			holder.courseIssysdata.setVisibility(View.INVISIBLE);
		}else
		{
			holder.courseIssysdata.setVisibility(View.VISIBLE);
			holder.courseName.setTextColor(mContext.getResources().getColor(R.color.cff9536));
		}
		holder.courseName.setText(courseList.get(position).getName());
		holder.courseTeacher.setText(mContext.getResources().getString(R.string.course_teacher_hint, courseList.get(position).getTeacher()));
		holder.courseLessons.setText("节数：" + CourseResloveUtils.getLessonsLabel(courseList.get(position).getLessons()));
		holder.courseClassroom.setText(mContext.getResources().getString(R.string.course_classroom_hint, courseList.get(position).getClassroom()));
		holder.courseWeeks.setText(mContext.getResources().getString(R.string.course_weeks_hint, ResloveWeeksUtils.resloveWeeks(courseList.get(position).getWeeks())));

		// Only the formatted begin time is checked; when it is empty the row shows the unset-time
		// text and the end time is never read.
		if(TextUtils.isEmpty(CourseUtils.getCourseTime(courseList.get(position).getBeginTime())))
		{
			holder.courseTime.setText("未设置时间");
		}else
		{
			holder.courseTime.setText(mContext.getResources().getString(R.string.course_time_dialog_time_text, CourseUtils.getCourseTime(courseList.get(position).getBeginTime()), CourseUtils.getCourseTime(courseList.get(position).getEndTime())));
		}
		
		convertView.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// The callback receives the course before the dialog is dismissed.
				iMoreDialog.selectedCourse(courseList.get(position));
				dialog.dismiss();
			}
		});
		return convertView;
	}
	
	/**
	 * Caches one row's views so that recycled rows skip findViewById.
	 */
	class ViewHolder
	{
		Button selectedBtn;
		TextView courseIssysdata;
		TextView courseName;
		TextView courseTeacher;
		TextView courseLessons;
		TextView courseClassroom;
		TextView courseWeeks;
		TextView courseTime;
	}
	
	/**
	 * Implemented by the caller, it receives the course entity the user picked in the dialog.
	 */
	public interface IMoreDialog
	{
		public void selectedCourse(CourseEntity ce);
	}
}
