/*
 * Shows a pull-to-refresh list of online phone applications, with a header row holding a search
 * box and a poster carousel, and lets the user search, page, download, install or open each app.
 * getData, getRefreshData, getSearchData and getMoreData each fetch a page using the query and
 * options that setOptions rebuilds, then pass it to MyAdapter through fillView, refreshData or
 * searchResult. Every fetched page goes through recordStatus, which fills mMappingApp and
 * mMappingStatus under mLock. The status listener registered in onCreate and removed in onDestroy
 * recomputes those entries and signals mHandler, so the list redraws. Posters load in parallel
 * through getAppPoster and reach the adapter through fillView, whichever response arrives first.
 */
package com.belnevia.zgmzdx.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belnevia.identity.AuthHelper;
import com.belnevia.scc.android.sdk.util.Exec;
import com.belnevia.scc.android.sdk.util.Task;
import com.belnevia.scc.api.internal.application.TAppDataOptions;
import com.belnevia.scc.api.internal.application.TAppStat;
import com.belnevia.scc.api.internal.application.TApplication;
import com.belnevia.scc.api.internal.application.TApplicationPage;
import com.belnevia.scc.api.internal.application.TApplicationQuery;
import com.belnevia.scc.api.internal.application.TApplicationStatus;
import com.belnevia.scc.api.internal.poster.TPoster;
import com.belnevia.scc.api.internal.poster.TPosterBase;
import com.belnevia.scc.api.internal.poster.TPosterDataOptions;
import com.belnevia.scc.api.internal.poster.TPosterLocation;
import com.belnevia.scc.api.internal.poster.TPosterOrderAttr;
import com.belnevia.scc.api.internal.poster.TPosterOrderType;
import com.belnevia.scc.api.internal.poster.TPosterPage;
import com.belnevia.scc.api.internal.poster.TPosterQuery;
import com.belnevia.scc.api.internal.poster.TPosterStatus;
import com.belnevia.scc.api.internal.poster.TPosterType;
import com.belnevia.scc.api.internal.standard.TDeviceType;
import com.belnevia.scc.api.internal.standard.TOSType;
import com.belnevia.scc.api.open.application.OApplicationService;
import com.belnevia.scc.api.open.poster.OPosterService;
import com.belnevia.sdk.android.AbsFragment;
import com.belnevia.sdk.config.Define;
import com.belnevia.sdk.config.IConfig;
import com.belnevia.sdk.exception.ExceptionPolicy;
import com.belnevia.sdk.ui.view.BadgeView;
import com.belnevia.sdk.ui.view.advance.poster.PosterView;
import com.belnevia.sdk.ui.view.advance.sliding.SlidingMenu;
import com.belnevia.sdk.ui.view.advance.title.TitleBar;
import com.belnevia.sdk.utils.FileSizeFormat;
import com.belnevia.sdk.utils.NumUtils;
import com.belnevia.sdk.utils.StringUtils;
import com.belnevia.sdk.utils.ToastUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.app.AppStatus;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.config.SccOptions;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.config.UrlConfig;
import com.belnevia.zgmzdx.entity.Poster;
import com.belnevia.zgmzdx.entity.UriMatcherAssist;
import com.belnevia.zgmzdx.log.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.thrift.async.AsyncMethodCallback;

/**
 * Fragment hosting the app list; its title bar behaviour follows the isBack, isSearch and isMenu
 * flags set by the constructors and restored in onCreate.
 */
public class AppListFragment extends AbsFragment {

    /**
     * Its start pull reloads the first page, and its end pull goes to FooterRefreshTask to load
     * the next page.
     */
    private PullToRefreshListView mPullToRefreshListView;

    /**
     * The title bar back view, handed in by onBackViewCreated; onMessageNotify anchors its badge
     * to this view.
     */
    private RelativeLayout back;

    private BadgeView badge;

    private View mContentView;

    /**
     * The full, non-search page. The adapter shows its items list outside search mode, and
     * getRefreshData and getMoreData change that list in place rather than replacing the page.
     */
    private TApplicationPage appList;

    /**
     * When true, the back button finishes the activity and the back title layout is used. When
     * false, the back button toggles the MainActivity sliding menu and the unread badge is
     * enabled. The value is saved and restored with the instance state.
     */
    private boolean isBack = false;

    /**
     * Rebuilt by every setOptions call together with options. The load methods receive both as
     * final arguments, so a request already started keeps the objects it was given even if
     * setOptions runs again.
     */
    private TApplicationQuery query;

    private TAppDataOptions options;

    private MyAdapter myAdapter;

    /**
     * The dialog offering a download for a missing app. It is replaced each time one is built, and
     * the button inside dismisses whichever dialog this field holds at click time.
     */
    private AlertDialog oaDialog;

    private IConfig mConfig;

    /**
     * Posters converted by getAppPoster. It starts empty, so the adapter's header hides the
     * carousel until posters arrive.
     */
    private List<Poster> appPosterList = new ArrayList<Poster>();

    private Activity mActivity;

    private InputMethodManager inputManager;

    /**
     * The current search page, used by FooterRefreshTask to page search results. It is set to null
     * when the keyword text changes, so the next end pull starts a fresh search at offset 0.
     */
    private TApplicationPage appSearchList;

    /**
     * In search mode the poster request is skipped on start and on refresh, and the title reads
     * app_search.
     */
    private boolean isSearch = false;

    /**
     * Only the value 1 is tested, in getTitleOperation.
     */
    private int isMenu = 0;

    private LauncherApplication mApplication;

    /**
     * Applications seen in any fetched page, keyed by id, so the status callbacks can recompute
     * status without the list. This code adds entries and never removes them.
     */
    private HashMap<Long, TApplication> mMappingApp = new HashMap<Long, TApplication>();

