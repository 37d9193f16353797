/*
 * Shows campus scenery photos in one of two randomly chosen grid templates, with each cell sized
 * as a fraction of the usable screen. onCreate picks the template and inflates its layout, then
 * posts work to mHandler: fetch the image list, size the cells, and load images. When the
 * asynchronous service returns the list, it is stored and a load message fills every cell, then a
 * Timer asks the handler every two seconds to swap one random cell to the next image in the list.
 * The Timer thread only sends messages; view updates happen in handleMessage. A button or a
 * vertical drag of more than 100 pixels opens the "more" screen.
 */
package com.belnevia.zgmzdx.activity.scenery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.belnevia.scc.api.open.campusView.OCampusViewService;
import com.belnevia.scc.api.open.campusView.TImageView;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.config.Define;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.config.UrlConfig;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

public class CampusSceneryShowActivity extends AbsActivity {
	@Inject
    private OCampusViewService.AsyncIface oCampusViewService;
	PullToRefreshScrollView scrollView;
	/**
	 * 0 selects template one, which has 8 image cells, and 1 selects template two, which has 11;
	 * initData sets it randomly.
	 */
	int modleTpye=1;//模版（伪随机）
	/**
	 * Index in imageviewList of the most recently rotated image; initData starts it at the
	 * template's cell count, so rotation continues after the images already placed in the cells.
	 */
	int position=0;	
	//------------------------------ 控件集  --------------------------------
	private ImageView 
		imageview11,imageview12,imageview13,
		imageview21,imageview22,imageview23,imageview24,
		imageview31,imageview32,imageview33,imageview34;
	private Button moreBtn,backBtn;
	
    List<TImageView> imageviewList=null;//图片链接列表
    
	//模板一（modleTpye==0）
	//图片布局比率
	float  w11=0.5f,w21=0.66f,w22=0.34f,w31=0.49f,w32=0.51f;
	float h11=0.42f,h12=0.18f,h13=0.24f,h21=0.27f,h31=0.31f,h32=0.17f,h33=0.14f;
	
	//模板二（modleTpye==1）
	//图片布局比率
	float  
		tw11=0.33f,tw12=0.34f;
	float 
		th11=0.32f,th12=0.27f,
		th21=0.15f,th22=0.17f,th23=0.33f,
		th31=0.32f,th32=0.27f,th33=0.24f;
	/**
	 * Filled by getStateHeight, with screenH excluding the status bar; both stay 0 until message 0
	 * is handled, so any getLP call made before that produces zero-sized params.
	 */
	int screenW=0,screenH=0;
	/**
	 * Cancelled and set to null in onDestroy; startTimer checks for null so it cannot schedule on
	 * a cancelled timer.
	 */
	Timer timer=new Timer();
	/**
	 * Y of the last ACTION_DOWN on the scroll view, compared against the ACTION_UP position to
	 * detect a swipe.
	 */
	int scrollViewDownY = 0;
    @Override
    public int returnTitlteBackground() {
        return ThemeSettingConfig.getThemeTitleId(this);
    }

