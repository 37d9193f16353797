package com.belnevia.zgmzdx.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.belnevia.identity.AuthHelper;

import com.belnevia.sdk.android.AbsFragment;
import com.belnevia.sdk.android.AbsFragmentActivity;
import com.belnevia.sdk.config.IConfig;
import com.belnevia.sdk.ui.view.BadgeView;
import com.belnevia.sdk.utils.NumUtils;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.application.LauncherModel;
import com.belnevia.zgmzdx.config.ServiceUtils;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.entity.PushEntity;
import com.belnevia.zgmzdx.entity.UriMatcherAssist;

import javax.inject.Inject;

/**
 * What the two home screens (MainActivity, StyleTabMainActivity) share: their pages, made when first
 * shown and then hidden and shown (0 home, 1 app store, 2 messages, 3 user centre, 4 settings); the
 * notice given at start; the flag PREFERENCE_MAIN_ACTIVITY_LOAD that AlarmReceiver reads; and, while
 * the home is up, the broadcasts of a notice (ACTION_NOTICE: one more unread on the module's tile unless
 * the module counts from the server, or on the message count for sys-message), of a module opened (ACTION_NOTICE_RESET: its tile's count goes
 * to 0) and of the modules' home buttons (BELNEVIA_TOHOME).
 */
public abstract class HomeHostActivity extends AbsFragmentActivity {
    static final String PREFERENCE_MAIN_ACTIVITY_LOAD = "PREFERENCE_MAIN_ACTIVITY_LOAD";
    private static int sAlive;

    private final Fragment[] mFragments = new Fragment[5];
    private int mCurrent = -1;
    private BadgeView mMessageBadge;

    @Inject
    protected UriMatcherAssist mUriMatcherAssist;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("BELNEVIA_TOHOME".equals(intent.getAction())) {
                Intent home = new Intent(context, HomeHostActivity.this.getClass());
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(home);
                return;
            }
            PushEntity notice = (PushEntity) intent.getSerializableExtra("EXTRA_NOTICE");
            String url = UriMatcherAssist.matcherString(context, Uri.parse(notice.getUrl()));
            if ("belnevia.action.ACTION_NOTICE_RESET".equals(intent.getAction())) {
                ServiceUtils.getInstance().clearUnreadCount(context, url);
            } else if (UriMatcherAssist.URL_SYS_MESSAGE.equals(url)) {
                IConfig config = getConfig();
                config.setLong("unread_count_message", config.getLong("unread_count_message", 0) + 1);
                for (Fragment f : mFragments) {
                    if (f instanceof AbsFragment) {
                        ((AbsFragment) f).onMessageNotify(-1);
                    }
                }
                onMessageNotify(-1);
            } else if (!ServiceUtils.getInstance().getUnreadCount(context, url)) {
                LauncherModel.updateItemInDatabaseWithNotificationIncrease(context, url);
            }
        }
    };

    /** The page at that index, or null when there is none. */
    protected abstract Fragment createFragment(int index);

    /** The view the pages go in. */
    protected abstract int contentId();

    /** Marks page index as the one shown (tab or menu entry). */
    protected void onPageShown(int index) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sAlive++;
        getConfig().setBoolean(PREFERENCE_MAIN_ACTIVITY_LOAD, true);
        IntentFilter filter = new IntentFilter("belnevia.action.ACTION_NOTICE");
        filter.addAction("belnevia.action.ACTION_NOTICE_RESET");
        filter.addAction("BELNEVIA_TOHOME");
        registerReceiver(mReceiver, filter);
    }

    /**
     * Called once the content view is set, with the messages entry, which gets the unread badge: shows
     * the home page and opens the notice, if any.
     */
    protected void start(View messages) {
        mMessageBadge = new BadgeView(this, messages);
        mMessageBadge.setBackgroundResource(R.drawable.com_tip_bg);
        onMessageNotify(-1);
        show(0);
        routeNotice();
    }

    /** The unread message count on the messages entry; -1 reads the stored count. Visitors see none. */
    @Override
    public void onMessageNotify(long count) {
        if (count == -1) {
            count = getConfig().getLong("unread_count_message", 0);
        }
        if (count > 0 && !AuthHelper.getInstance(this).isVisitor()) {
            mMessageBadge.setText(" " + NumUtils.convertNum(count) + " ");
            mMessageBadge.show();
        } else {
            mMessageBadge.hide();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        goHome();
        routeNotice();
    }

    private void routeNotice() {
        PushEntity notice = (PushEntity) getIntent().getSerializableExtra("EXTRA_NOTICE");
        if (notice != null && (this instanceof MainActivity || getIntent().getBooleanExtra("EXTRA_NOTICE_STYLE_TAB", false))) {
            mUriMatcherAssist.startActvity(this, notice.getUrl(), -1L);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        if (--sAlive == 0) {
            getConfig().setBoolean(PREFERENCE_MAIN_ACTIVITY_LOAD, false);
        }
        super.onDestroy();
    }

    protected void show(int index) {
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mFragments[index] == null) {
            mFragments[index] = createFragment(index);
            if (mFragments[index] == null) {
                return;
            }
            transaction.add(contentId(), mFragments[index]);
        }
        for (Fragment f : mFragments) {
            if (f != null && f != mFragments[index]) {
                transaction.hide(f);
            }
        }
        transaction.show(mFragments[index]).commit();
        mCurrent = index;
        onPageShown(index);
    }

    protected Fragment getFragment(int index) {
        return mFragments[index];
    }

    /** Shows the home page (after a logout, or from a module's home button). */
    public void goHome() {
        show(0);
    }

    /** After a logout: no unread count. */
    public void logOut() {
        onMessageNotify(0);
    }

    /** Back first leaves the desktop's edit mode. */
    @Override
    public void onBackPressed() {
        Fragment home = mFragments[0];
        boolean leftEditMode = mCurrent == 0 && (home instanceof MainFragment
                ? !((MainFragment) home).onBackPressed() : !((StyleThirdMainFragment) home).onBackPressed());
        if (!leftEditMode) {
            super.onBackPressed();
        }
    }

    @Override
    public int returnTitlteBackground() {
        return ThemeSettingConfig.getThemeTitleId(this);
    }
}
