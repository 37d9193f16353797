/*
 * Shows a bottom-anchored dialog with year and month wheels for choosing a month, keeping its
 * state in a Builder that must be attached through setBuilder before the dialog is created. On
 * creation the wheels are positioned from the builder's year and month, and each wheel change
 * writes its new value back into the builder. Confirming turns the builder's year, month, day,
 * hour and minutes into a timestamp and hands it to the builder's OnSelectTimeListener. Tapping
 * the title resets everything to the current time.
 */
package com.belnevia.campuscard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.belnevia.campuscard.R;

import java.util.Calendar;

import org.joda.time.DateTime;

public class CampusCardTimeDialog extends Dialog {

	private AbstractWheel year;
	private AbstractWheel month;

	private ImageView okBtn;
	private ImageView cancelBtn;

	private Builder builder;
	
	private TextView titleText;

	/**
	 * Value at wheel index 0; every index is an offset from this, so index 2 on the month wheel
	 * means month 3.
	 */
	private final int YEAR_START = 1970;
	private final int MONTH_START = 1;

	public CampusCardTimeDialog(Context context, int theme) {
		super(context, theme);
		init();
	}

	private void init() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.campus_card_time_dialog);
		initWindow();
		initView();
		action();
	}

	/**
	 * Converts a wheel index back to a value and stores it in the builder, which is where
	 * getSelectTime later reads it; the wheels keep no date state beyond their position.
	 */
	private OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {
		@Override
		public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
			final int id = wheel.getId();
			if (id == R.id.year) {
				builder.setYear(YEAR_START + newValue);
			} else if (id == R.id.month) {
				builder.setMonth(MONTH_START + newValue);
			}
		}
	};

	private void initWindow() {
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度占满屏幕
		// Anchors the dialog to the bottom of the screen and gives it a slide animation style.
		p.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(p); // 设置生效
		getWindow().setWindowAnimations(R.style.anim_downup);
	}

	private void initView() {
		year = (AbstractWheel) findViewById(R.id.year);
		NumericWheelAdapter yearAdapter = new NumericWheelAdapter(getContext(),
				YEAR_START, 2050);
		year.setViewAdapter(yearAdapter);
		year.setCyclic(false);
		year.addChangingListener(onWheelChangedListener);

		month = (AbstractWheel) findViewById(R.id.month);
		NumericWheelAdapter monthsAdapter = new NumericWheelAdapter(
				getContext(), 1, 12, "%02d");
		month.setViewAdapter(monthsAdapter);
		month.setCyclic(true);
		month.addChangingListener(onWheelChangedListener);

		okBtn = (ImageView) findViewById(R.id.btn_ok);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				long selectTime = getSelectTime();
				DateTime dateTime = new DateTime(selectTime);
				// Passes the same instant in three forms: as a DateTime, as epoch milliseconds,
				// and formatted as year-month-day hour:minute.
				builder.getOnSelectTimeListener().onSelect(dateTime, dateTime.getMillis(), dateTime.toString("yyyy-MM-dd HH:mm"));
				dismiss();
			}
		});

		cancelBtn = (ImageView) findViewById(R.id.btn_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Resets every builder field, including the day, hour and minutes that no wheel
				// controls, then animates both wheels to the current year and month.
				DateTime dateTime = DateTime.now();
				builder.setTime(dateTime);
				setTime(dateTime, true);
			}
		});
	}

	private void action() {
		// Runs after initView, so the wheels already exist; it places them without animation from
		// the builder's current values.
		DateTime dateTime = new DateTime(getSelectTime());
		setTime(dateTime, false);
	}

	private void setTime(DateTime dateTime, boolean anim) {
		// Any exception from positioning a wheel is printed and swallowed, so the dialog still
		// opens.
		try {
			year.setCurrentItem(getIndex(YEAR_START, dateTime.getYear()), anim);
			month.setCurrentItem(getIndex(MONTH_START, dateTime.getMonthOfYear()), anim);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private int getIndex(int start, int select) {
		// Converts a value to its wheel index; for example, month 7 with start 1 gives index 6.
		return select - start;
	}

	private long getSelectTime() {
		Log.d("TimeDialog", "t year : " + builder.getYear());
		Log.d("TimeDialog", "t month : " + builder.getMonth());
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, hence the minus one; the day is first set to 1 so that
		// the maximum below is computed for the chosen month.
		calendar.set(builder.getYear(), builder.getMonth() - 1, 1, builder.getHour(), builder.getMins());
		// Clamps the builder's day to the month's length, so day 31 with month 4 becomes 30
		// instead of Calendar rolling over into the next month.
		calendar.set(Calendar.DAY_OF_MONTH, Math.min(builder.getDay(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
		return calendar.getTimeInMillis();
	}


	public static class Builder {
		private Context context;
		private int year;
		private int month;
		private int day;
		private int hour;
		private int mins;
		private OnSelectTimeListener onSelectTimeListener;

		private boolean isAfterNow;

		public Builder(Context context) {
			this.context = context;
		}
		
		public int getYear() {
			return year;
		}

		public Builder setYear(int year) {
			this.year = year;
			return this;
		}

		public int getMonth() {
			return month;
		}

		public Builder setMonth(int month) {
			this.month = month;
			return this;
		}

		public int getDay() {
			return day;
		}

		public int getHour() {
			return hour;
		}

		public int getMins() {
			return mins;
		}
		
		public Builder setIsAfterNow(boolean isAfterNow) {
			this.isAfterNow = isAfterNow;
			return this;
		}

		public Builder setTime(long millisecond) {
			DateTime dateTime = new DateTime(millisecond);
			year = dateTime.getYear();
			month = dateTime.getMonthOfYear();
			day = dateTime.getDayOfMonth();
			hour = dateTime.getHourOfDay();
			mins = dateTime.getMinuteOfHour();
			return this;
		}
		
		public Builder setTime(DateTime dateTime) {
			year = dateTime.getYear();
			month = dateTime.getMonthOfYear();
			day = dateTime.getDayOfMonth();
			hour = dateTime.getHourOfDay();
			mins = dateTime.getMinuteOfHour();
			return this;
		}

		public Builder setOnSelectTimeListener(OnSelectTimeListener onSelectTimeListener) {
			this.onSelectTimeListener = onSelectTimeListener;
			return this;
		}

		public OnSelectTimeListener getOnSelectTimeListener() {
			return onSelectTimeListener;
		}

		public CampusCardTimeDialog build() {
			// Attaches this builder, so later changes from the wheels are visible through the same
			// builder object.
			CampusCardTimeDialog ele_month_d = new CampusCardTimeDialog(context, R.style.campusCardTimeDialog);
			ele_month_d.setBuilder(this);
			return ele_month_d;
		}
	}

	public interface OnSelectTimeListener {
		void onSelect(DateTime dateTime, long timestamp, String date);
	}

	public void setBuilder(Builder builder) {
		this.builder = builder;
	}
}