    @Override
    public int getTitleOperation() {
        return 0;
    }
	/**
	 * 图片显示选项
	 */
    private DisplayImageOptions mOptions;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData must run before the layout is inflated, because initView chooses the template
		// layout from modleTpye; sending message 2 only queues it, so getData runs after onCreate
		// returns.
		initData();
		mHandler.sendEmptyMessage(2);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.campus_scenery_show_main);
		 //加载样式
        mOptions = DisplayImageOptions.createSimpleBuild().cloneFrom(Define.NORMAL_OPTIONS).showImageOnLoading(R.drawable.com_bg_img)
                .showImageForEmptyUri(R.drawable.com_bg_img)
                .build();
		
		initView();
		setListener();
		// Sizing is posted with a 100 ms delay rather than run inline, so it happens after the
		// views exist and the window frame has been measured.
		mHandler.sendEmptyMessageDelayed(0, 100);
		// If the image list has not arrived yet, loadImage does nothing; the load is repeated when
		// getData's onComplete posts message 3.
		mHandler.sendEmptyMessage(3);
	}
	@Override
	protected void onDestroy() {
		timer.cancel();
		timer=null;
		super.onDestroy();
	}
	/**
	 * 初始化数据
	 */
	private void initData(){
		// Math.random()*10 truncates to 0..9, and %2 gives 0 or 1; for example, 0.73 becomes 7,
		// then 1, which selects template two with position 11.
		modleTpye=(int) (Math.random()*10)%2;
		if(modleTpye==0){
			position=8;
		}else if(modleTpye==1){
			position=11;
		}
	}
	private void initView(){
		scrollView=(PullToRefreshScrollView) findViewById(R.id.scrollvew);
		LinearLayout ll=(LinearLayout) findViewById(R.id.campus_scenery_show_layout);
		
		// Only one template's content is added, so each id looked up below must exist in that
		// template's layout.
		if(modleTpye==0){
			ll.addView(LayoutInflater.from(this).inflate(R.layout.campus_scenery_show_one_main,null));
		}else if(modleTpye==1){
			ll.addView(LayoutInflater.from(this).inflate(R.layout.campus_scenery_show_two_main,null));
		}
		//找控件
		imageview11=(ImageView) findViewById(R.id.campus_scenery_show_img11);
		imageview12=(ImageView) findViewById(R.id.campus_scenery_show_img12);
		imageview13=(ImageView) findViewById(R.id.campus_scenery_show_img13);
		imageview21=(ImageView) findViewById(R.id.campus_scenery_show_img21);
		imageview22=(ImageView) findViewById(R.id.campus_scenery_show_img22);
		imageview31=(ImageView) findViewById(R.id.campus_scenery_show_img31);
		imageview32=(ImageView) findViewById(R.id.campus_scenery_show_img32);
		imageview33=(ImageView) findViewById(R.id.campus_scenery_show_img33);
		// These three cells exist only in template two; in template one they stay null, which is
		// why later code checks modleTpye before using them.
		if(modleTpye==1){
			imageview23=(ImageView) findViewById(R.id.campus_scenery_show_img23);
			imageview24=(ImageView) findViewById(R.id.campus_scenery_show_img24);
			imageview34=(ImageView) findViewById(R.id.campus_scenery_show_img34);
		}
		moreBtn=(Button) findViewById(R.id.campus_scenery_more_btn);
		backBtn=(Button) findViewById(R.id.campus_scenery_back_btn);
				
		
	}
	private void setListener(){
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		moreBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
                intent.setClass(CampusSceneryShowActivity.this, CampusSceneryShowMoreActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			}
		});
		// Both directions count because the absolute difference is used; for example, a touch down
		// at 400 and up at 250 gives 150, which opens the more screen. Returning false lets the
		// scroll view still handle the touch itself.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 当手指按下的时候
                	scrollViewDownY = (int) event.getY(); // 获得按下的位置Y轴位置
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 当手指松开的时候做一些事情,也就是进行上下滑动的判断，如果滑动距离达到一定范围执行操作
                    int moveY = (int) event.getY();
                    int spacePix = Math.abs(moveY - scrollViewDownY);
                    if(spacePix>100){
                    	Intent intent = new Intent();
                        intent.setClass(CampusSceneryShowActivity.this, CampusSceneryShowMoreActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    }
                    return false;
                }
				return false;
			}
		});
	}
	/**
	 * 初始化布局比率
	 * */
	private void initLayoutParams(){
		// Requires screenW and screenH to be set, which is why message 0 calls getStateHeight
		// before this method.
		if(modleTpye==0){
			imageview11.setLayoutParams(getLP(w11,h11));
			imageview12.setLayoutParams(getLP(w11,h12));
			imageview13.setLayoutParams(getLP(w11,h13));
			
			imageview21.setLayoutParams(getLP(w21,h21));
			imageview22.setLayoutParams(getLP(w22,h21));
			
			// The last cell of a column uses the typed overload, so it fills whatever height the
			// truncated cells above it leave, instead of using its own ratio.
			imageview31.setLayoutParams(getLP(w31,h31,1));
			imageview32.setLayoutParams(getLP(w32,h32));
			imageview33.setLayoutParams(getLP(w32,h33,2));
			
		}else if(modleTpye==1){
			imageview11.setLayoutParams(getLP(tw11,th11));
			imageview12.setLayoutParams(getLP(tw11,th12));
			imageview13.setLayoutParams(getLP(tw11,th11,3));
			
			imageview21.setLayoutParams(getLP(tw12,th21));
			imageview22.setLayoutParams(getLP(tw12,th22));
			imageview23.setLayoutParams(getLP(tw12,th23));
			imageview24.setLayoutParams(getLP(tw12,th23,4));
			
			imageview31.setLayoutParams(getLP(tw11,th31,6));
			imageview32.setLayoutParams(getLP(tw11,th32,6));
			imageview33.setLayoutParams(getLP(tw11,th33,6));
			imageview34.setLayoutParams(getLP(tw11,th33,5));	
		}
	}
	/**
	 * 按比率生成布局参数
	 * @param w 宽度比率
	 * @param h 高度比率
	 * @return 布局参数
	 */
	private LinearLayout.LayoutParams getLP(float w, float h){
		// The casts truncate; for example, with screenW 720 and w 0.5, the width is 360.
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams((int)(screenW*w),(int)(screenH*h));
		return lp;
	}
	/**
	 * 按类型用剩余的屏幕宽高生成布局参数
	 * @param w 宽度比率
	 * @param h 高度比率（仅类型6使用）
	 * @param type 剩余尺寸的计算方式
	 * @return 布局参数，未知类型时为null
	 */
	private LinearLayout.LayoutParams getLP(float w, float h,int type){
		LinearLayout.LayoutParams lp=null;
		// Types 1 and 2 fill the remaining height in template one, types 3 and 4 do the same in
		// template two, and types 5 and 6 set the width of template two's third column.
		switch(type){
			// Example with screenH 1200: 1200 - 504 - 324 = 372 pixels for the cell's height.
			case 1:lp=new LinearLayout.LayoutParams((int)(screenW*w),screenH-(int)(screenH*h11)-(int)(screenH*h21));
				break;
			case 2:lp=new LinearLayout.LayoutParams((int)(screenW*w),screenH-(int)(screenH*h11)-(int)(screenH*h21)-(int)(screenH*h32));
				break;
			case 3:lp=new LinearLayout.LayoutParams((int)(screenW*w),screenH-(int)(screenH*th11)-(int)(screenH*th12));
				break;
			case 4:lp=new LinearLayout.LayoutParams((int)(screenW*w),screenH-(int)(screenH*th21)-(int)(screenH*th22)-(int)(screenH*th23));
				break;
			// Width is what remains after the two other columns. For example, with screenW 720:
			// 720 - 237 - 244 = 239. For type 5, height is the screen minus the truncated sum of
			// th31, th32 and th33. Type 6 has the same width and takes its height from h.
			case 5:lp=new LinearLayout.LayoutParams(screenW-(int)(screenW*tw11)-(int)(screenW*tw12),screenH-(int)(screenH*(th31+th32+th33)));
				break;
			case 6:lp=new LinearLayout.LayoutParams(screenW-(int)(screenW*tw11)-(int)(screenW*tw12),(int)(screenH*h));
				break;
		}
		return lp;
	}
	
	/**
     * 获取状态栏高度，并记录可用的屏幕宽高
     * @param activity
     * @return 状态栏高度
     */
    public int getStateHeight(Activity activity) {
        Rect rect = new Rect();
        //获取状态栏高度
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The top of the visible frame is the status bar height, so subtracting it leaves the
        // usable height; the width is not reduced.
        screenH=getApplicationZ().getDisplay_2().getHeight()-rect.top;
        screenW=getApplicationZ().getDisplay_2().getWidth();
        return rect.top;
    }
    /**
	 * 获取图片链接
	 * @return
	 */
	private String getImagePath(int mIndex){
		// If the index is beyond the list, the first image is reused; for example, with 5 images,
		// index 7 gives image 0. A null or empty list gives an empty string, which the display
		// options show as the placeholder.
		return imageviewList!=null&&imageviewList.size()>0?
				imageviewList.size()>mIndex?UrlConfig.getCviewImg(imageviewList.get(mIndex).getImageId()):
					UrlConfig.getCviewImg(imageviewList.get(0).getImageId()):"";
	}
	private void loadImage(){
		// imageview33 exists in both templates, so a null value means initView has not run yet;
		// the empty branch simply skips loading.
		if(imageview33==null||imageviewList==null){
		}else{
			loadingImage(getImagePath(0),imageview11);
			loadingImage(getImagePath(1),imageview12);
			loadingImage(getImagePath(2),imageview13);
			loadingImage(getImagePath(3),imageview21);
			loadingImage(getImagePath(4),imageview22);			
			loadingImage(getImagePath(5),imageview31);
			loadingImage(getImagePath(6),imageview32);
			loadingImage(getImagePath(7),imageview33);
			if(modleTpye==1){
				loadingImage(getImagePath(8),imageview23);
				loadingImage(getImagePath(9),imageview24);
				loadingImage(getImagePath(10),imageview34);
			}
			// Starts the rotation only after the cells have their first images.
			startTimer();
		}
	}
	/**
	 * 加载图片
	 * @param url，iv
	 */
	private void loadingImage(String url,ImageView iv){
		// The listener callbacks are empty, so a failed load leaves the placeholder image from
		// mOptions.
		ImageLoader.getInstance().displayImage(url,iv,mOptions,new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {}
			@Override
			public void onLoadingRegionComplete(String imageUri, View view,Object decoder) {}
			@Override
			public void onLoadingFailed(String imageUri, View view,FailReason failReason) {}
			@Override
			public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {}
			@Override
			public void onLoadingCancelled(String imageUri, View view) {}});
	}
	/**
	 * 图片切换
	 * @param index
	 * @param url
	 */
	private void switchImage(int index, String url){
			// The index order matches loadImage; indexes 8 to 10 address cells that exist only in
			// template two.
			switch(index){
			case 0:loadingImage(url,imageview11);break;
			case 1:loadingImage(url,imageview12);break;
			case 2:loadingImage(url,imageview13);break;
			case 3:loadingImage(url,imageview21);break;
			case 4:loadingImage(url,imageview22);break;
			case 5:loadingImage(url,imageview31);break;
			case 6:loadingImage(url,imageview32);break;
			case 7:loadingImage(url,imageview33);break;
			case 8:loadingImage(url,imageview23);break;
			case 9:loadingImage(url,imageview24);break;
			case 10:loadingImage(url,imageview34);break;
			}
	}
	/**
	 * 更新图片
	 */
	private void upImage(){
		// Wraps to 0 at the end of the list; this runs only after startTimer has confirmed that
		// the list is non-empty.
		position++;
		if(position>=imageviewList.size())
			position=0;
		if(modleTpye==0){
			// The random value 0..9 modulo 8 maps 8 and 9 onto 0 and 1, so the first two cells are
			// picked twice as often. In template two, 0..19 modulo 11 makes cells 0 to 8 twice as
			// likely as cells 9 and 10.
			switchImage((int)(Math.random()*10)%8,getImagePath(position));
		}else if(modleTpye==1){
			switchImage((int)(Math.random()*20)%11,getImagePath(position));
		}
	}
	/**
	 * 定时器
	 */
	private void startTimer(){
		// With no images, or once the screen is destroyed, nothing is rotated, so no task is scheduled.
		if(timer==null||imageviewList==null||imageviewList.size()<=0){
		}else{
			TimerTask task = new TimerTask(){
	            public void run() {
	            	mHandler.sendEmptyMessage(1);
	            }
	       };
	       // The first run is after 2000 ms, then the task repeats every 2000 ms on the Timer's
	       // own thread, which is why it only posts message 1.
	       timer.schedule(task, 2000,2000);
		}
	}
	/**
	 * Created while the activity is constructed, so messages are handled on the main thread: 0
	 * sizes the cells, 1 rotates one image, 2 fetches the list, and 3 loads all the images.
	 */
	Handler mHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {	
				case 0:
						getStateHeight(CampusSceneryShowActivity.this);
					  initLayoutParams();		
					break;
				case 1://更新图片
					  upImage();
					break;
				case 2:
					  getData();
					break;
				case 3:
					  loadImage();
					break;
			} 
		};
	};
	/**
	 * 获取数据
	 */
	private void getData(){
        // The callback may run off the main thread, so onComplete only stores the list and posts
        // message 3 instead of touching views directly.
        oCampusViewService.index(0, new AsyncMethodCallback<List<TImageView>>() {
            @Override
            public void onComplete(List<TImageView> tImageView) {
            		imageviewList=tImageView;
            		mHandler.sendEmptyMessage(3);
            }
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                // On error the list stays null, so no images are loaded and no timer is scheduled.
                hideProgress();
                ExceptionPolicy.processException(getApplicationContext(), e);
            }
        });
    }
}
