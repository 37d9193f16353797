/*
 * A launcher-style home screen that shows the user's applications as paged icon grids with a dot
 * page indicator, and lets the user open apps, enter edit mode with a long press, and delete apps.
 * It registers itself as the LauncherModel callback, and the model delivers items through
 * startBinding, bindItems and finishBindingItems. bindItems rebuilds the pager and the indicator.
 * Login state is compared with a stored flag on create and on resume, and a change clears the
 * local launcher database and reloads. Back, touch, pause and folder events all act on the current
 * page's icon adapter and Folder, which ViewPagerAdapter looks up by the pager's current index.
 */
package com.belnevia.zgmzdx.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belnevia.identity.AuthHelper;
import com.belnevia.scc.api.open.application.OApplicationService;
import com.belnevia.sdk.android.AbsFragment;
import com.belnevia.sdk.config.IConfig;
import com.belnevia.sdk.ui.view.BadgeView;
import com.belnevia.sdk.ui.view.advance.lancher.DragController;
import com.belnevia.sdk.ui.view.advance.lancher.DragLayer;
import com.belnevia.sdk.ui.view.advance.lancher.Folder;
import com.belnevia.sdk.utils.NumUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.app.AppListActivity;
import com.belnevia.zgmzdx.application.LauncherApplication;
import com.belnevia.zgmzdx.application.LauncherModel;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.entity.UriMatcherAssist;
import com.belnevia.zgmzdx.log.LogUtil;
import com.belnevia.zgmzdx.provider.ApplicationInfo;
import com.belnevia.zgmzdx.widget.CustomDialog;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

