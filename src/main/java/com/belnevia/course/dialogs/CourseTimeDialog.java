/*
 * Shows a full-width dialog at the bottom of the screen with two wheels for picking a start and
 * end time in 5-minute steps, and passes the choice to ITimeDialog when OK is tapped. onCreate
 * inflates the layout, then fills the wheels and builds the first label, then wires the buttons
 * and listeners. The listeners share startTimePosition, endTimePosition and timeStr with the OK
 * handler. setInterface can preselect wheel items, which needs the wheels that onCreate assigns.
 */
package com.belnevia.course.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.belnevia.course.R;

public class CourseTimeDialog extends Dialog {
	private AbstractWheel startTimeWheel;
	private AbstractWheel endTimeWheel;
	private ImageView cancelBtn;
	private ImageView okBtn;
	private TextView timeText;

	String[] startTimeArr;
	String[] endTimeArr;

	/**
	 * Indexes into startTimeArr and endTimeArr; the wheel listeners keep endTimePosition no lower
	 * than startTimePosition.
	 */
	private int startTimePosition = 0;
	private int endTimePosition = 0;
	String timeStr;
	private ITimeDialog iTimeDialog;
	public CourseTimeDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_time_dialog);
		initWindow();
		initView();
		setClick();
	}

	private void initWindow() {
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		p.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(p);
	}

	private void initView() {
		// Each list has 205 entries: start runs 06:00 to 23:00 and end runs 06:05 to 23:05, so the
		// same index on both wheels means an end 5 minutes after the start.
		startTimeArr =  resloveTime("06:00");
		endTimeArr = resloveTime("06:05");
		cancelBtn = (ImageView) findViewById(R.id.course_time_btn_cancel);
		okBtn = (ImageView) findViewById(R.id.course_time_btn_ok);
		timeText = (TextView) findViewById(R.id.course_time_title_text);
		timeText.setText("选择时间");
		startTimeWheel = (AbstractWheel) findViewById(R.id.course_time_dialog_start);
		endTimeWheel = (AbstractWheel) findViewById(R.id.course_change_dialog_end);
		startTimeWheel.setVisibleItems(9);
		endTimeWheel.setVisibleItems(9);
		ArrayWheelAdapter<String> startTimeAdapter = new ArrayWheelAdapter<String>(
				getContext(), startTimeArr);
		startTimeAdapter.setTextSize(17);
		
		ArrayWheelAdapter<String> endTimeAdapter = new ArrayWheelAdapter<String>(
				getContext(), endTimeArr);
		endTimeAdapter.setTextSize(17);
		startTimeWheel.setViewAdapter(startTimeAdapter);
		endTimeWheel.setViewAdapter(endTimeAdapter);
		// Builds timeStr for index 0 on both wheels (06:00 and 06:05), so OK gives a label even if
		// neither wheel moves.
		setText(0, 0);
	}

	private void setClick() {
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(iTimeDialog != null){
					iTimeDialog.setData(timeStr,startTimePosition,endTimePosition);
				}
				dismiss();
			}
		});
		
		startTimeWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(AbstractWheel wheel, int oldValue,int newValue) {
				startTimePosition = newValue;
				// Moving the start past the end pulls the end wheel to the same index, e.g. start
				// 10 with end 4 sets both to 10, which is 06:50 to 06:55.
				if (startTimePosition > endTimePosition) {
					endTimePosition = startTimePosition;
					setEndTimePostion(startTimePosition);
				}
				setText(startTimePosition, endTimePosition);
			}
		});
		endTimeWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(AbstractWheel wheel, int oldValue,int newValue) {
				endTimePosition = newValue;
				// An end below the start is pushed back up to the start's index.
				if (newValue < startTimePosition) {
					endTimePosition = startTimePosition;
					setEndTimePostion(startTimePosition);
				}
				setText(startTimePosition, endTimePosition);
			}
		});
	}

	private void setEndTimePostion(int position) {
		endTimeWheel.setCurrentItem(position);
	}

	/**
	 * Adds count minutes to an HH:mm string. Only a sum of exactly 60 carries into the hour, which
	 * suits 5-minute steps from a multiple of 5: 06:55 plus 5 gives 07:00. Values under 10 get a
	 * leading zero.
	 */
	public static String addTime(String startTime,int count){
		String []timeArr =startTime.split(":");
		int h = Integer.parseInt(timeArr[0]);
		int m = Integer.parseInt(timeArr[1]);
		if(m+count==60){
			h++;
			m=0;
		}else{
			m +=count;
		}
		String time = (h < 10 ? "0" + h : h) + ":" + (m < 10 ? "0" + m : m);
		return time;
	}
	
	public static  String[] resloveTime(String startTime){
		// 17 hours of 12 five-minute steps, plus the start itself as entry 0.
		String[] timeArr =new String[17*12 + 1];
		for(int i=0;i<17*12+1;i++){
			timeArr[i] = startTime;
			startTime = addTime(startTime,5);
		}
		return timeArr;
	}
	
	private void setText(int sTime, int eTime) {
		if(startTimeArr == null){
			 startTimeArr =  resloveTime("06:00");
		}
		if(endTimeArr == null){
			endTimeArr = resloveTime("06:05");
		}
		timeStr = getContext().getResources().getString(R.string.course_time_dialog_time_text, startTimeArr[sTime],endTimeArr[eTime]);
	}


	/**
	 * Call only after the dialog has been created, since the wheels are assigned in onCreate; a
	 * negative s or e leaves that wheel where it is.
	 */
	public  void setInterface(ITimeDialog iTimeDialog,int s,int e){
		this.iTimeDialog = iTimeDialog;
		if(s>-1){
			startTimeWheel.setCurrentItem(s);
		}
		if(e>-1){
			endTimeWheel.setCurrentItem(e);
		}
	}
	
	public interface ITimeDialog{
		void setData(String timeStr,int startPosition,int endPosition);
	}
}
