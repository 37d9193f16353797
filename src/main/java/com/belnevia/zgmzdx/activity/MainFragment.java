/*
 * The fragment hands itself to the application's setCallback and starts the launcher model's
 * loader in onCreate. bindItems, one of its LauncherModel callbacks, copies the apps, adds a
 * trailing "more" tile with id -1 and gives them to an IconsAdapter in the Folder grid. Resume and
 * unhiding restart the loader only when the sign-in state has changed, in which case the local
 * copy is deleted first, or when isDelApp is set; pull to refresh always restarts it. A long press
 * enters edit mode, and pausing saves the order and leaves it. The fragment also supplies the
 * ITitle hooks for its TitleBar and keeps the unread badge on the list button.
 */
package com.belnevia.zgmzdx.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.belnevia.identity.AuthHelper;
import com.belnevia.scc.api.open.application.OApplicationService;
import com.belnevia.sdk.android.AbsFragment;
import com.belnevia.sdk.config.IConfig;
import com.belnevia.sdk.ui.view.BadgeView;
import com.belnevia.sdk.ui.view.advance.lancher.DragController;
import com.belnevia.sdk.ui.view.advance.lancher.DragLayer;
import com.belnevia.sdk.ui.view.advance.lancher.Folder;
import com.belnevia.sdk.ui.view.advance.lancher.Utilities;
import com.belnevia.sdk.ui.view.advance.title.TitleBar;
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
import java.util.Map;

import javax.inject.Inject;

/**
 * The home desktop of themes 0 and 1: one grid of the user's app tiles from the launcher model,
 * with a "more" tile last, pull to refresh (synced with the server), and the edit mode in which
 * tiles are dragged to reorder or tapped to remove.
 */
