/*
 * Shows a list of course names, one row per entity. Tapping a row opens the search-by-name screen
 * with that entity passed under COURSENAME. addMore appends later pages to the same list.
 */
package com.belnevia.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnevia.course.CourseSearchByNameActivity;
import com.belnevia.course.R;
import com.belnevia.course.entity.CourseNameEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程名称列表的adapter
 */
public class CourseNameAdapter extends BaseAdapter
{
	private List<CourseNameEntity> cwe;
	private Context mContext;
	
	public CourseNameAdapter(Context context, List<CourseNameEntity> cwe)
	{
		super();
		this.mContext = context;
		this.cwe = cwe;
	}

	@Override
	public int getCount()
	{
		return cwe == null?0:cwe.size();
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
	 * 增加更多课程
	 * 
	 * @param mcwe 更多
	 */
	public void addMore(List<CourseNameEntity> mcwe)
	{
		// Appends into the list given to the constructor. It does not call notifyDataSetChanged,
		// so the caller refreshes the view afterwards.
		for(CourseNameEntity cn : mcwe)
		{
			this.cwe.add(cn);
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated on every call; convertView is not reused.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.course_name_item, null);
		TextView courseHint = (TextView)convertView.findViewById(R.id.course_add_course_name_hint);
		if(cwe == null)
		{
			courseHint.setText("软件工程");
		}else
		{
			courseHint.setText(cwe.get(position).getName());
		}
		
		convertView.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.setClass(mContext, CourseSearchByNameActivity.class);
				// The cast selects the Serializable overload of putExtra.
				intent.putExtra("COURSENAME", (Serializable)cwe.get(position));
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
}
