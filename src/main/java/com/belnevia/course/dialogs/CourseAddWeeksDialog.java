/*
 * Shows a full-width picker anchored to the bottom of the screen, where the user ticks class weeks
 * on a grid backed by CourseChangeWeeksAdapter. The three text buttons each apply a preset
 * selection, indexes 0 to 2, to the adapter. Every change on the grid runs getSelectedCount, which
 * re-highlights whichever preset matches the adapter's counts. OK hands the adapter's weeks string
 * to the callback set through setInter and then dismisses. setWeeks and the OK handler depend on
 * objects made in onCreate, so they only work once the dialog has been created.
 */
package com.belnevia.course.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevia.course.R;
import com.belnevia.course.adapter.CourseChangeWeeksAdapter;

import java.util.Date;

public class CourseAddWeeksDialog extends Dialog{

	public interface ICourseAddWeeks{
		public void setNewWeeks(String string);
	}
	
	private ImageView cancelImg,okImg;
	private TextView sBtn,dBtn,aBtn;
	/**
	 * Set through setInter; the OK handler calls it without a null check, so it must be set before
	 * OK is tapped.
	 */
	private ICourseAddWeeks iCourseAddWeeks ;
	private GridView addGridview;
	/**
	 * Shared by the grid, the preset buttons, getSelectedCount and setWeeks; it stays null until
	 * initView runs in onCreate.
	 */
	private CourseChangeWeeksAdapter weeksAdapter;

	public CourseAddWeeksDialog(Context context, int theme) {
		super(context, theme);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated first, because initView looks up its views and setClick
		// attaches listeners to the views found there.
		setContentView(R.layout.course_add_weeks_dialog);
		initWindow();
		initView();
		setClick();
	}
	
	private void initWindow(){
		// Reads the current attributes and writes them back, so only the width and gravity change.
		WindowManager.LayoutParams p = getWindow().getAttributes();  // 获取对话框当前的参数值
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		p.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(p);
	}
	
	private void initView(){
		cancelImg = (ImageView) findViewById(R.id.course_change_btn_cancel);
		okImg = (ImageView) findViewById(R.id.course_change_btn_ok);
		sBtn=(TextView) findViewById(R.id.course_add_dialog_sbtn);
		dBtn=(TextView) findViewById(R.id.course_add_dialog_dbtn);
		aBtn=(TextView) findViewById(R.id.course_add_dialog_abtn);
		
		addGridview = (GridView) findViewById(R.id.course_change_dialog_weeks);
		weeksAdapter = new CourseChangeWeeksAdapter(getContext(), new CourseChangeWeeksAdapter.ICourseChangeCheck() {
			
			@Override
			public void changeCheck(int weeksCount) {
				// Any tick on the grid resyncs the three preset buttons from the adapter's current
				// counts.
				getSelectedCount();
			}
		});
		addGridview.setAdapter(weeksAdapter);
	}
	
	private void setClick(){
		sBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes preset index 0 and this button's current selected state to the adapter,
				// then redraws the grid; the log records the elapsed milliseconds.
				Date d1 = new Date();
				weeksAdapter.setSelected(0, sBtn.isSelected());
				weeksAdapter.notifyDataSetChanged();
				Date d2 = new Date();
				Log.d("course", "d2-d1==btn=="+(d2.getTime()-d1.getTime()));
			}
		});
		dBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Date d1 = new Date();
				weeksAdapter.setSelected(1, dBtn.isSelected());
				weeksAdapter.notifyDataSetChanged();
				Date d2 = new Date();
				Log.d("course", "d2-d1==btn=="+(d2.getTime()-d1.getTime()));
			}
		});
		aBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Date d1 = new Date();
				weeksAdapter.setSelected(2, aBtn.isSelected());
				weeksAdapter.notifyDataSetChanged();
				Date d2 = new Date();
				Log.d("course", "d2-d1==btn=="+(d2.getTime()-d1.getTime()));
			}
		});
		cancelImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CourseAddWeeksDialog.this.dismiss();
			}
		});
		okImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends the adapter's current weeks string to the callback before closing.
				iCourseAddWeeks.setNewWeeks(weeksAdapter.getWeeks());
				CourseAddWeeksDialog.this.dismiss();
			}
		});
	}
	
	/**
	 *更新单双周选择状态 
	 */
	private void getSelectedCount(){
		// Traces the two counts: 13 and 0 select only sBtn, 0 and 12 select only dBtn, and any
		// pair summing to 25 selects only aBtn; 5 and 3 clear all three buttons.
		int checkArr[] = weeksAdapter.checkSelected(0);
		if((checkArr[0]+checkArr[1])==25){
			aBtn.setSelected(true);
			sBtn.setSelected(false);
			dBtn.setSelected(false);
		}else if(checkArr[0]==13&&checkArr[1]==0){
			aBtn.setSelected(false);
			sBtn.setSelected(true);
			dBtn.setSelected(false);
		}else if(checkArr[0]==0&&checkArr[1]==12){
			aBtn.setSelected(false);
			sBtn.setSelected(false);
			dBtn.setSelected(true);
		}else {
			aBtn.setSelected(false);
			sBtn.setSelected(false);
			dBtn.setSelected(false);
		}
	}
	
	/**
	 * 设置当期已有的上课周
	 */
	public void setWeeks(String weeks){
		// Needs weeksAdapter from onCreate; it loads the given weeks and then redraws the grid.
		weeksAdapter.setWeeks(weeks);
		weeksAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 作用：用于回调，设置数据
	 */
	public void setInter(ICourseAddWeeks iCourseAddWeeks){
		this.iCourseAddWeeks = iCourseAddWeeks;
	}
}