public class MainFragment extends AbsFragment implements View.OnTouchListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        PullToRefreshBase.OnRefreshListener<ScrollView>,
        Folder.OnSpaceAreaListener, LauncherModel.Callbacks {

    /** Set when an app was removed elsewhere (the detail page): the desktop reloads on resume. */
    public static boolean isDelApp = false;

    private LauncherModel mModel;
    private IConfig mIConfig;
    /**
     * Set only in reload after a sign-in change, and cleared as soon as the loader restarts.
     */
    private boolean mRestoring;
    private IconsAdapter mAdapter;
    private Folder mFolder;
    private PullToRefreshScrollView mRefreshView;
    /**
     * Loads pass false until the first finishBindingItems and true after it.
     */
    private boolean mIsAsync = false;
    /**
     * Created on the first onMessageNotify after the back view exists, then reused.
     */
    private BadgeView badge;
    /**
     * The delete dialog; while one is showing, a further tap shows it again instead of building
     * another.
     */
    private Dialog mDialog;
    private Activity mActivity;
    /**
     * The list button that TitleBar inflates; null until onBackViewCreated, and onMessageNotify
     * does nothing while it is null.
     */
    private View back;

    @Inject
    private UriMatcherAssist mUriMatcherAssist;

    /**
     * The server calls below pass null callbacks, so their results are not awaited.
     */
    @Inject
    private OApplicationService.AsyncIface mApplicationIface;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIConfig = getConfig();
        LauncherApplication app = (LauncherApplication) getApplicationZ();
        // The model returned here is the one whose loader is started, restarted on reload and
        // refresh, and stopped in onDestroy.
        mModel = app.setCallback(this);
        // The delete runs before startLoader, so the first load does not start from the desktop
        // kept for the other sign-in state.
        if (checkUser()) {
            LauncherModel.deleteDatase(getApplicationZ());
        }
        mModel.startLoader(getApplicationZ(), true, mIsAsync);
    }

    /** True when the signed-in state differs from the one the desktop was loaded for. */
    private boolean checkUser() {
        // The stored flag defaults to false: a first start as a visitor sees no change, while a
        // first start signed in reports one.
        boolean isUser = mIConfig.getBoolean("launcher_user", false);
        boolean isLogin = !AuthHelper.getInstance(getActivity()).isVisitor();
        LogUtil.getLogger().d("checkUser isUser:" + isUser + " isLogin:" + isLogin);
        if (isLogin != isUser) {
            // The flag is written here, so one change is reported only once; after onCreate has
            // handled it, the following onResume finds nothing new.
            mIConfig.setBoolean("launcher_user", isLogin);
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.main_fragment, null);
        mRefreshView = (PullToRefreshScrollView) contentView.findViewById(R.id.main_pull_refresh_view);
        mRefreshView.setOnRefreshListener(this);
        mFolder = (Folder) contentView.findViewById(R.id.folder);
        DragLayer dragLayer = (DragLayer) contentView.findViewById(R.id.drag_layer);
        DragController dragController = new DragController(getApplicationZ());
        dragLayer.setDragController(dragController);
        dragController.setScrollView(dragLayer);
        mFolder.setDragController(dragController);
        mFolder.setOnItemClickListener(this);
        mFolder.setOnItemLongClickListener(this);
        mFolder.setOnTouchListener(this);
        ((TitleBar) contentView.findViewById(R.id.titlebar)).setWindow(this);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    /** A host showing the desktop again (after a logout, say) reloads it as a resume does. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reload();
        }
    }

    private void reload() {
        if (checkUser()) {
            LauncherModel.deleteDatase(getApplicationZ());
            mRestoring = true;
        }
        if (mRestoring || isDelApp) {
            mModel.startLoader(getApplicationZ(), true, mIsAsync);
            mRestoring = false;
            isDelApp = false;
        }
        // -1 tells onMessageNotify to use the stored unread count.
        onMessageNotify(-1);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            // mAdapter stays null until the first bindItems, so there is nothing to save before
            // then.
            mAdapter.save(true);
        }
        // The result is ignored; this only leaves edit mode if the grid is in it.
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.stopLoader();
    }

    /** Leaves the edit mode; false when it did (the back press is used up). */
    public boolean onBackPressed() {
        // Folder.onBackPressed returns true when it left edit mode, and the adapter is then taken
        // out of edit mode as well.
        if (mFolder != null && mFolder.onBackPressed()) {
            mAdapter.stopEditMode();
            return false;
        }
        return true;
    }

    /** Sends the desktop order to the server; called by IconsAdapter.save on its own thread. */
    public void uploadLartest(Map<Short, Map<Long, Short>> order) {
        mApplicationIface.sortUserApplications(order, null);
    }

    private void showDeleteAppDialog(final int position, final long appId) {
        // The listeners capture this call's position and appId, so a tap made while the dialog is
        // already showing keeps the first tile's values.
        if (mDialog == null || !mDialog.isShowing()) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.app_remove_dialog_title));
            builder.setMessage(getString(R.string.app_remove_dialog_message));
            builder.setPositiveButton(getString(R.string.dialog_positive), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // The tile is removed in three places, in this order: the adapter, the local
                    // store and then the server list.
                    mAdapter.removeItem(position);
                    LauncherModel.deleteItemInDatase(getActivity(), appId);
                    mApplicationIface.removeUserApplications(Collections.singleton(appId), null);
                    mDialog.dismiss();
                    mDialog = null;
                }
            });
            builder.setNegativeButton(getString(R.string.dialog_negative), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    mDialog = null;
                }
            });
            mDialog = builder.create();
        }
        mDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ApplicationInfo info = mAdapter.getItem(position);
        if (mFolder.isInEditMode()) {
            // In edit mode the "more" tile cannot be deleted; a tap on it does nothing.
            if (info.id != -1L) {
                showDeleteAppDialog(position, info.appId);
            }
        } else if (info.id == -1L) {
            if (AuthHelper.getInstance(getActivity()).isVisitor()) {
                startActivity(mUriMatcherAssist.toLoginActivity(getActivity()));
            } else {
                startActivity(mUriMatcherAssist.toAppListActivity(getActivity()));
            }
        } else {
            mUriMatcherAssist.startActvity(getActivity(), info.openUrl, info.title, info.appId);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignored tiles consume the long press and do nothing; any other tile returns false,
        // leaving the press unconsumed.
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

    /** The model's live list is copied, so the "more" tile stays out of it. */
    @Override
    public void bindItems(ArrayList<ApplicationInfo> applicationInfos) {
        Log.v("MainFragment", "bindItems..." + applicationInfos.size());
        ArrayList<ApplicationInfo> items = new ArrayList<ApplicationInfo>(applicationInfos);
        ApplicationInfo more = new ApplicationInfo();
        // The id -1 is how onItemClick tells the "more" tile from real apps.
        more.id = -1;
        more.title = getApplicationZ().getString(R.string.app_more);
        more.iconBitmap = Utilities.resampleIconBitmap(BitmapFactory.decodeResource(getApplicationZ().getResources(),
                R.drawable.home_ic_more_normal), getApplicationZ());
        items.add(more);
        // The first bind creates the adapter and attaches it to the grid; later binds swap in the
        // items and keep the same adapter.
        if (mAdapter == null) {
            mAdapter = new IconsAdapter(this, getApplicationZ(), items,
                    ((LauncherApplication) getApplicationZ()).getIconCache());
            mFolder.setAdapter(mAdapter);
        } else {
            mAdapter.replaceItems(items);
        }
    }

    @Override
    public void finishBindingItems() {
        Log.v("MainFragment", "finishBindingItems...");
        mIsAsync = true;
        // Ends the pull-to-refresh spinner, which is harmless after loads that did not come from a
        // pull.
        mRefreshView.onRefreshComplete();
    }

    @Override
    public int returnTitlteBackground() {
        return ThemeSettingConfig.getThemeTitleId(getActivity());
    }

    @Override
    public int getTitleOperation() {
        // Theme 0 returns 7 and other themes return 6; TitleBar.setWindow tests these values
        // against the ITitle BACK, ACTION and TITLE bits.
        return ThemeSettingConfig.getTheme(mActivity) == 0 ? 7 : 6;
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

    /** The list button opens the sliding menu of the theme-0 home. */
    @Override
    public void onBackAction() {
        // Only a MainActivity host has the sliding menu; under any other host the button does
        // nothing.
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).getSlidingMenuInstance().toggle();
        }
    }

    @Override
    public void onGoAction() {
        // Visitors are sent to log in instead of opening the search.
        if (AuthHelper.getInstance(getActivity()).isVisitor()) {
            AuthHelper.getInstance(getActivity()).login(getActivity(),
                    ((LauncherApplication) getApplicationZ()).getLoginListener());
        } else {
            Bundle bundle = new Bundle();
            // AppListActivity is opened with the isSearch flag set to true.
            bundle.putBoolean("isSearch", true);
            doActivity(AppListActivity.class, bundle);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Unlike reload, a pull always restarts the loader, and finishBindingItems then stops the
        // spinner.
        mModel.startLoader(getApplicationZ(), true, mIsAsync);
    }

    @Override
    public void onSpaceAreaChanged() {
        // A touch on empty space in the grid leaves edit mode.
        onBackPressed();
    }

    /** Shows the unread message count on the list button (-1: the stored count); visitors see none. */
    @Override
    public void onMessageNotify(long num) {
        if (back == null) {
            return;
        }
        if (badge == null) {
            badge = new BadgeView(mActivity, back);
        }
        if (AuthHelper.getInstance(getActivity()).isVisitor()) {
            badge.hide();
        } else {
            // The stored "unread_count_message" replaces -1, or 0 when nothing is stored.
            if (num == -1L) {
                num = mIConfig.getLong("unread_count_message", 0);
            }
            if (num > 0) {
                badge.setBackgroundResource(R.drawable.com_tip_bg);
                // Example: 5 shows as " 5 " and 150 as " 99+ "; the padding spaces widen the
                // badge.
                badge.setText(" " + NumUtils.convertNum(num) + " ");
                badge.setBadgeMargin(30, 2);
                badge.show();
            } else {
                badge.hide();
            }
        }
        // A MainActivity host is passed the same count as well.
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).onMessageNotify(num);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only up and cancel events go to Folder.touch; returning false lets the grid handle every
        // event as usual.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mFolder.touch(event);
        }
        return false;
    }
}
