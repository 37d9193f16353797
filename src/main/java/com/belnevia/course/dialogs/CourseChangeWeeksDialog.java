/*
 * Shows a bottom-anchored dialog for changing the current term, with one wheel of school years
 * from CourseUtils.getTerm(), one wheel of terms from CourseUtils.weeksArr, and a grid of weeks.
 * Turning a wheel or ticking the grid writes into the shared userTerm, creating it if it is still
 * null. OK passes userTerm to the callback given in setData. setData uses views found in onCreate,
 * so it must run after the dialog is created; it also sets the grid adapter and the initial wheel
 * positions.
 */
package com.belnevia.course.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.belnevia.course.CourseMainActivity;
import com.belnevia.course.R;
import com.belnevia.course.adapter.CourseChangeWeeksAdapter;
import com.belnevia.course.entity.UserTermEntity;
import com.belnevia.course.utils.CourseUtils;

public class CourseChangeWeeksDialog extends Dialog {

	public interface ICourseChangeWeeks {
		public void changeWeeks(UserTermEntity mUserTerm);
	}

	private ImageView cancelImg, okImg;
	private ICourseChangeWeeks iCourseChangeWeeks;
	private GridView changeGridview;
	private AbstractWheel changeYear, changeTerm;
	/**
	 * Shared by all the listeners; OK may still pass null if setData received null and nothing was
	 * changed afterwards.
	 */
	private UserTermEntity userTerm;
	private TextView yearText, termText;
	private String yearArr[];
	private String dateStr = "";

	public CourseChangeWeeksDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_change_weeks_dialog);
		initWindow();
		initView();
	}

	private void initWindow() {
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		p.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(p);
	}

	private void initView() {
		yearArr = CourseUtils.getTerm();
		yearText = (TextView) findViewById(R.id.course_change_dialog_year_text);
		termText = (TextView) findViewById(R.id.course_change_dialog_term_text);
		cancelImg = (ImageView) findViewById(R.id.course_change_btn_cancel);
		okImg = (ImageView) findViewById(R.id.course_change_btn_ok);
		changeGridview = (GridView) findViewById(R.id.course_change_dialog_weeks);
		changeYear = (AbstractWheel) findViewById(R.id.course_change_dialog_year);
		changeTerm = (AbstractWheel) findViewById(R.id.course_change_dialog_term);
		ArrayWheelAdapter<String> yearAdapter = new ArrayWheelAdapter<String>(
				getContext(), yearArr);
		ArrayWheelAdapter<String> termAdapter = new ArrayWheelAdapter<String>(
				getContext(), CourseUtils.weeksArr);
		yearAdapter.setTextColor(getContext().getResources().getColor(
				R.color.c545454));
		yearAdapter.setTextSize(15);
		termAdapter.setTextColor(getContext().getResources().getColor(
				R.color.c545454));
		termAdapter.setTextSize(15);
		termAdapter.setTextTypeface(Typeface.DEFAULT);
		changeYear.setViewAdapter(yearAdapter);
		changeTerm.setViewAdapter(termAdapter);

		changeYear.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				if (userTerm == null)
					userTerm = new UserTermEntity();
				// Keeps only the text before the first "-", so an entry "X-Y" stores year "X".
				userTerm.setYear(yearArr[newValue].split("-")[0]);
			}
		});

		changeTerm.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				if (userTerm == null)
					userTerm = new UserTermEntity();
				// Wheel indexes start at 0 while stored terms start at 1, so index 0 stores "1".
				userTerm.setTerm((newValue + 1) + "");
			}
		});

		cancelImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CourseChangeWeeksDialog.this.dismiss();
			}
		});
		okImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog closes whether or not a callback was given.
				if (iCourseChangeWeeks != null) {
					iCourseChangeWeeks.changeWeeks(userTerm);
				}
				CourseChangeWeeksDialog.this.dismiss();
			}
		});
	}

	/**
	 * 设定值
	 */
	public void setData(UserTermEntity mUserTerm,
			ICourseChangeWeeks iCourseChangeWeeks, int isCurrentWeeks) {
		userTerm = mUserTerm;
		this.iCourseChangeWeeks = iCourseChangeWeeks;
		// A null term leaves the grid without an adapter and the wheels and labels unchanged.
		if (userTerm != null) {
			changeGridview.setAdapter(new CourseChangeWeeksAdapter(getContext(),
					new CourseChangeWeeksAdapter.ICourseChangeCheck() {

						@Override
						public void changeCheck(int position) {
							if (userTerm == null)
								userTerm = new UserTermEntity();
							// Each grid tick replaces the stored date with the value
							// CourseUtils.getLongTime derives from the tapped position.
							userTerm.setDate(CourseUtils.getLongTime(position));
						}
					}, true, CourseMainActivity.currentWeeks, isCurrentWeeks));
			try {
				int len = yearArr.length;
				// Selects the first year entry that starts with the stored year; if no entry
				// matches, the year wheel keeps its position.
				for (int i = 0; i < len; i++) {
					if (yearArr[i].startsWith(userTerm.getYear())) {
						changeYear.setCurrentItem(i);
						break;
					}
				}
				// A non-numeric term throws here and skips the label updates that follow, because
				// the outer catch receives the error.
				changeTerm.setCurrentItem(Integer.parseInt(userTerm.getTerm()) - 1);
				try {
					// A numeric year "10" becomes "10-11学年"; if the year does not parse, the raw
					// year text is shown instead.
					yearText.setText(userTerm.getYear() + "-"
							+ (Integer.parseInt(userTerm.getYear()) + 1)
							+ "学年");
				} catch (Exception e) {
					yearText.setText(userTerm.getYear());
				}
				// Term "2" shows weeksArr[1]; a term outside the array's range throws into the
				// outer catch.
				termText.setText(CourseUtils.weeksArr[Integer.parseInt(userTerm
						.getTerm()) - 1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
