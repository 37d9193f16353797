/*
 * Splits an app list into ViewPager pages of six icons, each page an inflated Folder backed by its
 * own IconsAdapter, with a trailing "More" entry appended to the last page. All page views are
 * built eagerly in the constructor and again in refreshViewPager, and the pager callbacks only
 * attach and detach those prebuilt views. The StyleTabMainActivity receives every folder's click,
 * long-click and touch events, and one drag controller is shared by all folders.
 */
package com.belnevia.zgmzdx.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.belnevia.sdk.ui.view.advance.lancher.DragController;
import com.belnevia.sdk.ui.view.advance.lancher.Folder;
import com.belnevia.sdk.ui.view.advance.lancher.IconCache;
import com.belnevia.sdk.ui.view.advance.lancher.Utilities;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.provider.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	//界面列表 
	private List<View> pagerViews = new ArrayList<View>();
	/**
	 * Index-aligned with pagerViews, so a page position selects the folder and adapter of the same
	 * page.
	 */
	private ArrayList<Folder> pageFolder = new ArrayList<Folder>();
	private ArrayList<IconsAdapter> pageIconsAdapter = new ArrayList<IconsAdapter>();

	/**
	 * After setViewPager this holds the last page's adapter.
	 */
	private IconsAdapter mAdapter;
	
	private Context mContext;
	
	private LayoutInflater inflater;
	
	private ArrayList<ApplicationInfo> appList;
	
	private ApplicationInfo mMoreApp;

	private IconCache mIconCache;
	
	private StyleTabMainActivity fragment;
	
	private DragController dragController;
   
    public ViewPagerAdapter(Context context,ArrayList<ApplicationInfo> appList,StyleTabMainActivity fragment,DragController dragController){
    	mContext = context;
    	inflater = LayoutInflater.from(mContext);
    	this.appList = appList;
    	this.fragment = fragment;
    	this.dragController = dragController;
    	setViewPager();
    }
    
    /**
     * Clears and rebuilds all three lists together so they stay the same length and order.
     */
    private void setViewPager(){
        // 初始化页面列表
    	pagerViews.clear();
    	pageFolder.clear();
    	pageIconsAdapter.clear();
    	int pagerViewsCount = getPagerViewsCount();
    	for (int i=0;i< pagerViewsCount;i++) {
            View view = inflater.inflate(R.layout.style3_folder, null);
            Folder folder = (Folder) view.findViewById(R.id.folder);
            // Fetches the same application icon cache on each pass.
            mIconCache = ((LauncherApplication)(fragment.getApplicationZ())).getIconCache();
            mAdapter = new IconsAdapter(fragment, fragment.getApplicationZ(), getGridList(i), mIconCache);
            folder.setAdapter(mAdapter);
            folder.setOnItemClickListener(fragment);
            folder.setOnItemLongClickListener(fragment);
            folder.setDragController(dragController);
            folder.setOnTouchListener(fragment);
            pageFolder.add(folder);
            pageIconsAdapter.add(mAdapter);
            pagerViews.add(view);
        }
    }
    
    /**
     * Builds a fresh pseudo-app with id -1 and no unread count; each call replaces the previous
     * instance.
     */
    private void initMore() {
        mMoreApp = new ApplicationInfo();
        mMoreApp.id = -1;
        mMoreApp.title = mContext.getString(R.string.app_more);
            mMoreApp.iconBitmap =Utilities.resampleIconBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.home_ic_more_normal),mContext);
        mMoreApp.unReadNum=0;
    }
    
    /**
     * Counts the apps plus the "More" slot and rounds up to whole pages of six: 11 apps give 12
     * slots and 2 pages, 12 apps give 13 slots and 3 pages.
     */
    private int getPagerViewsCount(){
    	int pagerViewsCount =0;
        if (appList != null) {
            int appNumber = appList.size()+1;
            if(appNumber%6==0){
            	pagerViewsCount = appNumber/6;
            }else{
            	pagerViewsCount = appNumber/6+1;
            }
        }
        return pagerViewsCount;
    }

    private ArrayList<ApplicationInfo> getGridList(int index) {
        ArrayList<ApplicationInfo> gridList = new ArrayList<ApplicationInfo>();

        // The end is clipped to the list size; with 12 apps page 2 runs from 12 to 12, copies
        // nothing and holds only "More".
        int appListBegin = index*6;
        int appListEnd = (index+1)*6;
        if(appListEnd>appList.size()){
        	appListEnd = appList.size();
        }
        for (int i=appListBegin; i<appListEnd; i++) {
            gridList.add(appList.get(i));
        }
        // 添加“更多”
        if (index + 1 == getPagerViewsCount()) {
            initMore();
            gridList.add(mMoreApp);
        }
        return gridList;
    }
 	
	@Override
	public Object instantiateItem(View v, int position) {
		Log.d("ViewPagerAdapter", "instantiateItem position --> " + position);
		ViewPager vp = (ViewPager) v;
		boolean needAdd = true;
		// Pages are prebuilt and reused, so a view may still be attached when requested again.
		if (vp != null){// 避免重复添加已存在的子视图
        	int iLen = vp.getChildCount();
            for (int i=0; i<iLen; i++) {
            	View childView ;
            	childView = vp.getChildAt( i );
            	
                if ( childView == pagerViews.get( position)  ) {
                	needAdd = false;
                	break;
                }
            }
        }
		Log.d("ViewPagerAdapter", "needAdd: " + needAdd);
		if( needAdd ){
			((ViewPager) v).addView(pagerViews.get(position));
		}
		Log.d("ViewPagerAdapter", "pageviews.size =" + pagerViews.size());
		// The view itself is the page key, matching the identity check in isViewFromObject.
		return pagerViews.get(position);
	}

	@Override
	public void destroyItem(View v, int position, Object obj) {
		ViewPager vp = (ViewPager) v;
		
		boolean needRemove = false;
		if (vp != null){// 仅移除实际存在的子视图
        	int iLen = vp.getChildCount();
            for (int i=0; i<iLen; i++) {
            	View childView ;
            	childView = vp.getChildAt( i );
            	
                if ( childView == obj) {
                	needRemove = true;
                	break;
                }
            }
        }
		Log.d("ViewPagerAdapter", "needAdd: " + needRemove);
		if( needRemove ){
			((ViewPager) v).removeView((View) obj);
		}
	
		Log.d("ViewPagerAdapter", "destroyItem position --> " + position);
	}
	
    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void finishUpdate(View container) {
    }

	@Override
	public int getCount() {
		int count =0;
        if (appList != null) {
            int appNumber = appList.size()+1;
            if(appNumber%6==0){
            	count = appNumber/6;
            }else{
            	count = appNumber/6+1;
            }
        }
        Log.d("ViewPagerAdapter", "count = " + count);
        Log.d("ViewPagerAdapter", "pageview.count  = " + pagerViews.size());
		return count;
	}
	/**
	 * Rebuilds every page from the new list; getItemPosition returning POSITION_NONE then makes
	 * the pager drop and re-request all pages.
	 */
	public void refreshViewPager(ArrayList<ApplicationInfo> list){
		this.appList = list;
		setViewPager();
		this.notifyDataSetChanged();
	}
	@Override
	public boolean isViewFromObject(View v, Object obj) {
		return v == obj;
	}
	
    @Override
    public int getItemPosition(Object object) {
    	return POSITION_NONE;
    }

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	
	/**
	 * Throws for a position outside the current page count.
	 */
	public Folder getCurrentFolder(int positon){
		return pageFolder.get(positon);
	}
	public IconsAdapter getCurrentIconAdapter(int positon){
		return pageIconsAdapter.get(positon);
	}
	
	/**
	 * Returns the adapter's own list, so changes by the caller affect this adapter.
	 */
	public ArrayList<Folder> getFolderList(){
		return pageFolder;
	}
	public ArrayList<IconsAdapter> getPageIconsAdapter(){
		return pageIconsAdapter;
	}
}
