/*
 * Shows a bottom-anchored dialog with three wheels: a date, a start lesson and an end lesson.
 * setInterface stores the three label arrays, builds the wheels, wires the listeners and
 * preselects items. It must run after onCreate, because the views come from the layout set there.
 * Change listeners keep the three position fields in step with the wheels and keep the end from
 * falling before the start. OK formats the choice as a label and returns it with the three indices
 * through ITimeDialog.
 */
package com.belnevia.classroom.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.belnevia.classroom.R;

public class ClassroomTimeDialog extends Dialog {
	private ImageView cancelBtn;
	private ImageView okBtn;

	private TextView timeText;

	private ITimeDialog iTimeDialog;

	private AbstractWheel datesWheel;
	private AbstractWheel startTimeWheel;
	private AbstractWheel endTimeWheel;

	/**
	 * Current indices of the three wheels; they start at 0 and only the change listeners update
	 * them.
	 */
	private int datesPosition = 0;
	private int startTimePosition = 0;
	private int endTimePosition = 0;

	String[] datesTimeArr;
	String[] startTimeArr;
	String[] endTimeArr;

	public ClassroomTimeDialog(Context context, int theme) {
		super(context, theme);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classroom_time_dialog);
		initWindow();
	}

	private void initWindow() {
		android.view.WindowManager.LayoutParams p = getWindow()
				.getAttributes(); // 获取对话框当前的参数值
		p.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT; // 宽度全屏
		p.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(p); // 设置生效

	}

	private void initView() {
		cancelBtn = (ImageView) findViewById(R.id.classroom_time_btn_cancel);
		okBtn = (ImageView) findViewById(R.id.classroom_time_btn_ok);

		timeText = (TextView) findViewById(R.id.classroom_time_title_text);

		datesWheel = (AbstractWheel) findViewById(R.id.classroom_time_dialog_dates);
		startTimeWheel = (AbstractWheel) findViewById(R.id.classroom_time_dialog_start);
		endTimeWheel = (AbstractWheel) findViewById(R.id.classroom_change_dialog_end);

		// Both lesson wheels show nine rows at a time, while the date wheel keeps its default.
		startTimeWheel.setVisibleItems(9);
		endTimeWheel.setVisibleItems(9);
		
		ArrayWheelAdapter<String> datesAdapter = new ArrayWheelAdapter<String>(
				this.getContext(), datesTimeArr);
		datesAdapter.setTextSize(17);
		ArrayWheelAdapter<String> startTimeAdapter = new ArrayWheelAdapter<String>(
				this.getContext(), startTimeArr);
		startTimeAdapter.setTextSize(17);
		ArrayWheelAdapter<String> endTimeAdapter = new ArrayWheelAdapter<String>(
				this.getContext(), endTimeArr);
		endTimeAdapter.setTextSize(17);

		datesWheel.setViewAdapter(datesAdapter);
		startTimeWheel.setViewAdapter(startTimeAdapter);
		endTimeWheel.setViewAdapter(endTimeAdapter);
	}

	private void setClick() {
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The callback runs only when one is set and all three indices are non-negative;
				// the dialog closes regardless.
				if (iTimeDialog != null && datesPosition > -1
						&& endTimePosition > -1 && startTimePosition > -1) {
					String data;
					// Lesson numbers are shown one-based: start 2 and end 4 give the date label
					// plus "  第3-5節", and equal start and end give a single number.
					if (startTimePosition == endTimePosition) {
						data = datesTimeArr[datesPosition] + "  第"
								+ (startTimePosition + 1) + "节";
					} else {
						data = datesTimeArr[datesPosition] + "  第"
								+ (startTimePosition + 1) + "-"
								+ (endTimePosition + 1) + "节";
					}
					iTimeDialog.setData(data, datesPosition, startTimePosition,
							endTimePosition);

				}
				dismiss();
			}
		});
		datesWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				datesPosition = newValue;
			}
		});
		startTimeWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				startTimePosition = newValue;
				// Moving the start past the end drags the end wheel with it, so start 6 with end 4
				// moves the end to 6.
				if (startTimePosition > endTimePosition) {
					endTimePosition = startTimePosition;
					setEndTimePostion(startTimePosition);
				}
			}

		});
		endTimeWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				endTimePosition = newValue;
				// An end picked before the start snaps back to the start, which keeps end >=
				// start.
				if (newValue < startTimePosition) {
					endTimePosition = startTimePosition;
					setEndTimePostion(startTimePosition);
				}
			}
		});
	}

	private void setEndTimePostion(int position) {
		endTimeWheel.setCurrentItem(position);
	}

	/**
	 * t, s and e are zero-based indices for the date, start and end wheels; a negative value
	 * selects the first item.
	 */
	public void setInterface(ITimeDialog iTimeDialog, int t, int s, int e,
			String[] datesTimeArr, String[] startTimeArr, String[] endTimeArr) {
		this.iTimeDialog = iTimeDialog;
		this.datesTimeArr = datesTimeArr;
		this.startTimeArr = startTimeArr;
		this.endTimeArr = endTimeArr;
		// The arrays are assigned before initView because the wheel adapters are built from them,
		// and setClick runs after initView because it attaches listeners to the views initView
		// finds.
		initView();
		setClick();
		if (t > -1) {
			datesWheel.setCurrentItem(t);
		} else {
			datesWheel.setCurrentItem(0);
		}
		if (s > -1) {
			startTimeWheel.setCurrentItem(s);
		} else {
			startTimeWheel.setCurrentItem(0);
		}
		if (e > -1) {
			endTimeWheel.setCurrentItem(e);
		} else {
			endTimeWheel.setCurrentItem(0);
		}
	}

	public interface ITimeDialog {
		public void setData(String data, int tposition, int sposition,
				int eposition);
	}
}