    /**
     * Status code per app id. getView reads it for the install button text, and the click handlers
     * read it to choose between opening and showing details. recordStatus and the two status
     * queries write it under mLock.
     */
    private HashMap<Long, Integer> mMappingStatus = new HashMap<Long, Integer>();

    /**
     * Zero-length array used only as the monitor that guards the two mapping tables.
     */
    private int[] mLock = new int[0];

    /**
     * Blocking application service. Its calls run on Exec worker threads or on a plain Thread,
     * never directly in a UI callback.
     */
    @Inject
    private OApplicationService.Iface getAppList;

    /**
     * Asynchronous poster service used to query posters; mPosetersService below is used only to
     * record poster views.
     */
    @Inject
    private OPosterService.AsyncIface getAppPoster;

    @Inject
    private OPosterService.AsyncIface mPosetersService;

    @Inject
    private UriMatcherAssist mUriMatcherAssist;

    @Inject
    private AppStatus mAppStatus;

    /**
     * Icon display options, copied from Define.CIRCULAR_OPTIONS with app_icon shown while loading
     * and when the URL is empty. Each constructor builds them the same way.
     */
    private DisplayImageOptions mOptions;

    /**
     * Receives status changes from LauncherApplication. Each callback returns when the fragment
     * has no activity, because covertStatus needs one, then recomputes status under mLock.
     * queryOpenStatus handles install changes and queryDownloadStatus handles download changes.
     */
    private LauncherApplication.StatusListener mStatusListener = new LauncherApplication.StatusListener() {
        @Override
        public void onInstallStatusChanged() {
            if (getActivity() == null)
                return;
            synchronized (mLock) {
                queryOpenStatus();
            }
        }

        @Override
        public void onDownloadStatusChanged() {
            if (getActivity() == null)
                return;
            synchronized (mLock) {
                queryDownloadStatus();
            }
        }
    };

    /**
     * Default constructor, which Android also uses to re-create the fragment; the flags then come
     * back from the saved bundle in onCreate.
     */
    public AppListFragment() {
        super();
        mOptions = DisplayImageOptions.createSimpleBuild().cloneFrom(Define.CIRCULAR_OPTIONS)
                .showImageOnLoading(R.drawable.app_icon).showImageForEmptyUri(R.drawable.app_icon).build();
    }

    /**
     * An isMenu of 1 makes getTitleOperation return 3 instead of 2.
     */
    public AppListFragment(int isMenu) {
        super();
        this.isMenu = isMenu;
        mOptions = DisplayImageOptions.createSimpleBuild().cloneFrom(Define.CIRCULAR_OPTIONS)
                .showImageOnLoading(R.drawable.app_icon).showImageForEmptyUri(R.drawable.app_icon).build();
    }

    public AppListFragment(boolean isBack) {
        super();
        this.isBack = isBack;
        mOptions = DisplayImageOptions.createSimpleBuild().cloneFrom(Define.CIRCULAR_OPTIONS)
                .showImageOnLoading(R.drawable.app_icon).showImageForEmptyUri(R.drawable.app_icon).build();
    }

    /**
     * Search variant: with isSearch true the title reads app_search and posters are never
     * requested.
     */
    public AppListFragment(boolean isBack, boolean isSearch) {
        super();
        this.isBack = isBack;
        this.isSearch = isSearch;
        mOptions = DisplayImageOptions.createSimpleBuild().cloneFrom(Define.CIRCULAR_OPTIONS)
                .showImageOnLoading(R.drawable.app_icon).showImageForEmptyUri(R.drawable.app_icon).build();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for returnTitlteBackground and onMessageNotify; the latter forwards counts to
        // MainActivity through it.
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the list and the title bar are found under this root.
        mContentView = inflater.inflate(R.layout.activity_app_list, null);
        mPullToRefreshListView = (PullToRefreshListView) mContentView.findViewById(R.id.main_pull_refresh_view);
        ((TitleBar) mContentView.findViewById(R.id.titlebar)).setWindow(this);
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load always uses an empty keyword at offset 0, which gives the first 15 online
        // apps.
        setOptions("", 0);
        getData(query, options);

        if (!isSearch) {
            getAppPoster();
        }

        // The refresh listener is attached after the first request starts. An end pull made before
        // data arrives reaches FooterRefreshTask, which just ends the refresh when no adapter
        // exists.
        addListener();
    }

    @Override
    public int getTitleOperation() {
        // Returns 2 only for a non-back fragment whose isMenu is not 1. For example, isBack false
        // with isMenu 0 gives 2, while isBack true gives 3 whatever isMenu is.
        return !isBack && isMenu != 1 ? 2 : 3;
    }

    @Override
    public int returnBackView() {
        return isBack ? R.layout.titlebar_back : R.layout.titlebar_list;
    }

    @Override
    public CharSequence returnTitleName() {
        return isSearch ? getString(R.string.app_search) : getString(R.string.app);
    }

