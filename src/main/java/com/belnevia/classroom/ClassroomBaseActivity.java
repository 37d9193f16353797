/*
 * Base activity for the classroom screens. onCreate gets the shared ClassroomManager and its HTTP
 * config and reports to Etk, and the resume and pause hooks report to MobclickAgent and Etk. post
 * sends requests through the manager, and the empty callbacks let subclasses override only what
 * they need. The setContentView overloads wrap the page in the classroom_screen_simple frame, then
 * hand the title bar found in it to the initTitleBar hook.
 */
package com.belnevia.classroom;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.loopj.android.http.config.HttpManager;
import com.umeng.analytics.MobclickAgent;
import com.belnevia.classroom.utils.ClassroomManager;
import com.belnevia.classroom.utils.ICallback;
import com.belnevia.classroom.widget.TitleBar;
import com.belnevia.scc.android.sdk.track.Etk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassroomBaseActivity extends Activity implements ICallback{

    ClassroomManager classroomManager;

    /**
     * Static, so the config from the most recently created instance is shared by all of them.
     */
    private static HttpManager.HttpConfig httpConfig = null;
    
    @Override
    public void onSuccess(String url, String data, Object... param) {

    }
    @Override
    public void onFailed(String url, int statusCode, String msg,
            Object... param) {
        
    }
    
    public void post(String url, ICallback callback, Object... param){
        // Passes null form parameters.
        post(url, callback, null, param);
    }
    public void post(String url, ICallback callback,
            Map<String, Object> params, Object... param) {
        Log.v("campusCard", "post url=" + url);
        // classroomManager is set in onCreate, so requests must come after super.onCreate.
        classroomManager.post(url, callback, params, param);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classroomManager = ClassroomManager.getInstance(this);
        httpConfig = classroomManager.getHttpConfig();
        Etk.updateApp(this);
        Etk.postClientInfo(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        Etk.onResume(this);
    }
    
    @Override  
    protected void onPause() {  
        super.onPause();  
        MobclickAgent.onPause(this);
        Etk.onPause(this);
    }  
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void setContentView(int layoutResID) {
        // The first call builds the frame; later calls clear the container before inflating the
        // new layout into it.
        if(mContentParent == null){
            installDecor();
        }else{
            mContentParent.removeAllViews();
        }
        getLayoutInflater().inflate(layoutResID, mContentParent);

        // Notifies the window callback, as the platform's own setContentView does, so
        // onContentChanged still runs.
        final Window.Callback cb = getWindow().getCallback();
        if (cb != null) {
            cb.onContentChanged();
        }
        initTitleBar(mDecor);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if(mContentParent == null){
            installDecor();
        }
        mContentParent.addView(view, params);
        initTitleBar(mDecor);
    }
    
    @Override
    public void setContentView(View view) {
        if(mContentParent == null){
            installDecor();
        }
        mContentParent.addView(view);
        initTitleBar(mDecor);
    }
    private ViewGroup mDecor;
    private ViewGroup mContentParent;
    private void installDecor() {
        if (mDecor == null) {
            // Holds the content frame (android.R.id.content), not the whole decor view.
            mDecor = (ViewGroup)getWindow().getDecorView().findViewById(android.R.id.content);
        }
        
        if (mContentParent == null) {
        	List<View> views = null;
        	Log.v("ddd", "installDecor count:" + mDecor.getChildCount());
        	// Children already in the frame are moved into the new container. Index 0 is taken
        	// each pass since removal shifts the rest down: with two children, both passes take
        	// index 0 and keep their order.
        	if(mDecor.getChildCount() > 0){
        		views = new ArrayList<View>(1);
        		int children = mDecor.getChildCount();
        		for(int i = 0; i < children; i ++){
        			View child = mDecor.getChildAt(0);
        			mDecor.removeView(child);
        			views.add(child);
        		}
        	}
            mContentParent = generateLayout();
            
			if (views != null) {
				for (View child : views) {
					mContentParent.addView(child);
				}
			}
        }
    }
    private ViewGroup generateLayout() {
        final int layoutResource = R.layout.classroom_screen_simple;
    	
        View in = getLayoutInflater().inflate(layoutResource, null);
        mDecor.addView(in, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup contentParent = (ViewGroup)mDecor.findViewById(R.id.classroom_content);
        // The wrapper layout must contain a classroom_content view.
        if (contentParent == null) {
            throw new RuntimeException("Couldn't find content container view");
        }

        // Move the content id from the decor to the inner container.
        mDecor.setId(View.NO_ID);

        // Later lookups of android.R.id.content now find the inner container instead of the outer
        // frame.
        contentParent.setId(android.R.id.content);
        return contentParent;
    }

    private void initTitleBar(View view){
        // Searches the whole frame; if the layout has no classroom_titlebar, the hook receives
        // null.
        TitleBar titleBar = (TitleBar) view.findViewById(R.id.classroom_titlebar);
        initTitleBar(titleBar);
    }
    protected void initTitleBar(TitleBar titleBar){}
}
