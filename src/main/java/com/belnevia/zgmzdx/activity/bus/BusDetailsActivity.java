/*
 * Shows the bus lines for one direction id and keyword, grouped by weekday, either as a tabbed
 * pager of list fragments or as markers and route segments on a Baidu map. onCreate reads the
 * intent extras and starts the location client. It installs an empty pager, then getData queries
 * lines asynchronously; its callback stores mLinePage and rebuilds the pager through fillView. The
 * title-bar action flips isList. In map mode, weekday taps and each location fix call getMapData,
 * whose result drawMap turns into overlays. The weekday tabs, the texts and the ltt list share one
 * 0-based index, and tapping a marker opens BusLineDetailsActivity for that line.
 */
package com.belnevia.zgmzdx.activity.bus;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.Geometry;
import com.baidu.mapapi.map.Graphic;
import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.Symbol;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.viewpagerindicator.TabPageIndicator;
import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.bus.TLine;
import com.belnevia.scc.api.open.bus.TLineOrder;
import com.belnevia.scc.api.open.bus.TLinePage;
import com.belnevia.scc.api.open.bus.TLineQuery;
import com.belnevia.scc.api.open.bus.TLineRunTime;
import com.belnevia.sdk.android.AbsFragmentActivity;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.bus.fragment.BusDetailsFragment;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

/**
 * Tab page i, week text i+1 and ltt.get(i) all stand for the same weekday, so any change to one
 * order must be made to all three.
 */
public class BusDetailsActivity  extends AbsFragmentActivity{
	
	/**
	 * Filled in by injection; both queryLines for the list and getLines for the map go through
	 * this Thrift async interface.
	 */
	@Inject
	private OBusService.AsyncIface oBusService;
	private ViewPager busDetailsListPager;
	private TabPageIndicator busDetailsListIndicator;
	private ImageView goImageView;
	RelativeLayout topLayout;
	private MapView mapView;
	
	private Button sortTimeBtn;
	private Button sortDisBtn;
	/**
	 * Static, so the value is shared by every instance and readable by other classes; initView and
	 * the two sort buttons write it.
	 */
	public static int sortType=1;//为1时时间为0时距离
	
	private LinearLayout bottomLayout;
	
	long id=0;
	String name="";
	String key="";
	/**
	 * True while the pager is shown and false while the map is shown; onGoAction flips it and the
	 * week texts and location listener branch on it.
	 */
	boolean isList=true;
	TextView weekText1,weekText2,weekText3,weekText4,weekText5,weekText6,weekText7;
	/**
	 * Filled in onCreate with Monday..Sunday, so index 0..6 matches the tab and week-text order
	 * used everywhere else.
	 */
	List<TLineRunTime> ltt=new ArrayList<TLineRunTime>();
	//地图
	public MyLocationListener myListener = new MyLocationListener();
	LocationClient mLocClient;
	GraphicsOverlay graphicsOverlay;
	MyOverlay mOverlay;
	int [] busDrawableArr=new int[]{R.drawable.com_ic_map_bus_yellow,R.drawable.com_ic_map_bus_blue,R.drawable.com_ic_map_bus};
	int [] stationDrawableArr=new int[]{R.drawable.com_ic_orange,R.drawable.com_ic_blue,R.drawable.com_ic_green};
	
	/**
	 * 0-based weekday last chosen through upWeekTextStyle; map queries and the marker tap use it.
	 */
	public int selecteIndex=0;
	
