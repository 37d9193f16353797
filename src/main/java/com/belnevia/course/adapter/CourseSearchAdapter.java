/*
 * Lists course search results, and each row shows the name, teacher, classroom, weekday with
 * lessons, and weeks. The copy button passes the course id to ICourseSearch.joinCourse. Tapping
 * the row opens CourseAddActivity with the whole course entity. addMore appends further results to
 * the list.
 */
package com.belnevia.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.belnevia.course.CourseAddActivity;
import com.belnevia.course.R;
import com.belnevia.course.entity.CourseEntity;
import com.belnevia.course.entity.CourseResloveUtils;
import com.belnevia.course.utils.ResloveWeeksUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索课程列表的Adapter
 */
public class CourseSearchAdapter extends BaseAdapter
{
	private Context mContext;
	private List<CourseEntity> cwe;
	private ICourseSearch iCourseSearch;
	
	public CourseSearchAdapter(Context context, List<CourseEntity> cwe, ICourseSearch iCourseSearch)
	{
		super();
		this.mContext = context;
		this.cwe = cwe;
		this.iCourseSearch = iCourseSearch;
	}

	@Override
	public int getCount()
	{
		return cwe==null?0:cwe.size();
	}
	
	/**
	 * A null argument is ignored. Items go into the list shared with the caller, and no refresh is
	 * triggered here.
	 */
	public void addMore(List<CourseEntity> cwe)
	{
		if(cwe != null)
		{
			for(CourseEntity cw : cwe)
			{
				this.cwe.add(cw);
			}
		}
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
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// New rows inflate and cache their views in the tag; recycled rows reuse the cached
		// holder.
		if(convertView == null)
		{
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.course_search_item, null);
			holder.courseName = (TextView)convertView.findViewById(R.id.course_search_item_name);
			holder.courseTeacher = (TextView)convertView.findViewById(R.id.course_search_item_teacher);
			holder.courseClassroom = (TextView)convertView.findViewById(R.id.course_search_item_classroom);
			holder.courseLesson = (TextView)convertView.findViewById(R.id.course_search_item_lesson);
			holder.courseWeeks = (TextView)convertView.findViewById(R.id.course_search_item_weeks);
			holder.copyCourse = (Button)convertView.findViewById(R.id.course_search_item_copy);
			convertView.setTag(holder);
		}else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		
		holder.courseName.setText(cwe.get(position).getName());
		holder.courseTeacher.setText(mContext.getString(R.string.course_teacher_hint, cwe.get(position).getTeacher()));
		holder.courseClassroom.setText(mContext.getString(R.string.course_classroom_hint, cwe.get(position).getClassroom()));
		// One string resource takes two arguments: the weekday text and the lessons text.
		holder.courseLesson.setText(mContext.getString(R.string.course_lesson_hint, CourseResloveUtils.getWeek(cwe.get(position).getWeek()), CourseResloveUtils.getLessons(cwe.get(position).getLessons())));
		holder.courseWeeks.setText(mContext.getString(R.string.course_weeks_hint, ResloveWeeksUtils.resloveWeeks(cwe.get(position).getWeeks())));
		
		// Both listeners are set again on every bind, so a recycled row acts on its current
		// position.
		holder.copyCourse.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//添加一门课程
				iCourseSearch.joinCourse(cwe.get(position).getId());
			}
		});
		
		convertView.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.setClass(mContext, CourseAddActivity.class);
				// The cast selects the Serializable overload of putExtra.
				intent.putExtra("COURSEENTITY", (Serializable)cwe.get(position));
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
	
	/**
	 * Holds one row's views so that rebinding skips findViewById.
	 */
	class ViewHolder
	{
		TextView courseName;
		TextView courseTeacher;
		TextView courseClassroom;
		TextView courseLesson;
		TextView courseWeeks;
		Button copyCourse;
	}
	
	/**
	 * @功能 添加一门课程的回调函数
	 */
	public interface ICourseSearch
	{
		/**
		 * Receives the id of the course whose copy button was tapped.
		 */
		public void joinCourse(int courseid);
	}
}
