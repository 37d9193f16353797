/*
 * Bottom-sheet dialog that lets the user pick a year and month on two scroll wheels and hands the
 * chosen instant to a listener. A Builder holds the date fields and the listener. build() creates
 * the dialog and attaches that same Builder, which should have a time set before showing, because
 * onCreate reads it to position the wheels. Each wheel change writes the new year or month back
 * into the Builder, so it holds the live selection even after dismissal. On OK the fields become
 * epoch millis, with the day clamped to the chosen month.
 */
package com.belnevia.salary.dialog;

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

import com.belnevia.salary.R;

import java.util.Calendar;

import org.joda.time.DateTime;

/**
 * @describe 时间选择弹窗
 */
public class SalaryTimeDialog extends Dialog {

	/**
	 * The year wheel runs from this value to 2050, so wheel index plus this start gives the year
	 * (index 54 is 2024).
	 */
	private final int YEAR_START = 1970;
	/**
	 * Months are 1-based, so month wheel index 0 stands for January.
	 */
	private final int MONTH_START = 1;
	private Builder builder;

	private ImageView okBtn;
	private ImageView cancelBtn;
	private TextView titleText;
	
	private AbstractWheel year;
	private AbstractWheel month;
	
	/**
	 * Converts a wheel index back to a value and stores it in the builder (month index 11 becomes
	 * 12); day, hour and minute are never touched here.
	 */
	private OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {
		
		@Override
		public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
			int id = wheel.getId();
			if(id == R.id.year){
				builder.setYear(newValue+YEAR_START);
			}else if(id == R.id.month){
				builder.setMonth(newValue + MONTH_START);
			}
		}
	};

	public SalaryTimeDialog(Context context, int theme) {
		super(context, theme);
		init();
	}

	private void init() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must exist before initView looks up the wheels, and the wheels must have
		// their adapters before action positions them.
		setContentView(R.layout.salary_time_dialog);
		initWindow();
		initView();

		action();
	}

	private void initWindow() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(params);
		getWindow().setWindowAnimations(R.style.anim_downup);
	}

	private void initView() {
		year = (AbstractWheel)findViewById(R.id.year);
		NumericWheelAdapter yearViewAdapter = new NumericWheelAdapter(getContext()	, YEAR_START, 2050);
		year.setViewAdapter(yearViewAdapter);
		year.setCyclic(false);
		year.addChangingListener(onWheelChangedListener);
		
		month = (AbstractWheel)findViewById(R.id.month);
		// The month wheel shows 01 to 12 and is cyclic, so scrolling past December wraps to
		// January; the year wheel stops at its ends.
		NumericWheelAdapter monthViewAdapter = new NumericWheelAdapter(getContext()	, MONTH_START, 12, "%02d");
		month.setViewAdapter(monthViewAdapter);
		month.setCyclic(true);
		month.addChangingListener(onWheelChangedListener);
		
		
		okBtn = (ImageView)findViewById(R.id.btn_ok);
		okBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				long time = getSelectTime();
				DateTime dt = new DateTime(time);
				
				// Delivers the same instant three ways: as a DateTime, as epoch millis and as a
				// yyyy-MM-dd HH:mm string.
				builder.getOnSelectTimeListener().onSelect(dt, dt.getMillis(), dt.toString("yyyy-MM-dd HH:mm"));
				dismiss();
			}
		});
		
		cancelBtn = (ImageView)findViewById(R.id.btn_cancel);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		
		titleText = (TextView)findViewById(R.id.title_text);
		titleText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Resets every builder field, including day, hour and minute, to now, then
				// animates both wheels to it.
				DateTime dt = DateTime.now();
				builder.setTime(dt);
				
				setTime(dt, true);
			}
		});
	}
	
	private void action(){
		long time = getSelectTime();
		DateTime dt = new DateTime(time);
		setTime(dt, false);
	}
	
	private void setTime(DateTime dt, boolean animation){
		// If positioning the year wheel throws, the month wheel is not set either; the exception
		// is only printed.
		try{
			year.setCurrentItem(getIndex(YEAR_START, dt.getYear()), animation);
			month.setCurrentItem(getIndex(MONTH_START, dt.getMonthOfYear()), animation);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * 滚轮下标 = 当前值 - 起始值
	 */
	private int getIndex(int start, int current){
		return current - start;
	}
	
	private long getSelectTime(){
		Log.d("TimeDialog", "t year : "+builder.getYear());
		Log.d("TimeDialog", "t month : "+builder.getMonth());
		
		Calendar calendar = Calendar.getInstance();
		// The day is set to 1 first so that getActualMaximum reports the length of the chosen
		// month. Calendar months are 0-based, hence the minus one. Seconds and milliseconds keep
		// the values getInstance took from the current time.
		calendar.set(builder.getYear(), builder.getMonth()-1, 1, builder.getHour(), builder.getMins());
		// 日期不超过所选月份的最后一天，避免跨到下个月
		calendar.set(Calendar.DAY_OF_MONTH, Math.min(builder.getDay(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
		// With builder day 31 and February 2023, the clamp gives the 28th; the millis are in the
		// default time zone.
		return calendar.getTimeInMillis();
	}

	/**
	 * set builder
	 * 
	 * @param builder
	 */
	public void setBuilder(Builder builder) {
		this.builder = builder;
	}

	/**
	 * Builder
	 */
	public static class Builder {

		private Context context;
		private int hour;
		private int mins;
		private int day;
		private int month;
		private int year;
		private boolean isAfterNow;
		private OnSelectTimeListener onSelectTimeListener;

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
		
		public Builder setIsAfterNow(boolean b){
			this.isAfterNow = b;
			return this;
		}

		/**
		 * build
		 */
		public SalaryTimeDialog build() {
			// The dialog keeps this Builder instance itself, so later setters on it change what
			// the dialog reads.
			SalaryTimeDialog dialog = new SalaryTimeDialog(context,
					R.style.salaryTimeDialog);
			dialog.setBuilder(this);
			return dialog;
		}

		/**
		 * set time
		 * 
		 * @param time
		 */
		public Builder setTime(long time) {
			// Millis are split in Joda's default time zone, so the fields hold local wall-clock
			// values.
			DateTime dt = new DateTime(time);

			year = dt.getYear();
			month = dt.getMonthOfYear();		
			day = dt.getDayOfMonth();
			hour = dt.getHourOfDay();
			mins = dt.getMinuteOfHour();
			return this;
		}

		/**
		 * set time
		 * 
		 * @param dateTime
		 */
		public Builder setTime(DateTime dateTime) {
			year = dateTime.getYear();
			month = dateTime.getMonthOfYear();
			day = dateTime.getDayOfMonth();
			hour = dateTime.getHourOfDay();
			mins = dateTime.getMinuteOfHour();
			return this;
		}

		/**
		 * set on select listener
		 * 
		 * @param onSelectTimeListener
		 */
		public Builder setOnSelectTimeListener(
				OnSelectTimeListener onSelectTimeListener) {
			this.onSelectTimeListener = onSelectTimeListener;
			return this;
		}

		public OnSelectTimeListener getOnSelectTimeListener() {
			return onSelectTimeListener;
		}

	}

	/**
	 * On select time listener interface
	 * 
	 */
	public static interface OnSelectTimeListener {

		/**
		 * when user click save,return the time
		 * 
		 * @param dateTime
		 * @param time
		 * @param format
		 */
		public void onSelect(DateTime dateTime, long time, String format);

	}
}
