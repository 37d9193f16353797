/*
 * Shows one month's salary details in a list. onCreate reads the year and month from the launching
 * intent and calls getData. getData posts them to the salary service and, on success, parses the
 * reply into SalaryMonths and hands it to fillView, which builds the adapter. The adapter's time
 * callback opens a month picker; picking a month updates the adapter and fetches that month again
 * by the same path. alarmTime keeps the last pick so the picker reopens on it.
 */
package com.belnevia.salary;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevia.salary.adapter.SalaryDetailsAdapter;
import com.belnevia.salary.dialog.SalaryTimeDialog;
import com.belnevia.salary.entity.SalaryMonths;
import com.belnevia.salary.util.BroadcastUtils;
import com.belnevia.salary.util.ExceptionUtils;
import com.belnevia.salary.util.ICallback;
import com.belnevia.widget.utils.ProgressUtils;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class SalaryDetailsActivity extends SalaryBaseActivity {
	private ImageView backImg;
	private ImageView goImg;

	private SalaryDetailsAdapter salaryDetailsAdapter;
	private ListView detailsListview;
	private TextView noDataTxt;
	/**
	 * Zero means no month has been picked yet, so showTimeDialog starts from the current time.
	 */
	private long alarmTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.salary_details_main);
		initView();
		setClick();
		try {
			// Both extras arrive as strings. A missing or non-numeric value makes parseInt throw;
			// the exception is only printed, and no request is sent and no adapter is set, so the
			// list stays empty.
			int year = Integer.parseInt(this.getIntent().getStringExtra("YEAR"));
			int month = Integer.parseInt(this.getIntent().getStringExtra("MONTH"));
			getData(year,month);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		backImg = (ImageView) findViewById(R.id.action_back);
		goImg = (ImageView) findViewById(R.id.action_go);
		detailsListview = (ListView) findViewById(R.id.salary_details_listview);
		detailsListview.setCacheColorHint(Color.TRANSPARENT);
		noDataTxt = (TextView) findViewById(R.id.salary_details_no_data);

	}

	/**
	 * 绑定点击事件
	 */
	private void setClick() {
		// 返回
		backImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SalaryDetailsActivity.this.finish();
			}
		});
		// 去首页
		goImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends the BELNEVIA_TOHOME broadcast; this activity does not finish itself here.
				BroadcastUtils.sendBroadcast(SalaryDetailsActivity.this.getApplicationContext(), "BELNEVIA_TOHOME");
			}
		});
	}

	
	/**
	 * 绑定数据到页面
	 * @param salaryMonths
	 */
	private void fillView( SalaryMonths salaryMonths) {
		if (salaryMonths != null) {
			salaryDetailsAdapter = new SalaryDetailsAdapter(this, salaryMonths,new SalaryDetailsAdapter.ISelectedTime() {
				
				@Override
				public void selectedTime() {
					showTimeDialog();
				}
			});
			detailsListview.setAdapter(salaryDetailsAdapter);
			// A count above 1 hides the no-data text, while a count of 0 or 1 shows it, so a
			// single row is treated as no data.
			if (salaryDetailsAdapter.getCount()>1) {
				noDataTxt.setVisibility(View.GONE);
			}else {
				noDataTxt.setVisibility(View.VISIBLE);
			}
		} else {
			// A null result still replaces the adapter with one that has the same time callback,
			// and the no-data text is always shown.
			salaryDetailsAdapter = new SalaryDetailsAdapter(this, salaryMonths,new SalaryDetailsAdapter.ISelectedTime() {
				
				@Override
				public void selectedTime() {
					showTimeDialog();
				}
			});
			detailsListview.setAdapter(salaryDetailsAdapter);
			noDataTxt.setVisibility(View.VISIBLE);
		}

	}
	
	private void showTimeDialog(){
		long alarmSetTimeMillis = System.currentTimeMillis();
		DateTime alarmSetTime = new DateTime(alarmSetTimeMillis);
		Log.d("Salary", alarmSetTime.toString("yyyy-MM-dd HH:mm"));
		SalaryTimeDialog salaryTimeDialog = new SalaryTimeDialog.Builder(SalaryDetailsActivity.this)
		.setTime(alarmTime==0?alarmSetTimeMillis:alarmTime).setIsAfterNow(true)
		.setOnSelectTimeListener(new SalaryTimeDialog.OnSelectTimeListener() {
			@Override
			public void onSelect(DateTime dateTime,
					long time,String formatStr) {
				// Storing the pick makes the next dialog open on it.
				alarmTime = time;
				Log.d("Salary", "formatStr:"+formatStr);
				Log.d("Salary", new DateTime(dateTime.getMillis()).toString("yyyy-MM-dd HH:mm"));
				Log.d("Salary", new DateTime(time).toString("yyyy-MM-dd HH:mm"));
				// The adapter gets the new year and month at once (getMonthOfYear gives 1 to 12).
				// The refetch then builds a fresh adapter in fillView.
				salaryDetailsAdapter.changeTime(dateTime.getYear(),dateTime.getMonthOfYear());
				salaryDetailsAdapter.notifyDataSetChanged();
				getData(dateTime.getYear(),dateTime.getMonthOfYear());
			}
		}).build();
		salaryTimeDialog.show();
	
	}

	
	/**
	 * 请求后台数据
	 * @param year
	 * @param month
	 */
	private void getData(int year,int month) {
		// The progress shown here is hidden in both callbacks, whatever the outcome.
		ProgressUtils.showProgress(this, R.string.salary_data_loading);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("year", year);
		params.put("month", month);
		post("/oSalaryService?_m=getSalaryMonth", new ICallback() {
			
			@Override
			public void onSuccess(String url, String data, Object... objs) {
				Log.d("Salary","url:"+url);
				Log.d("Salary","data:"+data);
				Log.d("Salary","objs:"+objs.toString());
				// fillView accepts a null result and then shows the no-data text.
				SalaryMonths salaryMonths = SalaryMonths.resloveDetails(data);
				fillView(salaryMonths);
				ProgressUtils.hideProgress();
			}

			@Override
			public void onFailed(String url, int state, String msg, Object... objs) {
				Log.d("Salary","url:"+url);
				Log.d("Salary","state:"+state);
				Log.d("Salary","msg:"+msg);
				Log.d("Salary","objs:"+objs.toString());
				ProgressUtils.hideProgress();
				// The state is passed on as text together with msg, after the progress has been
				// hidden.
				ExceptionUtils.processException(SalaryDetailsActivity.this,String.valueOf(state), msg);
			}
			
		}, params);
	}
	

}