	/**
	 * Stays null until the first list query completes, so several branches test it to know whether
	 * any result has arrived yet.
	 */
	TLinePage mLinePage;
	/**
	 * Pager page last selected; getData turns it into the weekday of follow-up queries.
	 */
	private int position=0;
	/**
	 * Passed to setScanSpan in milliseconds, so a fix arrives about once a minute, and each fix
	 * refetches the map while it is shown.
	 */
	int updateLocationTime=60000;
	/**
	 * The intent extras are read before initView because initView checks name. ltt is filled
	 * before fillView and getData index it, and listeners are attached only after initView has
	 * found the views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initMap();
		id=getIntent().getLongExtra("id", 0);
		// When StringUtils.isEmpty accepts the extra it becomes an empty string; name feeds the
		// title and the check in initView, key the queries.
		name=StringUtils.isEmpty(getIntent().getStringExtra("name"))?"":getIntent().getStringExtra("name");
		key=StringUtils.isEmpty(getIntent().getStringExtra("key"))?"":getIntent().getStringExtra("key");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_details_main);
		ltt.add(TLineRunTime.MONDAY);
		ltt.add(TLineRunTime.TUESDAY);
		ltt.add(TLineRunTime.WEDNESDAY);
		ltt.add(TLineRunTime.THURSDAY);
		ltt.add(TLineRunTime.FRIDAY);
		ltt.add(TLineRunTime.SATURDAY);
		ltt.add(TLineRunTime.SUNDAY);
		initView();
		
		// With null no fragments are built, so the pager and indicator get a zero-page adapter
		// until the first result arrives.
		fillView(null);
		//后台请求数据
		getData(true);
		setMapTextListener();
	}
	
	/**
	 * The BMapManager is built once and kept on LauncherApplication for later instances, while
	 * start runs every time. The location client then delivers fixes to myListener in bd09ll
	 * coordinates.
	 */
	private void initMap(){
		//使用地图sdk前需先初始化BMapManager.
		// 百度MapAPI的管理类
		LauncherApplication app=LauncherApplication.getInstance();
		if (app.mBMapManager == null) {
            
            app.mBMapManager = new BMapManager(getApplicationZ());
            app.mBMapManager.init(new LauncherApplication.MyGeneralListener());
        }
		app.mBMapManager.start();		
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
	
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(updateLocationTime);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}
	
