/*
 * Shows a full-width dialog hung from the top of the screen at a vertical offset y, listing
 * courses through CourseMoreDialogAdapter. setData chooses whether the list opens below or above
 * y, depending on the space left on the screen. It reapplies the window position, so it must run
 * after onCreate.
 */
package com.belnevia.course.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.belnevia.course.R;
import com.belnevia.course.adapter.CourseMoreDialogAdapter;
import com.belnevia.course.entity.CourseEntity;

import java.util.List;

public class CourseMoreDialog extends Dialog {

	private ListView moreCourseListview;
	private List<CourseEntity> courseList;
	private Button topBtn, bottomBtn;
	/**
	 * Stays 0 for the first initWindow call in onCreate; setData sets the real offset later.
	 */
	private int y = 0;

	public CourseMoreDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_main_more_dialog);
		initWindow();
		initView();
	}

	private void initWindow() {
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		p.gravity = Gravity.TOP;
		// Top gravity makes y a distance down from the top edge of the screen.
		p.y = y;
		getWindow().setAttributes(p);
	}

	/**
	 * 作用：初始化对话框
	 */
	private void initView() {
		moreCourseListview = (ListView) findViewById(R.id.course_more_listview);
		topBtn = (Button) findViewById(R.id.course_more_is_selected);
		bottomBtn = (Button) findViewById(R.id.course_more_is_selected2);
	}
	
	/**
	 * 设置数据
	 * @param y 位置
	 * @param courseList  课程list
	 * @param selectedId  选中的课程位
	 * @param iMoreDialog  课程点击接口
	 */
	public void setData(int y,List<CourseEntity> courseList,int selectedId,CourseMoreDialogAdapter.IMoreDialog iMoreDialog){
		this.y = y;
		this.courseList = courseList;
		CourseMoreDialogAdapter moreAdapter = new CourseMoreDialogAdapter(courseList, getContext(), selectedId, iMoreDialog,this);
		moreCourseListview.setAdapter(moreAdapter);
		int h = getWindow().getWindowManager().getDefaultDisplay().getHeight();//屏幕高度
		// With a screen height of 1920 and y = 1500, there are 420 pixels of room; if the
		// dimension is larger, y moves up by the height plus the margin, and bottomBtn is shown
		// instead of topBtn.
		if(h-y>getContext().getResources().getDimensionPixelSize(R.dimen.course_more_dialog_height)){
			topBtn.setVisibility(View.VISIBLE);
			bottomBtn.setVisibility(View.GONE);
			
		}else{
			this.y = this.y - getContext().getResources().getDimensionPixelSize(R.dimen.course_more_dialog_height)-getContext().getResources().getDimensionPixelSize(R.dimen.course_more_dialog_margin);
			topBtn.setVisibility(View.GONE);
			bottomBtn.setVisibility(View.VISIBLE);
		}
		// Applies the adjusted offset to the dialog window, which is already showing.
		initWindow();
	}

}