public class StyleThirdMainFragment extends AbsFragment implements View.OnTouchListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        PullToRefreshBase.OnRefreshListener<ScrollView>,
        Folder.OnSpaceAreaListener, LauncherModel.Callbacks {

    /**
     * Set false in onResume and true in onPause, so it tracks whether the fragment is between
     * those two calls.
     */
    private boolean mPaused = true;
    private LauncherModel mModel;
    private IConfig mIConfig;
    /**
     * While true, onCreate skips its own load. onResume sets it when the login state has changed,
     * then reloads and clears it.
     */
    private boolean mRestoring;
    private ViewPagerAdapter mViewPagerAdapter;
    private ViewPager mViewPager;
    private DragController dragController;
    private LinearLayout mViewPagerIndexLayout;
    /**
     * Passed as the third argument of every startLoader call. It is false until the first
     * finishBindingItems, and true for every load after that.
     */
    private boolean mIsAsync = false;
    /**
     * Created lazily in onMessageNotify and anchored to the title bar view held in back.
     */
    private BadgeView badge;
    /**
     * Holds at most one delete dialog. While a dialog is held, a new call re-shows it, so its
     * buttons still act on the position and appId captured when it was built.
     */
    private Dialog mDialog;
    private Activity mActivity;
    /**
     * Title bar view received in onBackViewCreated; onMessageNotify uses it as the badge anchor.
     */
    private View back;
    @Inject
    private UriMatcherAssist mUriMatcherAssist;

    @Inject
    private OApplicationService.AsyncIface mApplicationIface;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity reference is used later for the pager adapter, the indicator inflation, the
        // theme lookup and the badge.
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mIConfig = getConfig();
        LauncherApplication app = (LauncherApplication) getApplicationZ();
        // setCallback registers this fragment to receive the model's binding callbacks and returns
        // the model that will drive them.
        mModel = app.setCallback(this);

        if (!mRestoring) {
            // On a first create, a login state that changed since the last record wipes the
            // launcher database before loading, so items stored for the previous state are not
            // bound.
            if (checkUser()){

                LauncherModel.deleteDatase(getApplicationZ());
            }
            mModel.startLoader(getApplicationZ(), true, mIsAsync);
        }
    }

    /**
     * Compares the current login state (logged in means not a visitor) with the value stored under
     * "launcher_user", which defaults to false. A mismatch stores the new value, so each change is
     * reported once. Example: stored false and the user is logged in, so true differs from false,
     * true is stored and true is returned; the next call returns false.
     */
    private boolean checkUser(){
        boolean isUser = mIConfig.getBoolean("launcher_user",false);
        boolean isLogin = true;

        if (AuthHelper.getInstance(getActivity()).isVisitor()){
            isLogin = false;
        }

        LogUtil.getLogger().d("checkUser isUser:"+isUser + " isLogin:" + isLogin);
        //isLogin 与上次记录比较，如果不一致就清空数据库
        if (isLogin != isUser){
            mIConfig.setBoolean("launcher_user",isLogin);
            return true;
        }

        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPaused = false;
        // Checked again on resume because the login state can change while the fragment is away. A
        // change deletes the database and forces the reload below.
        if (checkUser()){
            LauncherModel.deleteDatase(getApplicationZ());
            mRestoring = true;
        }
        if (mRestoring) {
            mModel.startLoader(getApplicationZ(), true, mIsAsync);
            mRestoring = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;

        // Saves the visible page's icon adapter with save(true) before pausing, then closes any
        // open folder and edit mode through onBackPressed.
        IconsAdapter mAdapter = mViewPagerAdapter.getCurrentIconAdapter(mViewPager.getCurrentItem());
        if (mAdapter != null)
            mAdapter.save(true);

        onBackPressed();
    }


    /**
     * On confirm, the item is removed from the adapter, deleted locally by appId and removed from
     * the user's applications on the remote service. A null callback is passed, so the remote
     * result is not observed here.
     */
    private void showDeleteAppDialog(final int position, final long appId, final IconsAdapter adapter) {

        if (mDialog == null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());

            builder.setTitle(getResources().getString(R.string.app_remove_dialog_title));
            builder.setMessage(getResources().getString(
                            R.string.app_remove_dialog_message));
            builder.setPositiveButton(
                    getResources().getString(R.string.dialog_positive),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            Log.v("ddd","ddddddddddddddd:"+position);
                            adapter.removeItem(position);

                            LauncherModel.deleteItemInDatase(getActivity(), appId);
                            mApplicationIface.removeUserApplications(Collections.singleton(appId),null);

                            mDialog.dismiss();
                            mDialog = null;
                        }
                    });

            builder.setNegativeButton(
                    getResources().getString(R.string.dialog_negative),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.dismiss();
                            mDialog = null;
                        }
                    });
            mDialog = builder.create();
            // The dialog reference is cleared only if it still points at the dismissed dialog, so
            // dismissing an older dialog never drops a newer one.
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    if (mDialog == dialog) {
                        mDialog = null;
                    }
                }
            });
        }
        mDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.style3_viewpager, null);
        mViewPager = (ViewPager) contentView.findViewById(R.id.home_viewpager);
        mViewPagerIndexLayout = (LinearLayout) contentView.findViewById(R.id.home_viewpager_index);
        DragLayer dragLayer = (DragLayer) contentView.findViewById(R.id.drag_layer);
        // The drag controller and the drag layer are wired to each other, and the controller also
        // receives the layer as its scroll view.
        dragController = new DragController(getApplicationZ());
        dragLayer.setDragController(dragController);
        dragController.setScrollView(dragLayer);
        // The adapter starts with an empty list and is filled by bindItems. The host activity is
        // cast to StyleTabMainActivity, so any other host type throws ClassCastException here.
        mViewPagerAdapter = new ViewPagerAdapter(mActivity, new ArrayList<ApplicationInfo>(), (StyleTabMainActivity) mActivity, dragController);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.stopLoader();
    }

    /**
     * Returns false when the current page's folder consumed the back press, after also stopping
     * edit mode. It returns true when the caller should handle back as usual.
     */
    public boolean onBackPressed() {
        boolean b = true;

        IconsAdapter mAdapter = mViewPagerAdapter.getCurrentIconAdapter(mViewPager.getCurrentItem());
        Folder mFolder = mViewPagerAdapter.getCurrentFolder(mViewPager.getCurrentItem());
        if (mFolder.onBackPressed()) {
            mAdapter.stopEditMode();
            b = false;
        }

        return b;
    }


    /**
     * Builds one dot per page, with the dot at curIndex selected. With 0 or 1 pages the layout is
     * left empty. Example: count 3 and curIndex 1 give normal, selected, normal.
     */
    private void initViewPagerIndexLayout(int count, int curIndex) {
        mViewPagerIndexLayout.removeAllViews();
        if (count > 1) {
            ImageView indexIV;
            LinearLayout itemLayout;
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            for (int i = 0; i < count; i++) {
                itemLayout = (LinearLayout) inflater.inflate(R.layout.home_viewpager_index_item, null);
                indexIV = (ImageView) itemLayout.findViewById(R.id.home_viewpager_index_item_img);
                if (curIndex == i) {
                    indexIV.setBackgroundResource(R.drawable.home01_dot_slide_select);
                } else {
                    indexIV.setBackgroundResource(R.drawable.home01_dot_slide_normal);
                }
                mViewPagerIndexLayout.addView(itemLayout);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        IconsAdapter mAdapter = mViewPagerAdapter.getCurrentIconAdapter(mViewPager.getCurrentItem());
        Folder mFolder = mViewPagerAdapter.getCurrentFolder(mViewPager.getCurrentItem());

        // Outside edit mode, an item whose id is -1 leads to the login screen for visitors and to
        // the app list otherwise. Any other item opens its openUrl with its title and appId. In
        // edit mode a tap asks to delete the item.
        if (null != mAdapter) {
            if (!mFolder.isInEditMode()) {

                LogUtil.getLogger().d(((ApplicationInfo) mAdapter.getItem(position)).appId);

                if (((ApplicationInfo) mAdapter.getItem(position)).id == -1L){
                    if (AuthHelper.getInstance(getActivity()).isVisitor()) {
                        startActivity(mUriMatcherAssist.toLoginActivity(getActivity()));
                    } else {
                        startActivity(mUriMatcherAssist.toAppListActivity(getActivity()));
                    }
                } else {
                    mUriMatcherAssist.startActvity(getActivity(),((ApplicationInfo) mAdapter.getItem(position)).openUrl,
                            ((ApplicationInfo) mAdapter.getItem(position)).title,((ApplicationInfo) mAdapter.getItem(position)).appId);
                }
            } else {
                showDeleteAppDialog(position, ((ApplicationInfo) mAdapter.getItem(position)).appId, mAdapter);
            }
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        IconsAdapter mAdapter = mViewPagerAdapter.getCurrentIconAdapter(mViewPager.getCurrentItem());
        Folder mFolder = mViewPagerAdapter.getCurrentFolder(mViewPager.getCurrentItem());

        Log.i("MainFragment", "onItemLongClick title = " + ((ApplicationInfo) mAdapter.getItem(position)).title);
        // Ignored items consume the long press by returning true and never start edit mode. Any
        // other item turns edit mode on if it is off, and false is returned.
        if (mAdapter.isIgnore(mAdapter.getItem(position))) {
            return true;
        }
        if (!mFolder.isInEditMode()) {
            mAdapter.startEditMode();
        }

        return false;

    }

    @Override
    public void startBinding() {
        Log.v("MainFragment", "startBinding...");
    }

    @Override
    public void bindItems(final ArrayList<ApplicationInfo> applicationInfos) {
        Log.v("MainFragment", "bindItems..." + applicationInfos.size());
        // The adapter is refilled with the new list and set on the pager again, then the dots are
        // rebuilt from the new page count.
        mViewPagerAdapter.refreshViewPager(applicationInfos);
        mViewPager.setAdapter(mViewPagerAdapter);
        initViewPagerIndexLayout(mViewPagerAdapter.getCount(), mViewPager.getCurrentItem());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                Log.d("MainFragment", "onPageSelected : " + position);
                // Only the existing dots are restyled. When the indicator is empty (one page or
                // none), the loop does nothing.
                int iLen = mViewPagerIndexLayout.getChildCount();
                ImageView indexIV;
                for (int i = 0; i < iLen; i++) {
                    indexIV = (ImageView) ((LinearLayout) mViewPagerIndexLayout.getChildAt(i))
                            .findViewById(R.id.home_viewpager_index_item_img);
                    if (position == i) {
                        indexIV.setBackgroundResource(R.drawable.home01_dot_slide_select);
                    } else {
                        indexIV.setBackgroundResource(R.drawable.home01_dot_slide_normal);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    @Override
    public void finishBindingItems() {
        Log.v("MainFragment", "finishBindingItems...");
        // From here on, every startLoader call in onResume, onRefresh or a later onCreate passes
        // true as its third argument.
        mIsAsync = true;
    }

    @Override
    public int returnTitlteBackground() {
        return ThemeSettingConfig.getThemeTitleId(getActivity());
    }

    @Override
    public int getTitleOperation() {
        return ThemeSettingConfig.getTheme(mActivity) == 0
                ? 7
                : 6;
    }

    @Override
    public int returnBackView() {
        return R.layout.titlebar_list;
    }

    @Override
    public int returnActionView() {
        return R.layout.titlebar_search;
    }

    @Override
    public void onBackViewCreated(View v) {
        back = v;
    }

    @Override
    public CharSequence returnTitleName() {
        return getString(R.string.home_name);
    }

    @Override
    public void onBackAction() {
        Log.v("MainFragment", "onBackAction...");
        onBackPressed();
    }

    @Override
    public void onGoAction() {
        Log.v("MainFragment", "onGoAction...");

        // Visitors are sent to login with the application's login listener. Logged-in users open
        // AppListActivity with "isSearch" set to true.
        if (AuthHelper.getInstance(getActivity()).isVisitor()) {
            AuthHelper.getInstance(getActivity()).login(getActivity(), ((LauncherApplication) getApplicationZ()).getLoginListener());
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSearch", true);
            doActivity(AppListActivity.class, bundle);
        }
    }

    @Override
    public void onRefresh(
            PullToRefreshBase<ScrollView> refreshView) {
        // Pull-to-refresh reloads through the model, and the new items arrive through bindItems.
        mModel.startLoader(getApplicationZ(), true, mIsAsync);
    }

    @Override
    public void onSpaceAreaChanged() {
        // A space-area change is handled like a back press, which closes the current folder and
        // edit mode.
        onBackPressed();
    }

    /**
     * A num of -1 means the count stored under "unread_count_message" is used, defaulting to 0.
     * Visitors never see the badge. A positive count shows convertNum's text padded with a space
     * on each side, and zero or less hides the badge. Before attachment there is no activity, so
     * the method returns without building a badge or notifying anyone.
     */
    public void onMessageNotify(long num) {
        Log.v("MainFragment", "onMessageNotify num = " + num);
        if (badge == null) {
            if (mActivity == null) {
                return;
            }
            badge = new BadgeView(mActivity, back);
        }
        if (AuthHelper.getInstance(getActivity()).isVisitor()) {
            badge.hide();
        } else {
            if (num == -1l) {
                num = mIConfig.getLong("unread_count_message", 0);
            }
            if (num > 0) {
                badge.setBackgroundResource(R.drawable.com_tip_bg);
                badge.setText(" " + NumUtils.convertNum(num) + " ");
                badge.setBadgeMargin(30, 2);
                badge.show();
            } else {
                badge.hide();
            }
        }

        // A MainActivity host receives the count, which is the stored value when -1 was passed.
        // The count is forwarded even when the badge was hidden for a visitor.
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).onMessageNotify(num);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Folder mFolder = mViewPagerAdapter.getCurrentFolder(mViewPager.getCurrentItem());
        // Only up and cancel events are forwarded to the current folder. Every event returns
        // false, so the touched view still handles it.
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            Log.v("MainFragment", "onTouch up...");
            mFolder.touch(event);
            return false;
        }
        return false;
    }
}