	/**
	 * Resolves every view this screen uses and sets the initial sort state to 1, matching the time
	 * ordering that onCreate's first getData(true) requests.
	 */
	private void initView(){
		 busDetailsListPager=(ViewPager)findViewById(R.id.bus_details_list_pager);
		 busDetailsListIndicator=(TabPageIndicator)findViewById(R.id.bus_details_list_indicator);
		 topLayout=(RelativeLayout)findViewById(R.id.bus_top_layout);
		 weekText1=(TextView)findViewById(R.id.bus_details_week_text1);
		 weekText2=(TextView)findViewById(R.id.bus_details_week_text2);
		 weekText3=(TextView)findViewById(R.id.bus_details_week_text3);
		 weekText4=(TextView)findViewById(R.id.bus_details_week_text4);
		 weekText5=(TextView)findViewById(R.id.bus_details_week_text5);
		 weekText6=(TextView)findViewById(R.id.bus_details_week_text6);
		 weekText7=(TextView)findViewById(R.id.bus_details_week_text7);
		 
		 mapView = (MapView) findViewById(R.id.bus_lines_mapView);
        mapView.getController().setZoom(12);
		sortTimeBtn=(Button)findViewById(R.id.bus_details_fragment_sort_time);
		sortDisBtn=(Button)findViewById(R.id.bus_details_fragment_sort_distance);
		
		sortTimeBtn.setSelected(false);
		sortDisBtn.setSelected(true);
		sortType=1;
		
		sortTimeBtn.setTextColor(getResources().getColor(R.color.c689cf4));
		sortDisBtn.setTextColor(getResources().getColor(R.color.cd0d0d0));
		
		// R.array.weeks needs at least seven entries, since indices 0..6 are read here and
		// fillView builds one tab per entry.
		String [] arr=getResources().getStringArray(R.array.weeks);
		weekText1.setText(arr[0]);
		weekText2.setText(arr[1]);
		weekText3.setText(arr[2]);
		weekText4.setText(arr[3]);
		weekText5.setText(arr[4]);
		weekText6.setText(arr[5]);
		weekText7.setText(arr[6]);
		bottomLayout=(LinearLayout) findViewById(R.id.bus_details_fragment_layout);
		// For that exact title literal the bottom layout is hidden; any other name keeps it
		// visible.
		if(name.equals("搜索结果")){
			bottomLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * index is 1-based (1..7). All seven texts are reset to the plain style first, so exactly one
	 * ends highlighted, and selecteIndex keeps the 0-based form.
	 */
	private void upWeekTextStyle(int index){
		selecteIndex=index-1;
		setStyle(weekText1);
		setStyle(weekText2);
		setStyle(weekText3);
		setStyle(weekText4);
		setStyle(weekText5);
		setStyle(weekText6);
		setStyle(weekText7);
		
		
		switch (index) {
		case 1:
			setSelectStyle(weekText1);
			break;
		case 2:
			setSelectStyle(weekText2);
			break;
		case 3:
			setSelectStyle(weekText3);
			break;
		case 4:
			setSelectStyle(weekText4);
			break;
		case 5:
			setSelectStyle(weekText5);
			break;
		case 6:
			setSelectStyle(weekText6);
			break;
		case 7:
			setSelectStyle(weekText7);
			break;

		default:
			setSelectStyle(weekText1);
			break;
		}
		
	}
	
	

	private void setStyle(TextView view){
		view.setTextColor(getResources().getColor(R.color.cababab));
		view.setBackgroundResource(R.drawable.com_ttb_on_line);
	}
	
	private void setSelectStyle(TextView view){
		view.setTextColor(getResources().getColor(R.color.c767676));
		view.setBackgroundResource(R.drawable.com_ttb_on);
	}
	
	/**
	 * In list mode a week text only moves the pager, and the page listener then records position.
	 * In map mode the same text fetches that weekday's lines and redraws, with a progress
	 * indicator.
	 */
	private void setMapTextListener(){
		weekText1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				upWeekTextStyle(1);
				if(isList)
				busDetailsListPager.setCurrentItem(0);
				else 
					getMapData(ltt.get(0), true);
			}
		});
		
