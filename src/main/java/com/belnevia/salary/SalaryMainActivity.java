/*
 * Shows the signed-in user's latest salary header and up to three recent months, loaded from the
 * salary service, and opens the detail screen for a chosen month. onCreate builds the views, wires
 * the touch and click handlers, shows the stored name and photo, then calls getData, whose success
 * callback hands the parsed entity to fillView. A downward drag on the scroll view at its top
 * stretches mainLayout through zoomLayout and getLayoutParam, and releasing after a long enough
 * drag calls getData again. downY is shared between the touch handler and zoomLayout, so each
 * drag's ACTION_DOWN must arrive before its moves.
 */
package com.belnevia.salary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircularBitmapDisplayer;
import com.belnevia.salary.entity.SalaryHomeEntity;
import com.belnevia.salary.entity.SalaryMonths;
import com.belnevia.salary.util.ExceptionUtils;
import com.belnevia.salary.util.ICallback;
import com.belnevia.salary.view.SalaryItemView;
import com.belnevia.widget.gif.NumAnimation;
import com.belnevia.widget.utils.ProgressUtils;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class SalaryMainActivity extends SalaryBaseActivity{
	
	private ScrollView pullToRefreshScrollView;
	private RelativeLayout topLayout,userInfoLayout,mainLayout,scrollviewLayout;
	private ImageView salaryUserPhoto,backBtn;
	private TextView salaryDetailNum,salaryUserName,salaryUserCard;
	private com.belnevia.salary.view.SalaryItemView firstView ,secondView,thirdView;
	private Button toDetailsBtn;
	/**
	 * Y of the last ACTION_DOWN in raw touch pixels; every move and release measures the pull from
	 * it.
	 */
	float downY;
	/**
	 * Header height in dp at rest; getLayoutParam converts it to pixels and grows it from there.
	 */
	int baseLayoutHeight = 285;
	/**
	 * Minimum downward pull for a reload, compared against raw touch pixels, not dp.
	 */
	int touchHeight = 100;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.salary_activity_main);
		
		SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(SalaryMainActivity.this.getApplicationContext());
		Log.d("Salary", share.getString("USER_NAME", ""));
		Log.d("Salary", share.getString("USER_PHOTO", ""));
		
		initView();
		setClick();
		// Circular, RGB_565, cached in memory and on disk; mOptions copies these and adds a
		// placeholder for loading and for an empty URI.
		DisplayImageOptions CIRCULAR_OPTIONS = new DisplayImageOptions.Builder().cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisc(true)
				.considerExifParams(true).displayer(new CircularBitmapDisplayer()).build();
		DisplayImageOptions mOptions = DisplayImageOptions.createSimpleBuild()
				.cloneFrom(CIRCULAR_OPTIONS).showImageOnLoading(R.drawable.com_bg_img)
				.showImageForEmptyUri(R.drawable.com_bg_img).build();
		// The stored name is shown at once; fillView later replaces it with the server's value
		// when a response arrives.
		salaryUserName.setText(share.getString("USER_NAME", ""));
		ImageLoader.getInstance().displayImage(share.getString("USER_PHOTO", ""), salaryUserPhoto,mOptions);
		getData();
	}	
	
	private void initView(){
		salaryUserPhoto = (ImageView) findViewById(R.id.salary_main_user_photo_img);
		salaryDetailNum = (TextView) findViewById(R.id.salary_main_salary_num);
		salaryUserName = (TextView) findViewById(R.id.salary_main_user_name_text);
		salaryUserCard = (TextView) findViewById(R.id.salary_main_user_card_text);
		
		firstView = (com.belnevia.salary.view.SalaryItemView) findViewById(R.id.salary_main_first_item);
		secondView = (com.belnevia.salary.view.SalaryItemView) findViewById(R.id.salary_main_second_item);
		thirdView = (com.belnevia.salary.view.SalaryItemView) findViewById(R.id.salary_main_third_item);
		
		toDetailsBtn = (Button) findViewById(R.id.salary_main_to_detail);
		backBtn = (ImageView) findViewById(R.id.action_back);
		topLayout = (RelativeLayout) findViewById(R.id.salary_main_top_layout);
		userInfoLayout = (RelativeLayout) findViewById(R.id.salary_main_bottom_layout);
		mainLayout = (RelativeLayout) findViewById(R.id.salary_main_layout);
		// Alpha 45 of 255 leaves both header backgrounds mostly transparent.
		topLayout.getBackground().setAlpha(45);
		userInfoLayout.getBackground().setAlpha(45);
		pullToRefreshScrollView = (ScrollView) findViewById(R.id.salary_main_scrollview_layout);
		scrollviewLayout = (RelativeLayout) findViewById(R.id.salary_main_relative_layout);
		float scale = getResources().getDisplayMetrics().density;
		// 40 dp rounded to pixels, e.g. density 2.0 gives 80; the scroll content is sized to the
		// screen height minus this.
		int h = (int) (40 * scale + 0.5f);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams (getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight()-h); 
		scrollviewLayout.setLayoutParams(lp);
	}

	private void setClick(){		
		pullToRefreshScrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// getScrollY() 当前的y值(滚动到顶端时为0)
				// getHeight() 控件的高度

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// 手指按下时记录当前Y坐标
					downY = event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					zoomLayout(event.getY());
					break;
				case MotionEvent.ACTION_UP:
					// Only a downward pull longer than touchHeight with the list at its top
					// reloads; in every case the header snaps back to its base height.
					if(event.getY()-downY>touchHeight&&pullToRefreshScrollView.getScrollY()==0){
						getData();
					}
					mainLayout.setLayoutParams(getLayoutParam(0));
					break;
				}

				// Returning false leaves the event to the ScrollView, so normal scrolling still
				// works while the header stretches.
				return false;
			}
		});
		
		
		toDetailsBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Current device month, not zero-padded, e.g. March gives "3".
				DateTime dateTime = new DateTime((System.currentTimeMillis()));
				toDetails(String.valueOf(dateTime.getYear()),String.valueOf(dateTime.getMonthOfYear()));
			}
		});
		
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	/**
	 * A null entity shows "--" placeholders. Otherwise the month rows depend on the size of
	 * getSalaryMonths: case 3 falls through into case 2, so three entries fill all three rows, two
	 * fill the first two, one fills only the first, and zero or more than three return before any
	 * row is filled. Index 0 always goes to firstView.
	 */
	private void fillView(final SalaryHomeEntity homeEntity){
		if(homeEntity!=null){
			salaryDetailNum.setText(homeEntity.getSalary());
			salaryUserCard.setText(getString(R.string.salary_card_hint,homeEntity.getPayCard()));
			// Overwrites the stored user name set in onCreate.
			salaryUserName.setText(homeEntity.getIdsNo());
			
			
			try {
				Log.d("Salary", "num=="+homeEntity.getSalary()+"<---");
				// A salary that does not parse as a float skips the count-up animation; the text
				// set above stays.
				float num = Float.parseFloat(homeEntity.getSalary());
				doAnimation(num);
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Salary", "num==Exception");
			}
			
			if(homeEntity.getSalaryMonths()!=null){				
				switch (homeEntity.getSalaryMonths().size()){
				case 1:
					break;
				case 3:  
					thirdView.setData(joinStr(homeEntity.getSalaryMonths().get(2).getYear(), homeEntity.getSalaryMonths().get(2).getMonth()), homeEntity.getSalaryMonths().get(2).getAmount());					
					thirdView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							toDetails(homeEntity.getSalaryMonths().get(2).getYear(),homeEntity.getSalaryMonths().get(2).getMonth());
						}
					});
				case 2:  
					secondView.setData(joinStr(homeEntity.getSalaryMonths().get(1).getYear(), homeEntity.getSalaryMonths().get(1).getMonth()), homeEntity.getSalaryMonths().get(1).getAmount());
					secondView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							toDetails(homeEntity.getSalaryMonths().get(1).getYear(),homeEntity.getSalaryMonths().get(1).getMonth());
						}
					});
					break;
		        default : 
		        	return;
				}
				firstView.setData(joinStr(homeEntity.getSalaryMonths().get(0).getYear(), homeEntity.getSalaryMonths().get(0).getMonth()), homeEntity.getSalaryMonths().get(0).getAmount());
				firstView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						toDetails(homeEntity.getSalaryMonths().get(0).getYear(),homeEntity.getSalaryMonths().get(0).getMonth());
					}
				});
			}
		}else{
			firstView.setData("--年--月", "--");
			secondView.setData("--年--月", "--");
			thirdView.setData("--年--月", "--");
			salaryDetailNum.setText("--");
		}
	}

	private String joinStr(String s1,String s2){
		return getResources().getString(R.string.salary_homepage_time_hint, s1,s2);
	}
	
	/**
	 * Shows a progress dialog, which each callback hides, then posts to the home-page endpoint.
	 */
	private void getData(){
		ProgressUtils.showProgress(this, R.string.salary_data_loading);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("size", 0);
		post("/oSalaryService?_m=getHomePage", new ICallback() {
			@Override
			public void onSuccess(String url, String data, Object... objs) {
				Log.d("Salary", "url:"+url);
				Log.d("Salary", "data:"+data);
				Log.d("Salary", "objs:"+objs.toString());
				// fillView handles a null entity by showing placeholders.
				SalaryHomeEntity  homeEntity = SalaryHomeEntity.resloveSalary(data);
				fillView(homeEntity);
				ProgressUtils.hideProgress();
			}

			@Override
			public void onFailed(String url, int state, String msg, Object... objs) {
				Log.d("Salary", "url:"+url);
				Log.d("Salary", "state:"+state);
				Log.d("Salary", "msg:"+msg);
				Log.d("Salary", "objs:"+objs.toString());
				ProgressUtils.hideProgress();
				// Error display is left to ExceptionUtils, with the state code passed as text.
				ExceptionUtils.processException(SalaryMainActivity.this, String.valueOf(state), msg);
			}
		}, params);
	}
	
	/**
	 * Opens SalaryDetailsActivity with the year and month as the string extras YEAR and MONTH.
	 */
	private void toDetails(String year,String month){
		Intent it = new Intent();
		it.setClass(SalaryMainActivity.this, SalaryDetailsActivity.class);
		it.putExtra("YEAR", year);
		it.putExtra("MONTH", month);
		startActivity(it);
	}
	
	/**
	 * Counts salaryDetailNum up to num over one second, speeding up; fillAfter is false, so the
	 * animation does not hold its final frame.
	 */
	private void doAnimation(float num){
		Log.d("Salary", "num=="+num);
		NumAnimation na = new NumAnimation(
				SalaryMainActivity.this, salaryDetailNum,num);
		na.setDuration(1000);
		na.setFillAfter(false);
		na.setInterpolator(new AccelerateInterpolator());
		na.startAnimation();
	}
	
	private void zoomLayout(float currentY){
		// Stretches only while dragging down with the list at its top, or while the header is
		// still taller than base so it can follow the finger back up; anything else snaps it to
		// base height.
		if ((currentY >= downY && pullToRefreshScrollView.getScrollY() == 0) || mainLayout.getHeight() > dipValue(baseLayoutHeight)) {
			mainLayout.setLayoutParams(getLayoutParam((int) (currentY - downY)));
		}else{
			Log.d("Salary", "currentY-downY="+(currentY-downY)+"<-");
			Log.d("Salary", "pullToRefreshScrollView.getScrollY()="+pullToRefreshScrollView.getScrollY());
			Log.d("Salary", " ");
			mainLayout.setLayoutParams(getLayoutParam(0));
		}			
	}
	
	private RelativeLayout.LayoutParams getLayoutParam(int y){
		
		int w = getWindowManager().getDefaultDisplay().getWidth();
		// Grows the base height by a tenth of a percent per pixel of pull, using integer division:
		// at density 2.0 the base is 570 px, and a 200 px pull gives 570 + 570*200/10/100 = 570 +
		// 114 = 684. A negative pull shrinks it.
		int h = dipValue(baseLayoutHeight) + dipValue(baseLayoutHeight) * y / 10 / 100;
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
		return lp;
	}
	
	/**
	 * Converts dp to pixels, rounded to nearest: 285 dp at density 2.0 is (int)(570.5) = 570.
	 */
	private  int dipValue(int value) {  
	        float scale = getResources().getDisplayMetrics().density;  
	        return (int) (value * scale + 0.5f);  
	} 
}
