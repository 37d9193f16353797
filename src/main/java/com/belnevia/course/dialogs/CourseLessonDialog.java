/*
 * Shows a bottom-anchored dialog with three wheels: one for course_weeks_arr, one for the start
 * lesson and one for the end lesson. The selected positions are kept in fields that the wheel
 * listeners update. The listeners keep the end lesson from falling below the start lesson. OK
 * reports the three positions and the selected weeks label to the callback given in setInterface,
 * which also sets the starting wheel positions and must therefore run after onCreate.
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

public class CourseLessonDialog extends Dialog {

	public interface ILessonSetData {
		public void setData(int weeksPosition, int startPosition,
				int endPosition, String weeksName);
	}

	private AbstractWheel weeksWheel, startLessonWheel, endLessonWheel;
	String weeksArr[];
	private int weeksPosition = 0;
	String startLessonArr[], endLessonArr[];
	/**
	 * Both start at 0; the listeners keep endLessonPosition at or above startLessonPosition.
	 */
	private int startLessonPosition = 0, endLessonPosition = 0;
	private ImageView cancelBtn, okBtn;
	private ILessonSetData iLessonSetData;
	private TextView timeText;

	public CourseLessonDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_lesson_dialog);
		initWindow();
		initView();
		setClick();
	}

	private void initWindow() {
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		p.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(p);
	}

	/**
	 * 作用：初始化对话框
	 */
	private void initView() {
		// All three arrays come from resources and feed both the wheel adapters and the label
		// passed on OK.
		weeksArr = getContext().getResources().getStringArray(R.array.course_weeks_arr);
		startLessonArr = getContext().getResources().getStringArray(
				R.array.course_lesson_start_arr);
		endLessonArr = getContext().getResources().getStringArray(
				R.array.course_lesson_end_arr);
		cancelBtn = (ImageView) findViewById(R.id.course_lesson_btn_cancel);
		okBtn = (ImageView) findViewById(R.id.course_lesson_btn_ok);
		timeText = (TextView) findViewById(R.id.course_lesson_title_text);
		timeText.setText("选择节数");
		weeksWheel = (AbstractWheel) findViewById(R.id.course_lesson_dialog_weeks);
		startLessonWheel = (AbstractWheel) findViewById(R.id.course_lesson_dialog_start);
		endLessonWheel = (AbstractWheel) findViewById(R.id.course_lesson_dialog_end);

		// Shows nine rows on each lesson wheel.
		startLessonWheel.setVisibleItems(9);
		endLessonWheel.setVisibleItems(9);

		ArrayWheelAdapter<String> weeksAdapter = new ArrayWheelAdapter<String>(
				getContext(), weeksArr);
		weeksAdapter.setTextSize(17);
		ArrayWheelAdapter<String> startTimeAdapter = new ArrayWheelAdapter<String>(
				getContext(), startLessonArr);
		startTimeAdapter.setTextSize(17);
		ArrayWheelAdapter<String> endTimeAdapter = new ArrayWheelAdapter<String>(
				getContext(), endLessonArr);
		endTimeAdapter.setTextSize(17);
		weeksWheel.setViewAdapter(weeksAdapter);
		startLessonWheel.setViewAdapter(startTimeAdapter);
		endLessonWheel.setViewAdapter(endTimeAdapter);
		// The arrays are already loaded at this point, so this call finds both fields set.
		setText(0, 0);
	}

	private void setClick() {
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CourseLessonDialog.this.dismiss();
			}
		});
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a callback, OK only closes the dialog.
				if (iLessonSetData != null)
					iLessonSetData.setData(weeksPosition, startLessonPosition,
							endLessonPosition, weeksArr[weeksPosition]);
				CourseLessonDialog.this.dismiss();
			}
		});

		weeksWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				// Changing the weeks wheel leaves both lesson positions as they are.
				weeksPosition = newValue;
				setText(startLessonPosition, endLessonPosition);
			}
		});

		startLessonWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				startLessonPosition = newValue;
				// With end at 1, moving start to 3 sets end to 3 and turns the end wheel to match.
				if (startLessonPosition > endLessonPosition) {
					endLessonPosition = startLessonPosition;
					setEndLessonPostion(startLessonPosition);
				}
				setText(startLessonPosition, endLessonPosition);
			}
		});

		endLessonWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				endLessonPosition = newValue;
				// With start at 4, moving end to 2 resets end to 4 and turns the wheel back.
				if (newValue < startLessonPosition) {
					endLessonPosition = startLessonPosition;
					setEndLessonPostion(startLessonPosition);
				}
				setText(startLessonPosition, endLessonPosition);
			}
		});
	}

	private void setEndLessonPostion(int index) {
		endLessonWheel.setCurrentItem(index);
	}

	/**
	 * 作用：确保节数数组已加载
	 */
	private void setText(int startTime, int endTime) {
		// Loads each lesson array from resources only if its field is still null.
		if (startLessonArr == null)
			startLessonArr = getContext().getResources().getStringArray(
					R.array.course_lesson_start_arr);
		if (endLessonArr == null)
			endLessonArr = getContext().getResources().getStringArray(
					R.array.course_lesson_end_arr);
	}

	/**
	 * 作用：用于回调，设置数据
	 */
	public void setInterface(ILessonSetData mILessonSetData, int w, int s, int e) {
		iLessonSetData = mILessonSetData;
		// A value of -1 or lower leaves that wheel where it is, so a caller can preset only some
		// of the wheels.
		if (w > -1) {
			weeksWheel.setCurrentItem(w);
		}
		if (s > -1) {
			startLessonWheel.setCurrentItem(s);
		}
		if (e > -1) {
			endLessonWheel.setCurrentItem(e);
		}
	}
}