    @Override
    public void onBackAction() {
        if (isBack) {
            getActivity().finish();
        } else {
            // Any failure here, such as a host activity that fails the MainActivity cast, is
            // printed and otherwise ignored.
            try {
                SlidingMenu slidingMenu = ((MainActivity) getActivity()).getSlidingMenuInstance();
                if (slidingMenu != null) {
                    slidingMenu.toggle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackViewCreated(View v) {
        // Stored so that onMessageNotify can anchor the badge to this view.
        back = (RelativeLayout) v;
        super.onBackViewCreated(v);
    }

    @Override
    public void onMessageNotify(long num) {
        // The badge applies only to the non-back fragment; it is created on the first call and
        // reused after that.
        if (!isBack) {
            if (badge == null) {
                badge = new BadgeView(getActivity().getApplicationContext(), back);
            }
            if (AuthHelper.getInstance(getActivity()).isVisitor()) {
                badge.hide();
            } else {
                // A value of -1 asks for the stored count, read from "unread_count_message" in the
                // config with 0 when missing. A positive count is shown as NumUtils.convertNum's
                // text with a space on each side; 0 or less hides the badge.
                if (num == -1) {
                    num = mConfig.getLong("unread_count_message", 0);
                }
                if (num > 0) {
                    badge.setBackgroundResource(R.drawable.com_tip_bg);
                    badge.setText(" " + NumUtils.convertNum(num) + " ");// 显示的内容
                    badge.setBadgeMargin(30, 2);
                    badge.show();
                } else {
                    badge.hide();
                }
            }
            // Forwarded even when the badge was hidden for a visitor, with num already resolved
            // from -1 to the stored count.
            if (mActivity instanceof MainActivity) {
                ((MainActivity) mActivity).onMessageNotify(num);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are the three flags the constructors set; saving them makes a re-created fragment
        // behave like the original.
        outState.putBoolean("isBack", isBack);
        outState.putBoolean("isSearch", isSearch);
        outState.putInt("isMenu", isMenu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = getConfig();
        // Only a re-created fragment gets a bundle; a new one keeps the values set by its
        // constructor.
        if (savedInstanceState != null) {
            isBack = savedInstanceState.getBoolean("isBack");
            isSearch = savedInstanceState.getBoolean("isSearch");
            isMenu = savedInstanceState.getInt("isMenu");
        }
        mApplication = (LauncherApplication) getApplicationZ();
        // Registered here and removed in onDestroy, so callbacks can arrive while the fragment is
        // detached; that is why both callbacks check getActivity.
        mApplication.registerDownloadStatusListener(mStatusListener);
    }

    @Override
    public void onResume() {
        LogUtil.getLogger().d("onResume");
        // Redraws the rows so status text that changed while paused shows up. myAdapter stays null
        // until the first page or the poster list arrives.
        if (null != myAdapter) {
            myAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mApplication.unregisterDownloadStatusListener(mStatusListener);
    }

    /**
     * The first call creates the adapter and attaches it. Later calls reuse it and reset the
     * keyword so the full list shows again. The reuse path reads appList.getItems() only when
     * appList is not null.
     */
    private void fillView(TApplicationPage appList) {
        if (myAdapter != null) {
            myAdapter.setPoster(appPosterList);
            if (appList != null) {
                myAdapter.hashMap.clear();
                myAdapter.refreshData(appList.getItems());
            }
        } else {
            myAdapter = new MyAdapter(getActivity(), appList);
            mPullToRefreshListView.setAdapter(myAdapter);
            myAdapter.setPoster(appPosterList);
        }
        // BOTH lets the user pull from the start to refresh and from the end to load more; it is
        // set only once an adapter exists.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void addListener() {
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // End pull: FooterRefreshTask chooses between the next full page, the next search
                // page, a new search, or nothing.
                if (mPullToRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
                    new FooterRefreshTask().execute();
                } else if (mPullToRefreshListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    // A start pull resets to an empty keyword at offset 0, so the first page
                    // reloads even after a search; getRefreshData also clears the stored keyword.
                    setOptions("", 0);
                    getRefreshData(query, options);
                    if (!isSearch) {
                        getAppPoster();
                    }
                }
            }
        });
    }

    private void setOptions(String keyword, long offset) {
        // Every filter not given a value is set to null. Only OS types, the phone device type and
        // ONLINE status narrow the result.
        query = new TApplicationQuery();
        query.setKeyword(keyword);
        query.setCatIds(null);
        query.setOsTypes(SccOptions.getSupportOsType());
        query.setRunTypes(null);
        query.setListTypes(null);
        query.setDeviceTypes(Collections.singleton(TDeviceType.PHONE));
        query.setSizes(null);
        query.setTags(null);
        query.setDevelopers(null);
        query.setCreateTimes(null);
        query.setUpdateTimes(null);
        query.setUserCount(null);
        query.setViewCount(null);
        query.setStatus(Collections.singleton(TApplicationStatus.ONLINE));
        query.setOrders(null);
        query.setOffset(offset);
        // Page size is 15, and offset is the count already loaded. For example, offset 30 asks for
        // items 31 to 45.
        query.setLimit(15L);

        options = new TAppDataOptions();
        options.setAll(false);
        // Detail and stat data are requested because getView reads getDetailInfo for version, size
        // and description, and getStatInfo for the rating.
        options.setDetail(true);
        options.setTime(false);
        options.setStat(true);
        options.setAttribute(false);
    }

    /**
     * Runs on the worker thread inside each task's call. Statuses are therefore in mMappingStatus
     * before onComplete hands the page to the adapter, so getView finds a status for each shown
     * id. A duplicate id overwrites the earlier entry.
     */
    private void recordStatus(TApplicationPage page) {
        if (getActivity() == null)
            return;
        synchronized (mLock) {
            for (TApplication application : page.getItems()) {
                int status = mAppStatus.covertStatus(getActivity(), application);
                mMappingApp.put(application.getId(), application);
                mMappingStatus.put(application.getId(), status);
            }
        }
    }

    private void getData(final TApplicationQuery query, final TAppDataOptions options) {
        // The progress spinner for the first load is hidden again in both onComplete and onError.
        showProgress();
        Exec.exe(new Task<TApplicationPage>() {
            @Override
            public TApplicationPage call() throws Exception {
                // Blocking service call made on the Exec worker, off the main thread.
                TApplicationPage result = getAppList.queryApplications(query, options);
                recordStatus(result);
                return result;
            }

            @Override
            public void onComplete(TApplicationPage result) {
                if (getActivity() == null)
                    return;
                // Kept as appList; later refreshes and load-more change its items in place.
                appList = result;
                fillView(result);
                hideProgress();
            }

            @Override
            public void onError(Exception ex) {
                // Uses the application context here rather than the activity.
                ExceptionPolicy.processException(getApplicationZ(), ex);
                hideProgress();
            }
        });
    }

    /**
     * Reload for a start pull. Unlike getData, it closes the pull indicator. When a list already
     * exists, it keeps the same list object and swaps its contents.
     */
    private void getRefreshData(final TApplicationQuery query, final TAppDataOptions options) {
        showProgress();
        Exec.exe(new Task<TApplicationPage>() {
            @Override
            public TApplicationPage call() throws Exception {
                TApplicationPage result = getAppList.queryApplications(query, options);
                recordStatus(result);
                return result;
            }

            @Override
            public void onComplete(TApplicationPage result) {
                // Results that arrive after the fragment is detached are dropped. If no list or
                // adapter exists yet, the refreshed page becomes appList and fills the view.
                if (getActivity() == null)
                    return;
                hideProgress();
                try {
                    mPullToRefreshListView.onRefreshComplete();
                    if (appList == null || myAdapter == null) {
                        appList = result;
                        fillView(result);
                    } else if (appList.getItems() != null) {
                        // Clearing key 0 drops the search keyword, so isNotSearch becomes true
                        // again and paging returns to the full list.
                        myAdapter.hashMap.clear();
                        // Replacing the contents instead of the list keeps appList and the adapter
                        // pointing at one shared list. The surrounding try only prints a trace for
                        // any exception.
                        appList.getItems().clear();
                        appList.getItems().addAll(result.getItems());
                        myAdapter.refreshData(appList.getItems());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception ex) {
                ExceptionPolicy.processException(getActivity(), ex);
                hideProgress();
                mPullToRefreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * Runs a keyword search, started by the search button or by an end pull made when no search
     * page exists yet. Results replace what the adapter shows, but appList stays untouched, so
     * clearing the box brings the full list back.
     */
    private void getSearchData(final TApplicationQuery query, final TAppDataOptions options) {
        showProgress();
        Exec.exe(new Task<TApplicationPage>() {
            @Override
            public TApplicationPage call() throws Exception {
                TApplicationPage result = getAppList.queryApplications(query, options);
                recordStatus(result);
                return result;
            }

            @Override
            public void onComplete(TApplicationPage result) {
                // Needs an adapter, since the search box exists only in its header row; results
                // are dropped otherwise.
                if (getActivity() == null || myAdapter == null)
                    return;
                // Kept for paging: FooterRefreshTask compares its item count with its total.
                appSearchList = result;
                myAdapter.searchResult(result.getItems());
                hideProgress();
                mPullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onError(Exception ex) {
                ExceptionPolicy.processException(getActivity(), ex);
                hideProgress();
                mPullToRefreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * Loads one more page. The isSearch parameter, which hides the field of the same name, chooses
     * which page receives the new items. No progress spinner is shown because the pull footer
     * already shows activity.
     */
    private void getMoreData(final TApplicationQuery query, final TAppDataOptions options, final boolean isSearch) {
        LogUtil.getLogger().d(query.getOffset());
        LogUtil.getLogger().d(query.getLimit());
        Exec.exe(new Task<TApplicationPage>() {
            @Override
            public TApplicationPage call() throws Exception {
                TApplicationPage result = getAppList.queryApplications(query, options);
                recordStatus(result);
                return result;
            }

            @Override
            public void onComplete(TApplicationPage result) {
                if (getActivity() == null || myAdapter == null)
                    return;
                // Only logs each returned name; the list is not affected.
                int size = result.getItems().size();
                for (int i = 0; i < size; i++) {
                    LogUtil.getLogger().d(result.getItems().get(i).getName());
                }
                Log.v("ddd", "result:" + result.getItems().size());
                if (!isSearch) {
                    // Appends to the kept page so its size becomes the next offset. For example,
                    // 15 loaded plus 15 returned gives 30, and the next end pull asks from offset
                    // 30.
                    appList.getItems().addAll(result.getItems());
                    myAdapter.refreshData(appList.getItems());
                } else {
                    appSearchList.getItems().addAll(result.getItems());
                    myAdapter.searchResult(appSearchList.getItems());
                }
                mPullToRefreshListView.onRefreshComplete();
            }

            @Override
            public void onError(Exception ex) {
                ExceptionPolicy.processException(getActivity(), ex);
                mPullToRefreshListView.onRefreshComplete();
            }
        });
    }

    private void getAppPoster() {
        // Asks for the first five online posters for the app store location on Android, ordered by
        // position ascending.
        TPosterQuery posterQuery = new TPosterQuery();
        posterQuery.setStatus(TPosterStatus.ONLINE);
        posterQuery.setLocation(TPosterLocation.APPSTORE);
        posterQuery.setOffset(0);
        posterQuery.setLimit(5);
        posterQuery.setTPosterOrderAttr(TPosterOrderAttr.POSITION);
        posterQuery.setTPosterOrderType(TPosterOrderType.ASC);
        posterQuery.setIdRoles(null);
        posterQuery.setPlatform(TOSType.Android);
        TPosterDataOptions posterDataOptions = new TPosterDataOptions();
        posterDataOptions.setAll(false);
        posterDataOptions.setBase(true);
        posterDataOptions.setCreator(null);
        posterDataOptions.setModifier(null);
        // Only base poster data is requested; record data is off with a record count of 0.
        posterDataOptions.setRecord(false);
        posterDataOptions.setRecordNum(0);
        // Asynchronous Thrift call; the completion callback checks getActivity before touching the
        // view.
        getAppPoster.query(posterQuery, posterDataOptions, new AsyncMethodCallback<TPosterPage>() {
            @Override
            public void onError(Exception e) {
                ExceptionPolicy.processException(getActivity(), e);
            }

            @Override
            public void onComplete(TPosterPage posterPage) {
                if (getActivity() == null)
                    return;
                List<TPoster> tPosters = posterPage.getItems();
                LogUtil.getLogger().d(tPosters.size());
                List<Poster> posters = new ArrayList<Poster>();
                posters.clear();
                for (TPoster tPoster : tPosters) {
                    Poster poster = new Poster();
                    TPosterBase posterBase = tPoster.getBase();
                    poster.setId(posterBase.getId());
                    // Poster type 0 stands for LINK and 1 for any other type.
                    poster.setPosterType(posterBase.getType() == TPosterType.LINK ? 0 : 1);
                    // The image URL is built from the poster's file id, while the poster's own url
                    // is the target opened on click.
                    poster.setUrl(UrlConfig.getAppPosterImageUrl(posterBase.getIdFile()));
                    LogUtil.getLogger().d(UrlConfig.getAppPosterImageUrl(posterBase.getIdFile()));
                    poster.setUri(posterBase.getUrl());
                    posters.add(poster);
                }
                // Replaced as a whole, so fillView hands the adapter a new list object.
                appPosterList = posters;
                LogUtil.getLogger().d(myAdapter);
                // Goes through fillView so posters appear whichever response arrives first. If no
                // adapter exists yet, one is built from the current appList, or with an empty list
                // while appList is still null.
                fillView(appList);
            }
        });
    }

    @Override
    public int returnTitlteBackground() {
        // Title background resource chosen from the theme setting of the host activity.
        return ThemeSettingConfig.getThemeTitleId(mActivity);
    }

    /**
     * Row 0 is a header with the search box, poster carousel and empty-search notice; row n shows
     * apps[n-1]. Every row inflates the same layout and toggles the parts it needs, so a recycled
     * view can serve either kind of row.
     */
    private class MyAdapter extends BaseAdapter implements PosterView.OnItemClickListener<Poster> {

        /**
         * View holder stored as the row tag, so a recycled row skips the findViewById calls.
         */
        class MyView {
            TextView appDiverHeader;
            TextView appDiver;
            LinearLayout appDetail;
            ImageView appIcon;
            TextView appName;
            RatingBar ratingBar;
            TextView appVersion;
            TextView appSize;
            TextView appIntroduce;
            TextView appInstall;
            TextView appDiverItem;
            PosterView<Poster> gallery;
            RelativeLayout searchBg;
            EditText searchEdit;
            Button searchBtn;
            TextView appSearcheEmpty;
            LinearLayout appItem;
        }

        private Context context;
        private LayoutInflater inflater;
        /**
         * Only key 0 is used, holding the text currently in the search box. A blank or missing
         * value means the full list is shown.
         */
        @SuppressLint("UseSparseArrays")
        HashMap<Integer, String> hashMap = new HashMap<Integer, String>();
        /**
         * The list being shown. refreshData and searchResult point it at the given list itself,
         * not at a copy.
         */
        private List<TApplication> apps = new ArrayList<TApplication>();
        private List<Poster> poster;
        /**
         * Stays -1 until the search box is touched, then becomes 0, the header position, so the
         * box takes focus again whenever the header is rebound.
         */
        int index = -1;

        public MyAdapter(Context context, TApplicationPage appList) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            // A null page leaves the empty list, which gives just the header row.
            if (appList != null) {
                apps = appList.getItems();
            }
        }

        public void refreshData(List<TApplication> appList) {
            this.apps = appList;
            this.notifyDataSetChanged();
        }

        public void searchResult(List<TApplication> searchApps) {
            this.apps = searchApps;
            this.notifyDataSetChanged();
        }

        public void setPoster(List<Poster> posterList) {
            this.poster = posterList;
            this.notifyDataSetChanged();
        }

        public boolean isNotSearch() {
            // Returns true when the box is empty or only whitespace; FooterRefreshTask uses it to
            // choose full-list paging over search paging.
            return StringUtils.isBlank(hashMap.get(0));
        }

        public String getSearch() {
            return hashMap.get(0);
        }

        @Override
        public int getCount() {
            // One extra row for the header. For example, 3 apps give 4 rows, and null apps still
            // give the header alone.
            return apps != null ? apps.size() + 1 : 1;
        }

        @Override
        public Object getItem(int position) {
            // There are no item objects; rows read apps directly by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyView holder;

            final EditText edit;
            if (convertView == null) {
                holder = new MyView();
                convertView = inflater.inflate(R.layout.activity_app_list_item, null);
                holder.gallery = (PosterView<Poster>) convertView.findViewById(R.id.app_poster);
                holder.searchBg = (RelativeLayout) convertView.findViewById(R.id.app_search);
                holder.searchEdit = (EditText) convertView.findViewById(R.id.public_search_edit);
                holder.searchBtn = (Button) convertView.findViewById(R.id.public_search_btn);
                holder.appDiverHeader = (TextView) convertView.findViewById(R.id.app_diver_header);
                holder.appDiver = (TextView) convertView.findViewById(R.id.app_diver);
                holder.appItem = (LinearLayout) convertView.findViewById(R.id.app_list_item);
                holder.appDetail = (LinearLayout) convertView.findViewById(R.id.app_detail);
                holder.appIcon = (ImageView) convertView.findViewById(R.id.app_icon);
                holder.appName = (TextView) convertView.findViewById(R.id.app_name);
                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.value_star);
                holder.appVersion = (TextView) convertView.findViewById(R.id.app_version);
                holder.appSize = (TextView) convertView.findViewById(R.id.app_size);
                holder.appIntroduce = (TextView) convertView.findViewById(R.id.app_introduce);
                holder.appInstall = (TextView) convertView.findViewById(R.id.app_install);
                holder.appSearcheEmpty = (TextView) convertView.findViewById(R.id.app_search_empty);
                holder.appDiverItem = (TextView) convertView.findViewById(R.id.app_diver_item);
                convertView.setTag(holder);
            } else {
                holder = (MyView) convertView.getTag();
            }

            // Header row: shows the search area and hides the app item part.
            if (position == 0) {
                holder.searchBg.setVisibility(View.VISIBLE);
                holder.appItem.setVisibility(View.GONE);

                // The empty-search notice shows only when the list is empty and a keyword is
                // stored; an empty list with no keyword shows nothing.
                if (apps != null && apps.size() > 0) {
                    holder.appSearcheEmpty.setVisibility(View.GONE);
                } else {
                    if (!StringUtils.isBlank(hashMap.get(0))) {
                        holder.appSearcheEmpty.setVisibility(View.VISIBLE);
                    } else {
                        holder.appSearcheEmpty.setVisibility(View.GONE);
                    }
                }
                // Poster taps in the carousel go to onItemClickChanged.
                holder.gallery.setOnItemClickListener(this);
                if (poster != null && poster.size() > 0) {
                    holder.gallery.setDatasource(poster);
                    holder.gallery.startMove();
                    holder.gallery.setVisibility(View.VISIBLE);
                    // The carousel height follows the display width. For example, a 640-pixel
                    // width gives (int)(0.434375 × 640) = 278 pixels.
                    int heightSize = (int) (0.434375 * getDisplay().getWidth());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, heightSize);
                    holder.gallery.setLayoutParams(params);
                    holder.appDiver.setVisibility(View.VISIBLE);
                    holder.appDiverHeader.setVisibility(View.VISIBLE);
                    holder.gallery.setBackgroundResource(R.drawable.home_benner_default);
                } else {
                    holder.appDiver.setVisibility(View.GONE);
                    holder.gallery.setVisibility(View.GONE);
                    holder.appDiverHeader.setVisibility(View.GONE);
                }
                holder.searchEdit.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Blank text restores the full list once appList has loaded. Text that
                        // differs from the stored keyword drops appSearchList so paging restarts.
                        // The text is always stored under key 0, and a search itself runs only
                        // from the button or an end pull.
                        String text = s.toString();
                        if (StringUtils.isBlank(text) && appList != null) {
                            refreshData(appList.getItems());
                        } else if (!text.equals(hashMap.get(0))) {
                            appSearchList = null;
                        }
                        hashMap.put(0, text);
                    }
                });

                // Rebinding writes the stored keyword back, so a recycled or redrawn header keeps
                // what the user typed.
                if (!StringUtils.isBlank(hashMap.get(0))) {
                    holder.searchEdit.setText(hashMap.get(0));
                } else {
                    holder.searchEdit.setText("");
                }

                holder.searchEdit.setHint(getString(R.string.app_search));

                // The keyboard service is fetched here so the search button can hide the soft
                // keyboard before searching.
                inputManager = (InputMethodManager) holder.searchEdit.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                final EditText searchEdit = holder.searchEdit;
                holder.searchBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        inputManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                        LogUtil.getLogger().d(hashMap.get(0));
                        // A blank keyword is ignored; otherwise a new search starts at offset 0.
                        if (!StringUtils.isBlank(hashMap.get(0))) {
                            setOptions(hashMap.get(0), 0);
                            getSearchData(query, options);
                        }
                    }
                });
            } else {
                // App row: every header part is hidden.
                holder.gallery.setVisibility(View.GONE);
                holder.searchBg.setVisibility(View.GONE);
                holder.appDiver.setVisibility(View.GONE);
                holder.appSearcheEmpty.setVisibility(View.GONE);
                holder.appItem.setVisibility(View.VISIBLE);

                // Each app row shows the divider except the last. With 3 apps, positions 1 and 2
                // show it, and position 3 (3 < 3 is false) hides it while keeping its space.
                if (position < apps.size()) {
                    holder.appDiverItem.setVisibility(View.VISIBLE);
                } else {
                    holder.appDiverItem.setVisibility(View.INVISIBLE);
                }
                // Turns the row position into a list index, skipping the header; position 1 reads
                // apps[0].
                final int point = position - 1;

                getImageLoader().displayImage(UrlConfig.getAppIconUrl(apps.get(point).getIcon()), holder.appIcon, mOptions);
                LogUtil.getLogger().d("id=" + apps.get(point).getId());
                LogUtil.getLogger().d("runType=" + apps.get(point).getRunType().getValue());
                // The button text comes from the status stored by recordStatus or by later
                // updates.
                holder.appInstall.setText(mAppStatus.convertRes(mMappingStatus.get(apps.get(point).getId())));

                // The holder is captured so the click handler updates the text of this row.
                final MyView view = holder;
                holder.appInstall.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Download Or Install Or Open
                        int before = mMappingStatus.get(apps.get(point).getId());
                        int status = mAppStatus.action(getActivity(), apps.get(point), before);
                        mMappingStatus.put(apps.get(point).getId(), status);
                        view.appInstall.setText(mAppStatus.convertRes(status));
                        // These status codes are compared as raw numbers. A download or update
                        // started (2 or 64 before the action, with or without the add bit 1) is
                        // reported to the server through updateDownApp, and 128 means the app can
                        // be opened through its openUrl.
                        if ((before & 0xFFFE) == 2 || (before & 0xFFFE) == 64) {
                            updateDownApp(apps.get(point).getId());
                        } else if (status == 128) {
                            // The openUrl holds a package name and a page separated by "#". The
                            // part before is looked for among installed packages and launched. The
                            // part after is opened with ACTION_VIEW from the dialog when the
                            // package is missing. An openUrl without "#" leads to no action here.
                            final String url = apps.get(point).getOpenUrl();
                            if (url == null) {
                                ToastUtils.showToast(getActivity(), getString(R.string.open_build_in_error));
                                return;
                            }
                            if (url.indexOf("#") != -1) {
                                String[] urls = url.split("#");
                                if (checkPackageIsExit(urls[0])) {
                                    getActivity().startActivity(getMainIntent(urls[0]));
                                } else {
                                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.downoa, null);
                                    Button oaBtn = (Button) view.findViewById(R.id.openoa);
                                    oaBtn.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse(
                                                    urls[1]));
                                            getActivity().startActivity(intent1);
                                            oaDialog.dismiss();
                                        }
                                    });
                                    oaDialog = new AlertDialog.Builder(getActivity())
                                            .setIcon(android.R.drawable.btn_star).setTitle(
                                                    "您未下载应用，请点击下面按钮，到下载页面进行下载").setView(view).create();
                                    oaDialog.show();
                                }
                            }
                        }
                    }
                });

                holder.appName.setText(apps.get(point).getName());

                // The rating bar is shown only when stat info is present.
                TAppStat appStat = apps.get(point).getStatInfo();
                if (appStat != null) {
                    // The average is truncated to an int, divided by 10 and rounded up. For
                    // example, 43 becomes 4.3 and then 5 stars, while 40 stays at 4.
                    float avg = appStat.getRatingAvg().intValue();
                    float value = (float) Math.ceil(avg / 10);
                    LogUtil.getLogger().d(
                            "============ holder.appName:" + holder.appName.getText() + " avg:" + avg + " value:"
                                    + value);
                    holder.ratingBar.setVisibility(View.VISIBLE);
                    holder.ratingBar.setRating(value);
                } else {
                    holder.ratingBar.setVisibility(View.GONE);
                }

                // Version, size and description come from the detail info requested in setOptions.
                holder.appVersion.setText(getString(R.string.app_version) + " "
                        + apps.get(point).getDetailInfo().getVersion());
                holder.appSize.setText(FileSizeFormat.getSizeString(apps.get(point).getDetailInfo().getSize()));
                holder.appIntroduce.setText(apps.get(point).getDetailInfo().getDescription());

                // Tapping the detail area opens the app when its status is 128. Otherwise it goes
                // to the detail screen by app id through mUriMatcherAssist.
                holder.appDetail.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int status = mMappingStatus.get(apps.get(point).getId());
                        if (status == 128) {
                            final String url = apps.get(point).getOpenUrl();
                            if (url == null) {
                                ToastUtils.showToast(getActivity(), getString(R.string.open_build_in_error));
                                return;
                            }
                            if (url.indexOf("#") != -1) {
                                String[] urls = url.split("#");
                                if (checkPackageIsExit(urls[0])) {
                                    getActivity().startActivity(getMainIntent(urls[0]));
                                } else {
                                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.downoa, null);
                                    Button oaBtn = (Button) view.findViewById(R.id.openoa);
                                    oaBtn.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse(
                                                    urls[1]));
                                            getActivity().startActivity(intent1);
                                            oaDialog.dismiss();
                                        }
                                    });
                                    oaDialog = new AlertDialog.Builder(getActivity())
                                            .setIcon(android.R.drawable.btn_star).setTitle(
                                                    "您未下载应用，请点击下面按钮，到下载页面进行下载").setView(view).create();
                                    oaDialog.show();
                                }
                            }
                        } else {
                            mUriMatcherAssist.startAppActvity(AppListFragment.this, apps
                                    .get(point).getId());
                        }

                    }
                });

                // The icon follows the same rule as the detail area: it opens the app at status
                // 128 and shows details otherwise.
                holder.appIcon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int status = mMappingStatus.get(apps.get(point).getId());
                        if (status == 128) {
                            final String url = apps.get(point).getOpenUrl();
                            if (url == null) {
                                ToastUtils.showToast(getActivity(), getString(R.string.open_build_in_error));
                                return;
                            }
                            if (url.indexOf("#") != -1) {
                                String[] urls = url.split("#");
                                if (checkPackageIsExit(urls[0])) {
                                    getActivity().startActivity(getMainIntent(urls[0]));
                                } else {
                                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.downoa, null);
                                    Button oaBtn = (Button) view.findViewById(R.id.openoa);
                                    oaBtn.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse(
                                                    urls[1]));
                                            getActivity().startActivity(intent1);
                                            oaDialog.dismiss();
                                        }
                                    });
                                    oaDialog = new AlertDialog.Builder(getActivity())
                                            .setIcon(android.R.drawable.btn_star).setTitle(
                                                    "您未下载应用，请点击下面按钮，到下载页面进行下载").setView(view).create();
                                    oaDialog.show();
                                }
                            }
                        } else {
                            mUriMatcherAssist.startAppActvity(AppListFragment.this, apps.get(point).getId());
                        }
                    }
                });
            }
            edit = holder.searchEdit;
            // Touching the box marks the header as the focused row. Returning false lets the
            // normal touch handling for cursor and keyboard run.
            holder.searchEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        index = 0;
                    }
                    return false;
                }
            });
            // Focus is cleared on every bound row, then given back only to the header once it has
            // been touched, with the cursor moved to the end of the text.
            edit.clearFocus();
            if (index != -1) {
                if (index == position) {
                    edit.requestFocus();
                    edit.setSelection(edit.getText().length());
                }
            }

            // The row layout is captured so the touch listeners below can change its background.
            final LinearLayout item = holder.appItem;

            // Sets the pressed background on down and the normal one on up or cancel. Returning
            // false lets the click listener still fire.
            holder.appIcon.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        item.setBackgroundResource(R.drawable.com_list_pressed);
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL
                            || event.getAction() == MotionEvent.ACTION_UP) {
                        item.setBackgroundResource(R.drawable.com_list_normal);
                    }
                    return false;
                }

            });

            holder.appDetail.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        item.setBackgroundResource(R.drawable.com_list_pressed);
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL
                            || event.getAction() == MotionEvent.ACTION_UP) {
                        item.setBackgroundResource(R.drawable.com_list_normal);
                    }
                    return false;
                }

            });

            return convertView;
        }

        @Override
        public void onItemClickChanged(View v, Poster tPoster) {
            String uri = tPoster.getUri();
            LogUtil.getLogger().d("onItemClickChanged t = " + tPoster.getUri() + " " + tPoster.getPosterType());
            if (!TextUtils.isEmpty(uri)) {
                mPosetersService.addPosterView(tPoster.getId(), null);
                mUriMatcherAssist.startActvity(getActivity(), tPoster.getUri(), -1);
            }
        }

    }

    /**
     * Waits two seconds off the main thread, then decides in onPostExecute what the end pull
     * loads. The returned result is always null and is not used.
     */
    private class FooterRefreshTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException ex) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            if (myAdapter != null) {
                LogUtil.getLogger().d(myAdapter.isNotSearch());
                // Full-list paging loads more while the loaded count is below the total. For
                // example, 30 of 40 loaded asks from offset 30 and gets the last 10; at 40 of 40
                // it just closes the indicator.
                if (myAdapter.isNotSearch()) {
                    if (appList != null) {
                        LogUtil.getLogger().d(appList.getItems().size());
                        LogUtil.getLogger().d(appList.getTotal());
                        if (appList.getItems().size() < appList.getTotal()) {
                            setOptions("", appList.getItems().size());
                            getMoreData(query, options, false);
                        } else {
                            mPullToRefreshListView.onRefreshComplete();
                        }
                    } else {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                } else {
                    // Search paging works the same way against the search page. With no search
                    // page yet, such as after the keyword changed, it runs a new search from
                    // offset 0 with the stored keyword.
                    if (appSearchList != null) {
                        Log.v("ddd", "appSearchList.getTotal():" + appSearchList.getTotal());
                        if (appSearchList.getItems().size() < appSearchList.getTotal()) {
                            setOptions(myAdapter.getSearch(), appSearchList.getItems().size());
                            getMoreData(query, options, true);
                        } else {
                            mPullToRefreshListView.onRefreshComplete();
                        }
                    } else {
                        setOptions(myAdapter.getSearch(), 0);
                        getSearchData(query, options);
                    }
                }
            } else {
                // Without an adapter there is nothing to page, so it only closes the indicator.
                mPullToRefreshListView.onRefreshComplete();
            }
        }
    }

    /**
     * Called under mLock from the install callback. It rechecks only apps whose status has bit
     * 0x10 or 0x20 set, using covertStatus. A changed value is stored, and message 2 asks mHandler
     * to redraw.
     */
    private void queryOpenStatus() {
        Iterator<Map.Entry<Long, TApplication>> iter = mMappingApp.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Long, TApplication> entry = iter.next();
            Long key = entry.getKey();
            TApplication application = entry.getValue();
            Integer val = mMappingStatus.get(key);
            if ((val & 0x30) != 0) {
                int status = mAppStatus.covertStatus(getActivity(), application);
                Log.v("ddd", "queryOpenStatus val:" + val + " status:" + status + " "
                        + application.getName());
                if (val != status) {
                    mMappingStatus.put(key, status);
                    Message message = mHandler.obtainMessage(2);
                    message.obj = application;
                    message.arg1 = status;
                    message.sendToTarget();
                }
            }
        }
    }

    /**
     * Called under mLock from the download callback. It rechecks apps whose status has any of bits
     * 0x2, 0x4 or 0x8, passing the install URL and bit 0x1 of the old value. For example, an old
     * value of 3 passes (3 & 0xe = 2) and hands in 1. A changed value is stored, and message 1 is
     * sent.
     */
    private void queryDownloadStatus() {
        Iterator<Map.Entry<Long, TApplication>> iter = mMappingApp.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Long, TApplication> entry = iter.next();
            Long key = entry.getKey();
            TApplication application = entry.getValue();
            Integer val = mMappingStatus.get(key);
            if ((val & 0xe) != 0) {
                int status = mAppStatus.converDownloadStatus(application.getInstallUrl(), val & 1);
                Log.v("ddd", "queryDownloadStatus val:" + val + " status:" + status + " "
                        + application.getName());
                if (val != status) {
                    mMappingStatus.put(key, status);
                    Message message = mHandler.obtainMessage(1);
                    message.obj = application;
                    message.arg1 = status;
                    message.sendToTarget();
                }
            }
        }
    }

    /**
     * Reports one download of the app as a map from app id to 1. It runs on its own thread because
     * the Iface call blocks.
     */
    private void updateDownApp(final long appId) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Map<Long, Long> codeMap = new HashMap<Long, Long>();
                codeMap.put(appId, 1L);
                getAppList.downApp(codeMap);
            }
        };
        thread.start();
    }

    /**
     * Returns the package manager's launch intent for the given package name.
     */
    private Intent getMainIntent(String packageName) {
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
        return intent;
    }

    /**
     * Scans every installed package listed with GET_UNINSTALLED_PACKAGES and matches by suffix, so
     * a query of "mail" also matches "a.b.mail". The scan does not stop at the first match.
     */
    private boolean checkPackageIsExit(String packageName) {
        boolean exit = false;
        List<PackageInfo> pi = getActivity().getPackageManager().getInstalledPackages(
                PackageManager.GET_UNINSTALLED_PACKAGES);
        for (PackageInfo p : pi) {
            if (p.packageName.endsWith(packageName)) {
                exit = true;
            }
        }
        return exit;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Created with the Looper of the thread that constructs the fragment. The status queries post
     * messages here, so the adapter redraw happens on that thread rather than on the callback's
     * thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 comes from queryDownloadStatus and 2 from queryOpenStatus. Both only
                // redraw, because getView reads the new status from mMappingStatus.
                case 1:
                    if (null != myAdapter) {
                        myAdapter.notifyDataSetChanged();
                    }
                    break;

                case 2:
                    if (null != myAdapter) {
                        myAdapter.notifyDataSetChanged();
                    }
                    break;

                default:
                    break;
            }
        };
    };
}
