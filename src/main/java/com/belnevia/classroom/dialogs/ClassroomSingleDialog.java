/*
 * Shows a full-width dialog at the bottom of the screen with one spinner wheel for picking a
 * string from an array. setInterface must run after the dialog is created, because it looks up
 * views in the content set by onCreate. It then fills the wheel, sets the title, wires the buttons
 * and can preselect an item. The wheel's change listener tracks the current index, and OK sends
 * that string and index through ITimeDialog before closing.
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

public class ClassroomSingleDialog extends Dialog {
	private ImageView cancelBtn;
	private ImageView okBtn;

	private TextView timeText;

	private ITimeDialog iTimeDialog;

	private AbstractWheel singleWheel;

	/**
	 * Index of the current wheel item; it starts at 0 and only the wheel's change listener updates
	 * it.
	 */
	private int singlePosition = 0;

	String[] singleArr;

	public ClassroomSingleDialog(Context context, int theme) {
		super(context, theme);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classroom_single_dialog);
		initWindow();
	}

	private void initWindow() {
		android.view.WindowManager.LayoutParams p = getWindow()
				.getAttributes(); // 获取对话框当前的参数值
		p.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT; // 宽度全屏
		p.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(p); // 设置生效

	}

	/**
	 * singleArr must be assigned first, because the wheel adapter is built from it.
	 */
	private void initView() {
		// btn
		cancelBtn = (ImageView) findViewById(R.id.classroom_single_btn_cancel);
		okBtn = (ImageView) findViewById(R.id.classroom_single_btn_ok);

		timeText = (TextView) findViewById(R.id.classroom_single_title_text);

		singleWheel = (AbstractWheel) findViewById(R.id.classroom_single_wheelview);

		ArrayWheelAdapter<String> timeAdapter = new ArrayWheelAdapter<String>(
				this.getContext(), singleArr);
		timeAdapter.setTextSize(17);
		singleWheel.setViewAdapter(timeAdapter);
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
				// No callback is sent when iTimeDialog is null; the dialog closes either way.
				if (iTimeDialog != null && singlePosition > -1) {
					iTimeDialog.setData(singleArr[singlePosition],
							singlePosition);
				}
				dismiss();
			}
		});
		singleWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				singlePosition = newValue;
			}
		});
	}

	public void setInterface(ITimeDialog iTimeDialog, int s,
			String[] singleArr, String title) {
		this.singleArr = singleArr;
		this.iTimeDialog = iTimeDialog;
		initView();
		timeText.setText(title);
		setClick();
		// A negative s leaves the wheel on its default item.
		if (s > -1) {
			singleWheel.setCurrentItem(s);
		}
	}

	public interface ITimeDialog {
		public void setData(String data, int position);
	}
}