		weekText2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				upWeekTextStyle(2);
				if(isList)
				busDetailsListPager.setCurrentItem(1);
				else 
					getMapData(ltt.get(1), true);
			}
		});
		
		weekText3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				upWeekTextStyle(3);
				if(isList)
				busDetailsListPager.setCurrentItem(2);
				else 
					getMapData(ltt.get(2), true);
			}
		});
		
		weekText4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				upWeekTextStyle(4);
				if(isList)
				busDetailsListPager.setCurrentItem(3);
				else 
					getMapData(ltt.get(3), true);
			}
		});
		
		weekText5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				upWeekTextStyle(5);
				if(isList)
				busDetailsListPager.setCurrentItem(4);
				else 
					getMapData(ltt.get(4), true);
			}
		});
		
		weekText6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				upWeekTextStyle(6);
				if(isList)

				busDetailsListPager.setCurrentItem(5);
				else 
					getMapData(ltt.get(5), true);

			}
		});
		
		weekText7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				upWeekTextStyle(7);
				
				if(isList)
				busDetailsListPager.setCurrentItem(6);
				else 
					getMapData(ltt.get(6), true);

			}
		});
		
		// Keeps the week texts and selecteIndex in step when the user swipes instead of tapping.
		busDetailsListPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int index) {
				// position keeps the current tab so that later queries use the same weekday.
				position=index;
				upWeekTextStyle(index+1);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
		// Re-queries with TIME_DESC order; like the distance button, the query uses the current
		// pager position once a result exists.
		sortTimeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getData(true);
				sortType=1;
				sortTimeBtn.setSelected(false);
				sortDisBtn.setSelected(true);
				sortTimeBtn.setTextColor(getResources().getColor(R.color.c689cf4));
				sortDisBtn.setTextColor(getResources().getColor(R.color.cd0d0d0));

			}
		});
		// Distance order uses lat and lon from the last accepted fix, which are both 0 before any
		// fix.
		sortDisBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getData(false);
				sortTimeBtn.setSelected(true);
				sortDisBtn.setSelected(false);
				sortType=0;
				sortDisBtn.setTextColor(getResources().getColor(R.color.c689cf4));
				sortTimeBtn.setTextColor(getResources().getColor(R.color.cd0d0d0));

			}
		});
	}
	
	/**
	 * Requires mLinePage to be set whenever tline is non-null, which getData's callback ensures by
	 * assigning it first. Only the tab whose weekday equals the result's run time gets the items;
	 * the other six get null and their own weekday and 1-based index.
	 */
	private void fillView(List<TLine> tline){
		String [] arr=getResources().getStringArray(R.array.weeks);
		List<FragmentEntity> lfe=new ArrayList<FragmentEntity>();
		if(tline!=null){
			int len=arr.length;
			for (int i = 0; i < len; i++) {
				FragmentEntity fe=new FragmentEntity();
				fe.setFragmentLabel(arr[i]);
				if(mLinePage.getRunTime()==ltt.get(i)){
					fe.setmFragment(new BusDetailsFragment(mLinePage.getRunTime(), tline,id,key,(i+1)));
				}else{
					fe.setmFragment(new BusDetailsFragment(ltt.get(i), null,id,key,(i+1)));
				}
				lfe.add(fe);
			}
		}
		// A fresh adapter replaces the previous one on each call, so a new query rebuilds all
		// tabs.
		MyFragmentAdapter myFragmentAdapter=new MyFragmentAdapter(this,lfe);
		busDetailsListPager.setAdapter(myFragmentAdapter);
		busDetailsListIndicator.setViewPager(busDetailsListPager);
		busDetailsListIndicator.notifyDataSetChanged();
		// Shows tab getValue()-1 of the result's run time, so a run time whose value is 3 opens
		// the third tab.
		if(mLinePage!=null){
			busDetailsListPager.setCurrentItem(mLinePage.getRunTime().getValue()-1);
		}
	}
	
	  /**
	   * Pairs one fragment with its tab label; fillView builds these in tab order.
	   */
	  class FragmentEntity {
	        private Fragment mFragment;
	        private String fragmentLabel;
	        
	        public FragmentEntity(){
	            
	        }

	        public Fragment getmFragment() {
	            return mFragment;
	        }

	        public void setmFragment(Fragment mFragment) {
	            this.mFragment = mFragment;
	        }

	        public String getFragmentLabel() {
	            return fragmentLabel;
	        }

	        public void setFragmentLabel(String fragmentLabel) {
	            this.fragmentLabel = fragmentLabel;
	        }

	    }
	    
	    /**
	     * Keeps fragments and labels in two parallel lists filled together, so getItem and
	     * getPageTitle index the same tab. POSITION_NONE makes the pager rebuild pages on each
	     * data change, and the empty destroyItem leaves fragments attached.
	     */
	    class MyFragmentAdapter extends FragmentStatePagerAdapter {

	        private List<Fragment> listFragment = new ArrayList<Fragment>();
	        
	        private List<String> labels = new ArrayList<String>();
	        
	        // 存放activity所有的FragmentEntity对象
	        private List<FragmentEntity> listFragmentEntity = new ArrayList<FragmentEntity>();
	        
	        public MyFragmentAdapter(FragmentActivity activity,List<FragmentEntity> mlistFragmentEntity) {
	            super(activity.getSupportFragmentManager());
	            // A null list leaves both lists empty, giving a zero-page adapter.
	            if(mlistFragmentEntity!=null){
	                listFragmentEntity = mlistFragmentEntity;
	                addFragment();
	            }
	        }

	        @Override
	        public Fragment getItem(int position) {
	            return listFragment.get(position);
	        }
	        @Override
	        public CharSequence getPageTitle(int position) {
	        	
	            return labels.get(position);
	        }

	        @Override
	        public int getItemPosition(Object object) {
						return POSITION_NONE;
					}

	        @Override
	        public void destroyItem(ViewGroup container, int position, Object object) {
	            // 不销毁碎片
	        }

	        @Override
	        public int getCount() {
	            return listFragment !=null ? listFragment.size():0;
	        }
	        
	        /**
	         * 循环遍历取出初FragmntnEntity的数据
	         */
	        public void addFragment(){
	            // Fragment and label are appended in the same step, so index i pairs them.
	            for (int i = 0; i < listFragmentEntity.size(); i++) {
	                addTab(listFragmentEntity.get(i).getmFragment());
	                labels.add(listFragmentEntity.get(i).getFragmentLabel());
	            }
	        }

	        /**
	         * 将Fragment存放到fragmentPagerAdapte存放碎片的集合中
	         */
	        public void addTab(Fragment mFragment){
	            listFragment.add(mFragment);
	            notifyDataSetChanged();
	        }


	    }

	@Override
	public int returnTitlteBackground() {
		return ThemeSettingConfig.getThemeTitleId(this);
	}
	
	@Override
	public void onBackAction() {
		super.onBackAction();
		finish();
	}
	
	@Override
	public int returnBackView() {
		return R.layout.titlebar_back;
	}
	
	@Override
	public CharSequence returnTitleName() {
		return name;
	}
	
	@Override
	public int returnActionView() {
		return R.layout.titlebar_map;
	}
	
	/**
	 * Switching to the map shows the list icon as the way back. It draws the weekday already
	 * chosen, or Monday when no list result has arrived. goImageView must already be set by
	 * onGoViewCreated.
	 */
	@Override
	public void onGoAction() {
		super.onGoAction();
		if(isList){
			goImageView.setImageResource(R.drawable.com_tit_bt_list);
			showMap(true);
			if(mLinePage!=null){
				upWeekTextStyle(selecteIndex+1);
				getMapData(ltt.get(selecteIndex), true);
			}else{
				upWeekTextStyle(1);
				getMapData(TLineRunTime.MONDAY, true);
			}
			isList=false;
			
		}else{
			goImageView.setImageResource(R.drawable.com_tit_bt_map);
			isList=true;
			showMap(false);
		}
	}
	
	/**
	 * Keeps the action icon so onGoAction can swap its image between list and map.
	 */
	@Override
	public void onGoViewCreated(View v) {
		super.onGoViewCreated(v);
		goImageView=(ImageView) v.findViewById(R.id.go);
	}
	
	@Override
	public int getTitleOperation() {
		return 7;
	}
	
	/********网络请求**********/
	private void getData(final boolean isTime){
		showProgress();
		final TLineQuery lineQuery=new TLineQuery();
		lineQuery.setDirectionId(id);
		lineQuery.setKeyword(key);
		lineQuery.setOffset(0L);
		lineQuery.setLimit(15L);
		lineQuery.setLatitude(lat);
		lineQuery.setLongtitude(lon);
		if(isTime)
			lineQuery.setOrder(TLineOrder.TIME_DESC);
		else
			lineQuery.setOrder(TLineOrder.DISTANCE_ASC);

		if(mLinePage!=null){
			lineQuery.setRunTime(ltt.get(position));
		}
		oBusService.queryLines(lineQuery, new AsyncMethodCallback<TLinePage>() {

			// On failure the progress indicator is hidden and the exception goes to
			// ExceptionPolicy; mLinePage and the pager keep their previous state.
			@Override
			public void onError(Exception e) {
				e.printStackTrace();
				hideProgress();
				ExceptionPolicy.processException(getApplicationContext(), e);
			}

			// mLinePage is assigned before fillView because fillView reads its run time.
			@Override
			public void onComplete(TLinePage tLinePage) {
					mLinePage=tLinePage;
					fillView(tLinePage.getItems());
					hideProgress();
			}
		});
	}
	
	/********************************地图部分**************************************/
	private void showMap(boolean b){
		if(b){
			topLayout.setVisibility(View.GONE);
			mapView.setVisibility(View.VISIBLE);
		}else{
			topLayout.setVisibility(View.VISIBLE);
			mapView.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * isShowProgress also reaches drawMap, where it decides whether to re-centre on the user.
	 * Location refreshes pass false, so they neither show progress nor move the camera.
	 */
	private void getMapData(TLineRunTime lineRunTime,final boolean isShowProgress){
		if(isShowProgress)
		showProgress();
		oBusService.getLines(lineRunTime, key, id, new AsyncMethodCallback<List<TLine>>() {
			
			@Override
			public void onComplete(List<TLine> lineList) {
				drawMap(lineList,isShowProgress);
				hideProgress();
			}
			
			@Override
			public void onError(Exception e) {
				e.printStackTrace();
				hideProgress();
				ExceptionPolicy.processException(getApplicationContext(), e);
			}
		});
	}
	
	/**
	 * The user marker gets an empty title, so MyOverlay.onTap opens nothing for it.
	 */
	private void drawMayLoca(){
		if(mOverlay!=null){
			GeoPoint myGeoPoint=getGeoPoint(lat, lon);
			drawOverlayItem(myGeoPoint, R.drawable.com_ic_map_bus_user, "", "", false);
		}
		mapView.refresh();
	}
	
	/**
	 * Every overlay on the map is removed before redrawing, including the per-segment graphics
	 * overlays of the previous draw. A line with four located stations gives three segments, four
	 * station markers and, if its own position is set, one bus marker.
	 */
	private void drawMap(List<TLine> lineList,boolean isShowPress){
		
		if(mOverlay!=null){
			mOverlay.removeAll();
			mOverlay=null;
		}
		if(mapView.getOverlays()!=null&&mapView.getOverlays().size()>0)
			mapView.getOverlays().clear();
		
		mOverlay = new MyOverlay(getResources().getDrawable(R.drawable.com_ic_map_bus_user), mapView);
		if(lineList!=null){
			
			int size=lineList.size();
			
			for (int i = 0; i < size; i++) {
				TLine mLine=lineList.get(i);
				if(mLine!=null&&mLine.getStations()!=null){
					int len=mLine.getStations().size();
					for (int k = 0; k < len; k++) {
						
						// A segment is drawn only from station k to station k+1, so a route with n
						// stations gives n-1 segments. A segment is skipped when either station
						// lacks a coordinate.
						if(k+1<len&&mLine.getStations().get(k).getLatitude()!=null&&mLine.getStations().get(k).getLongtitude()!=null
								&&mLine.getStations().get(k+1).getLatitude()!=null&&mLine.getStations().get(k+1).getLongtitude()!=null){
							GeoPoint centerGp1=getGeoPoint(mLine.getStations().get(k).getLatitude(), mLine.getStations().get(k).getLongtitude());
							GeoPoint centerGp2=getGeoPoint(mLine.getStations().get(k+1).getLatitude(), mLine.getStations().get(k+1).getLongtitude());
							drawLines(centerGp1, centerGp2,(i%3));
						}
						
						if(mLine.getStations().get(k).getLatitude()!=null&&mLine.getStations().get(k).getLongtitude()!=null){
							GeoPoint p=getGeoPoint(mLine.getStations().get(k).getLatitude(), mLine.getStations().get(k).getLongtitude());
							// Station and bus markers carry the line id as their title, which
							// onTap parses back into the id for the detail screen.
							drawOverlayItem(p, stationDrawableArr[(i%3)], String.valueOf(mLine.getId()), "", true);
						}
					}
				}
				
				if(mLine.getLatitude()!=null&&mLine.getLongtitude()!=null){
					GeoPoint p=getGeoPoint(mLine.getLatitude(), mLine.getLongtitude());
					drawOverlayItem(p, busDrawableArr[(i%3)], String.valueOf(mLine.getId()), "", false);
				}
				
			}
			// The user marker is added after all line markers, into the same overlay.
			drawMayLoca();
			ArrayList<OverlayItem> mItems=new ArrayList<OverlayItem>();
			mItems.addAll(mOverlay.getAllItem());
			mapView.getOverlays().add(mOverlay);
			
			mapView.refresh();
		}
		// Only user-triggered draws move the camera to the user's last position.
		if(isShowPress){
			getMyLocation(lat,lon);
		}
	}
	
	//将经纬度乘以1e6取整
	private GeoPoint getGeoPoint(double lat,double lon){
		GeoPoint gp = new GeoPoint((int) (lat* 1E6), (int) (lon* 1E6));
		return gp;
	}
	
	/**
	 * Stations pass isCenter true and get anchor 1; bus and user markers get anchor 2. Each item
	 * carries its own marker drawable, overriding the overlay default.
	 */
	private void drawOverlayItem(GeoPoint point,int resourceId,String title,String snippet,boolean isCenter){
		OverlayItem item = new OverlayItem(point, title, snippet);
        if(isCenter)
        	item.setAnchor(1);
        else
        	item.setAnchor(2);
		item.setMarker(getResources().getDrawable(resourceId));
		item.setTitle(title);
		mOverlay.addItem(item);
        
	}
	
	/**
	 * Puts the single graphic for one segment into the given overlay.
	 */
	private void getPoints(GeoPoint startGP,GeoPoint endGp,GraphicsOverlay graphicsOverlay,int index) {
	     
     graphicsOverlay.setData(drawLine(startGP,endGp,index));
	}
	
	/**
	 * Builds a two-point, fully opaque polyline of width 3; index 0 is RGB 255,185,40, 1 is
	 * 45,128,241, 2 is 91,184,50, and any other value falls back to case 0.
	 */
	private Graphic drawLine(GeoPoint pt1,GeoPoint pt2,int index){
       // 生成线
       Geometry lineGeometry = new Geometry();
       GeoPoint[] linePoints = new GeoPoint[2];
       linePoints[0] = pt1;
       linePoints[1] = pt2;
       lineGeometry.setPolyLine(linePoints);
       Symbol lineSymbol = new Symbol();
       Symbol.Color lineColor = lineSymbol.new Color();
       switch (index) {
		case 0:
			lineColor.red = 255;
	        lineColor.green = 185;
	        lineColor.blue = 40;
	        break;
		case 1:
			lineColor.red = 45;
	        lineColor.green = 128;
	        lineColor.blue = 241;
	        break;
		case 2:
			lineColor.red = 91;
	        lineColor.green = 184;
	        lineColor.blue = 50;
	        break;

		default:
			 lineColor.red = 255;
		     lineColor.green = 185;
		     lineColor.blue = 40;
			break;
		}
      
       lineColor.alpha = 255;
       lineSymbol.setLineSymbol(lineColor, 3);
       Graphic lineGraphic = new Graphic(lineGeometry, lineSymbol);
      
       return lineGraphic;
   }
	
	
	/**
	 * Each segment gets its own GraphicsOverlay added to the map, and the map is centred on the
	 * segment's start, so after a full draw the centre is the start of the last segment drawn.
	 */
	private void drawLines(GeoPoint pt1,GeoPoint pt2,int index){
		mapView.getController().setCenter(pt1);
		graphicsOverlay = new GraphicsOverlay(mapView);
        mapView.getOverlays().add(graphicsOverlay);
        getPoints(pt1,pt2,graphicsOverlay,index);
        mapView.refresh();
	}
	
	/**
	 * Animates to the given point, converted to microdegrees the same way as getGeoPoint.
	 */
	private void getMyLocation(double mlat,double mlon){
		
		mapView.getController().animateTo(new GeoPoint((int) (mlat * 1e6), (int) (mlon * 1e6)));
		mapView.refresh();
	}

    /**
     * Written only by the location listener on an accepted fix and 0 until then; queries, the user
     * marker and re-centring read them.
     */
    public double lon=0;
    public double lat=0;
	/**
	 * Message what 0 shows the map and 1 the list area; other codes are ignored.
	 */
	Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showMap(true);
				break;
			case 1:
				showMap(false);
				break;

			default:
				break;
			}
		};
	};
	
	/**
	 * Markers whose title is a positive line id open the line details for the weekday shown on the
	 * map. A title that does not parse is logged and leaves the id at 0, so nothing opens.
	 */
	public class MyOverlay extends ItemizedOverlay{
		public MyOverlay(Drawable defaultMarker,MapView mapView) {
			super(defaultMarker,mapView);
		}
		
		@Override
		public boolean onTap(int index) {
			OverlayItem item=getItem(index);
			if(!StringUtils.isEmpty(item.getTitle().trim())){
				long mLineId=0;
				try{
					mLineId=Long.parseLong(item.getTitle());
				}catch(Exception e){
					e.printStackTrace();
				}
				if(mLineId>0){
					Intent intent=new Intent();
					intent.setClass(BusDetailsActivity.this, BusLineDetailsActivity.class);
					intent.putExtra("lineId", mLineId);
					// weekIndex is 1-based, taken from the weekday shown on the map.
					intent.putExtra("weekIndex", selecteIndex+1);
					startActivity(intent);
				}
			}
			// Returning true marks the marker tap as handled.
			return true;
		}
		
		/**
		 * Taps away from any marker are left unhandled.
		 */
		@Override
		public boolean onTap(GeoPoint pt, MapView mMapView) {
			return false;
		}
		
	}
	
	
	/**
	 * The map view is resumed along with the activity. The screen also closes itself whenever
	 * BusMainActivity.isToHome is set.
	 */
	@Override
	protected void onResume() {
		if (mapView != null) {
			mapView.onResume();
		}
		super.onResume();
		
       if(BusMainActivity.isToHome){
    	   finish();
       }
	}

	@Override
	protected void onPause() {
		if (mapView != null) {
			mapView.onPause();
		}
		super.onPause();
	}
	  
	/**
	 * 百度地图的定位监听接口
	 */
    private class MyLocationListener implements BDLocationListener {

        /**
         * Only GPS, network, offline and cache fixes update lat and lon, logged both in degrees
         * and in microdegrees. In map mode every callback then refetches the current weekday, or
         * Monday before any list result, without a progress indicator.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A failed fix keeps the last position; the map still refreshes below.
            int locType = location == null ? 0 : location.getLocType();
            if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                    || locType == BDLocation.TypeOffLineLocation || locType == BDLocation.TypeCacheLocation) {
                LogUtil.getLogger().d("获取当前地图位置成功--="+"location.getLatitude()="+location.getLatitude()+"-"+"location.getLongitude()="+location.getLongitude());
                LogUtil.getLogger().d("获取当前地图位置成功--="+"location.getLatitude()="+String.valueOf((int) (location.getLatitude()*1e6))+"-"+"location.getLongitude()="+String.valueOf((int) (location.getLongitude()*1e6)));
                lon=location.getLongitude();
                lat=location.getLatitude();
            }
        	
        	if (!isList) {
				if(mLinePage!=null){
					getMapData(ltt.get(selecteIndex), false);
				}else{
					getMapData(TLineRunTime.MONDAY, false);
				}
			}
        }

        @Override
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

	/**
	 * Location updates stop before the map view is destroyed, so no later fix triggers a redraw on
	 * a destroyed map.
	 */
	@Override 
	 protected void onDestroy() {
		 if(mLocClient!=null)
			 mLocClient.stop();
	 	mapView.destroy();
	     super.onDestroy();
	 }   
	
}
