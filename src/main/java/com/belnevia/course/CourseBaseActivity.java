/*
 * Base activity that gives each screen its own HTTP manager and wraps every content view in a
 * shared course layout with a title bar. onCreate builds the manager through initHTTP, with this
 * activity as its RequestInterpator, so every later post and loginOffline call needs
 * super.onCreate to have run first. post forwards each reply to an ICallback: state 0 goes to
 * onSuccess and any other state to onFailed. The setContentView overrides move content into the
 * course layout's container and then hand its title bar to the initTitleBar hook for subclasses.
 */
package com.belnevia.course;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.loopj.android.http.config.AutoHttpResponseHandler;
import com.loopj.android.http.config.HttpManager;
import com.loopj.android.http.config.RequestInterpator;
import com.loopj.android.http.login.LoginManager;
import com.umeng.analytics.MobclickAgent;
import com.belnevia.course.utils.AppUtils;
import com.belnevia.course.utils.ICallback;
import com.belnevia.course.utils.IOnEvent;
import com.belnevia.course.view.TitleBar;
import com.belnevia.scc.android.sdk.track.Etk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class CourseBaseActivity extends Activity implements RequestInterpator,ICallback{

	/**
	 * Each activity built on this class keeps its own manager and config, with itself as the
	 * request interceptor.
	 */
	private HttpManager httpManager = null;
	private HttpManager.HttpConfig httpConfig = null;
	private ViewGroup mDecor;
    private ViewGroup mContentParent;
    /**
     * Chooses where loginOffline gets its token; when null, LoginManager is asked instead.
     */
    private IOnEvent onEvent;
    

	@Override
	public boolean intercept(String url, int status) {
		Log.v("campusCard", "intercept url="+url+" status="+status);
		// Only status 0 is reported as intercepted; every other status returns false.
		if(status==0){
			 return true;
		}
		return false;
	}
	
	/**
	 * Empty by default; subclasses that pass themselves to post override this and onFailed.
	 */
	@Override
	public void onSuccess(String url, String data,Object... objs) {
		
	}

	@Override
	public void onFailed(String url, int state, String msg,Object... objs) {
		
	}
	
	@Override
	public boolean loginOffline() {
		Log.v("campusCard", "loginOffline onEvent="+onEvent);
		// Either branch adds the token to the shared manager as the SCC-ST header only when it is
		// non-empty; an empty or null token leaves the headers unchanged and returns false.
		if(onEvent!=null){
			String token = onEvent.onEventChanged();
			Log.v("campusCard", "loginOffline token received="+!TextUtils.isEmpty(token));
			if(!TextUtils.isEmpty(token)){
				httpManager.addHeader("SCC-ST", token);
				 return true;
			}	
		}else{
			String token = LoginManager.getInstance(this).login();
			if(!TextUtils.isEmpty(token)){
				httpManager.addHeader("SCC-ST", token);
				 return true;
			}
		}
		return false;
	}

	
	public void initHTTP() {
		httpConfig = new HttpManager.HttpConfig();
		String prefix = AppUtils.getMetaString(this, "apiUrl");
		httpConfig.setPrefix(prefix);
		httpConfig.setRequestInterpator(this);
		httpConfig.setHeadMap(AppUtils.getConfigMap(this, "props"));
		
		httpManager = HttpManager.create(httpConfig);
	}

	public void post(String url, ICallback callBack,Object... objs) {
		// Sends no parameter map; the extra objs still reach the callback unchanged.
		post(url, callBack,null,objs);
	}
	
	public void post(final String url,final ICallback callback, Map<String,Object> pararms,final Object... objs) {
		Log.v("campusCard", "post url="+url);
		// The manager built in initHTTP is reused, so any SCC-ST header added by loginOffline
		// is carried over to later posts.
		httpManager.postScc(url, new AutoHttpResponseHandler() {
			@Override
			protected void onSuccess(Header[] headers, int state,int status, String data, String msg) {
				// A null callback is skipped in both branches, so a post made without one still
				// runs but its result is dropped.
				if (state == 0) {
					if(callback!=null)
						callback.onSuccess(url, data,objs);
				} else {
					if(callback!=null)
						callback.onFailed(url, state, msg,objs);
				}
			}
		}, pararms);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before any subclass code after super.onCreate, so httpManager is ready when
		// subclasses post.
		initHTTP();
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
	    // The first call installs the wrapper; later calls clear the old content first, so a new
	    // layout replaces the previous one instead of stacking on it.
	    if (mContentParent == null) {
	      installDecor();
	    } else {
	      mContentParent.removeAllViews();
	    }
	    getLayoutInflater().inflate(layoutResID, mContentParent);
	    // The content change is reported to the window callback by hand, because inflation goes
	    // into the custom container.
	    final Window.Callback cb = getWindow().getCallback();
	    if (cb != null) {
	      cb.onContentChanged();
	    }
	    initTitleBar(mDecor);
	  }

	  @Override
	  public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
	    // The two view variants add to the container without clearing it, unlike the layout-id
	    // variant.
	    if (mContentParent == null) {
	      installDecor();
	    }
	    mContentParent.addView(view, params);
	    initTitleBar(mDecor);
	  }

	  @Override
	  public void setContentView(View view) {
	    if (mContentParent == null) {
	      installDecor();
	    }
	    mContentParent.addView(view);
	    initTitleBar(mDecor);
	  }
	  
	  /**
	   * Wraps the existing content views into the course layout's content container.
	   */
	  private void installDecor() {
		  if (mDecor == null) {
			  mDecor = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
		  }

		  // Views already placed in the window content are moved into the new container.
		  if (mContentParent == null) {
			  List<View> views = null;
			  Log.v("ddd", "installDecor count:"+mDecor.getChildCount() );
			  if(mDecor.getChildCount()>0){
				  views = new ArrayList<View>(1);
				  int count = mDecor.getChildCount();
				  for (int i =  0; i < count; ++i) {
					  // Index 0 is read on each pass because every removal shifts the remaining
					  // children down, so with 2 children both are moved and keep their order.
					  View view = mDecor.getChildAt(0);
					  mDecor.removeView(view);
					  views.add(view);
				  }				  
			  }

			  mContentParent = generateLayout();
			  
			  if(views!=null){
				  for (View view : views) {
					  mContentParent.addView(view);
				  } 
			  }
		  }
	  }
	  
	  private ViewGroup generateLayout() {
		  int layoutResource = R.layout.course_screen_simple;
		  View in = getLayoutInflater().inflate(layoutResource, null);
		  // The inflated layout fills the window content area, and its inner container becomes the
		  // parent for all screen views.
		  mDecor.addView(in, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		  ViewGroup contentParent = (ViewGroup) mDecor.findViewById(R.id.course_content);
		  if (contentParent == null) {
			  throw new RuntimeException("Couldn't find content container view");
		  }	
		  // The ids are swapped: the outer view gets View.NO_ID and the inner container takes
		  // android.R.id.content, so later lookups of that id find the inner container.
		  mDecor.setId(-1);
		  contentParent.setId(android.R.id.content);
		  return contentParent;
	  }
	  
	 private void initTitleBar(View view){
		  // When the layout has no view with this id, findViewById returns null and null is passed
		  // to the hook.
		  TitleBar title = (TitleBar) view.findViewById(R.id.course_titlebar);
		  initTitleBar(title);
	  }
	 
	 /**
	  * Hook called after every setContentView; subclasses override it to set up the bar.
	  */
	 protected void initTitleBar(TitleBar title){
	 }
	
}
