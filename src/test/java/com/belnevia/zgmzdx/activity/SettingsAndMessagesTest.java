package com.belnevia.zgmzdx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevia.identity.AuthHelper;
import com.belnevia.providers.DownloadManager;
import com.belnevia.zgmzdx.AppTestBase;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.setting.AboutActivity;
import com.belnevia.zgmzdx.activity.setting.ThemeSettingActivity;
import com.belnevia.zgmzdx.activity.setting.UserMessageSettingActivity;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.entity.PushEntity;
import com.belnevia.zgmzdx.entity.TalkMsgEntity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.login.LoginManager;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Messages, the unread badge, push settings, the update check, logout, theme and language. */
public class SettingsAndMessagesTest extends AppTestBase {
    /**
     * The confirm button id of the shared dialog layout, used for every dialog here.
     */
    private static final int POSITIVE = com.belnevia.widget.R.id.common_widget_dialog_positiveButton;

    @Override
    protected File dataFile() throws Exception {
        // The leading slash makes the path absolute, so the class used to look it up does not
        // change which file is found.
        return new File(getClass().getResource("/standin/settings.json").toURI());
    }

    @Before
    public void forgetSingletons() throws Exception {
        // Any field typed as the class itself is taken for its singleton and set to null, so the
        // next getInstance builds a new one.
        for (Class<?> c : new Class<?>[] { AuthHelper.class, LoginManager.class }) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    @Test
    public void messagesPageInFromTheServerAndStayDeletedAfterDeleteAll() {
        // Twenty messages, ids 103 to 122, for receiver 1; createAt grows with id, so 122 is the
        // newest.
        for (long id = 103; id <= 122; id++) {
            message(id, 1700200000000L + id);
        }
        MainActivity home = startAsStudent();
        tap(home.findViewById(R.id.menu_message));
        PullToRefreshListView list = (PullToRefreshListView) home.findViewById(R.id.talkList);
        // The first page holds twenty rows, newest first.
        await(() -> rows(list) == 20);
        assertEquals("消息122", subject(list, 0));
        pull(list, Mode.PULL_FROM_END);
        // Pulling from the end loads the two older messages from settings.json, the last being 欢迎.
        await(() -> rows(list) == 22);
        assertEquals("欢迎", subject(list, 21));
        // Stamped now, so it sorts first and counts as today.
        message(123, System.currentTimeMillis());
        pull(list, Mode.PULL_FROM_START);
        await(() -> rows(list) == 23);
        assertEquals("消息123", subject(list, 0));
        // Adapter positions are one ahead of rows: position 1 is row 0, position 22 is row 21, the
        // 欢迎 message.
        ListView lv = list.getRefreshableView(); // position 0 of its adapter is the pull-down row
        View today = lv.getAdapter().getView(1, null, lv);
        // A message from today shows as hours and minutes.
        assertTrue(((TextView) today.findViewById(R.id.messge_title)).getText().toString().matches("\\d\\d:\\d\\d"));
        View withBody = lv.getAdapter().getView(22, null, lv);
        // An older message shows a month-day title.
        assertEquals("11-16", ((TextView) withBody.findViewById(R.id.messge_title)).getText().toString());
        assertEquals(1, ((ViewGroup) withBody.findViewById(R.id.downPart)).getChildCount());

        ArrayList<View> delete = new ArrayList<>();
        ((View) list.getParent().getParent()).findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        delete.get(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(POSITIVE).performClick();
        // The list empties at once, before any server answer.
        assertEquals(0, rows(list));
        message(124, System.currentTimeMillis());
        // The new message must not appear on its own: with no pull the list stays empty and the
        // empty view shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, home.findViewById(R.id.emptyViewLayout).getVisibility());
        // Tapping the empty view reloads, and only 124 comes back, so the deleted messages stay
        // deleted on the server.
        home.findViewById(R.id.emptyViewLayout).performClick();
        await(() -> rows(list) == 1);
        assertEquals("消息124", subject(list, 0));

        // A fresh MessageActivity, built directly, must load the same single message after its
        // progress dialog closes.
        MessageActivity reopened = Robolectric.buildActivity(MessageActivity.class).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
        PullToRefreshListView again = (PullToRefreshListView) reopened.findViewById(R.id.talkList);
        assertEquals(1, rows(again));
        assertEquals("消息124", subject(again, 0));
    }

    @Test
    public void theBadgeShowsTheStoredCountAndIsHiddenForVisitors() {
        MainActivity home = startAsStudent();
        tap(home.findViewById(R.id.menu_setting));
        // The stored count is 4 and the badge reads 5, so each notice is expected to add one to
        // it.
        app.getPreferenceConfig().setLong("unread_count_message", 4);
        notice();
        assertEquals(" 5 ", badge(home.findViewById(R.id.menu_message)).getText().toString());
        // The settings page's menu view carries its own badge with the same count.
        TextView settingsBadge = badge(backView(home.getFragment(4).getView()));
        assertEquals(View.VISIBLE, settingsBadge.getVisibility());
        assertEquals(" 5 ", settingsBadge.getText().toString());

        tap(home.findViewById(R.id.menu_setting));
        // The settings page is already up; the tap above keeps the same page.
        home.getFragment(4).getView().findViewById(R.id.user_setting_logout).performClick();
        await(() -> AuthHelper.getInstance(home).isVisitor());
        // The count is stored again so that the badges hide because of the visitor, not because of
        // a zero count.
        app.getPreferenceConfig().setLong("unread_count_message", 4);
        notice();
        assertEquals(View.GONE, badge(home.findViewById(R.id.menu_message)).getVisibility());
        assertEquals(View.GONE, settingsBadge.getVisibility());
    }

    @Test
    public void aPushSwitchReachesTheServer() {
        MainActivity home = startAsStudent();
        tap(home.findViewById(R.id.menu_setting));
        // Opens the push settings screen from the student's settings page.
        home.getFragment(4).getView().findViewById(R.id.user_setting_message).performClick();
        UserMessageSettingActivity push = (UserMessageSettingActivity) follow(home);
        ListView types = (ListView) push.findViewById(R.id.user_push_listview);
        await(() -> types.getChildCount() == 4);
        ArrayList<View> news = new ArrayList<>();
        types.findViewsWithText(news, "新闻", View.FIND_VIEWS_WITH_TEXT);
        // The switch is found in the parent of the text 新闻, so it belongs to that row.
        CompoundButton newsSwitch = (CompoundButton) ((View) news.get(0).getParent()).findViewById(R.id.user_message_setting_push);
        newsSwitch.performClick();
        // attribute gives null for a missing key, so the await fails until the server has saved
        // "0".
        await(() -> "0".equals(attribute("RECV_NEWS")));
        push.findViewById(R.id.user_message_get_push).performClick();
        await(() -> "0".equals(attribute("RECV_PUSH")));
        // With the master switch off, the night switch is disabled.
        assertFalse(push.findViewById(R.id.user_message_night_push).isEnabled());
        // The master switch redraws the rows: a row switched off stays off, here and on the server.
        push.findViewById(R.id.user_message_get_push).performClick();
        await(() -> "1".equals(attribute("RECV_PUSH")));
        assertEquals("0", attribute("RECV_NEWS"));
        // newsSwitch is the row view from before the redraw, and it is still off.
        assertFalse(newsSwitch.isChecked());
    }

    @Test
    public void anUpdateOfferOpensItsDialogAndNoUpdateToastsAndTheImageCacheClears() {
        // An array, so the anonymous receiver can raise the count.
        int[] ended = {0};
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ended[0]++;
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // No credentials are set, so this test runs as a visitor.
        MainActivity home = startApp(MainActivity.class);
        tap(home.findViewById(R.id.menu_setting));
        View page = home.getFragment(4).getView();
        page.findViewById(R.id.user_setting_clean).performClick();
        await(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
        // After clearing, the shown cache size is zero.
        assertEquals("0.00M", ((TextView) page.findViewById(R.id.user_setting_clean_num)).getText().toString());

        page.findViewById(R.id.user_setting_version).performClick();
        // The check goes to the server, so the dialog is awaited.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("版本更新", title(offer));
        // The new-version mark shows while an offer exists.
        assertEquals(View.VISIBLE, page.findViewById(R.id.user_setting_new_version).getVisibility());
        offer.findViewById(POSITIVE).performClick();
        try (Cursor c = new DownloadManager(app.getContentResolver(), app.getPackageName()).query(new DownloadManager.Query())) {
            assertTrue(c.moveToFirst());
            // Confirming queues a download named after the offered version.
            assertEquals("zgmzdx-4.4.0.apk", c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE)));
        }

        // The stored row is changed in place, so the next check sees a forced update.
        server.store().get("versions", 201).addProperty("upgradeType", "FORCE");
        page.findViewById(R.id.user_setting_version).performClick();
        // Waits for a dialog other than the first offer.
        await(() -> ShadowDialog.getLatestDialog() != offer);
        assertEquals("必须更新才能继续使用", title(ShadowDialog.getLatestDialog()));
        // A forced update cannot be cancelled.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        ShadowDialog.getLatestDialog().findViewById(POSITIVE).performClick();
        try (Cursor c = new DownloadManager(app.getContentResolver(), app.getPackageName()).query(new DownloadManager.Query())) {
            assertEquals(2, c.getCount()); // the offer's download and the forced one
        }
        await(() -> ended[0] == 2); // both have told their end, so no download's toast follows the next one

        server.store().remove("versions", 201);
        page.findViewById(R.id.user_setting_version).performClick();
        // With the versions row removed, the check finds no update and the mark hides again.
        await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.user_setting_new_version).getVisibility());
    }

    @Test
    public void logOutLeavesAVisitorOnTheHomeScreen() {
        // Written before start so that logout can be seen removing it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("USER_NAME", "student").commit();
        MainActivity home = startAsStudent();
        tap(home.findViewById(R.id.menu_setting));
        home.getFragment(4).getView().findViewById(R.id.user_setting_logout).performClick();
        await(() -> AuthHelper.getInstance(home).isVisitor());
        await(() -> !PreferenceManager.getDefaultSharedPreferences(app).contains("USER_NAME"));
        // Logout returns to the first page, fragment 0.
        assertTrue(home.getFragment(0).isVisible());
        assertEquals("游客，点击登录", ((TextView) home.findViewById(R.id.menu_user_name)).getText().toString());
        // Logout leaves the saved password and remembered username empty rather than absent.
        assertEquals("", app.getPreferenceConfig().getString("smcp_user_password_key", null));
        assertEquals("", app.getSharedPreferences("login_config", 0).getString("mark_username", ""));
    }

    @Test
    public void theThemeAndLanguageSwitchesRestartIntoTheirHomeWithTheirStringsAndAboutShowsTheVersion() {
        MainActivity home = startApp(MainActivity.class);
        tap(home.findViewById(R.id.menu_setting));
        home.getFragment(4).getView().findViewById(R.id.user_setting_theme).performClick();
        ThemeSettingActivity themes = (ThemeSettingActivity) follow(home);
        GridView grid = (GridView) themes.findViewById(R.id.theme_grid);
        // Two themes are offered, the first marked as selected.
        await(() -> grid.getChildCount() == 2);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.theme_is_selected).getVisibility());
        // Picking the second stores theme 1 and opens the tab home in place of MainActivity, which
        // finishes.
        grid.getChildAt(1).performClick();
        assertEquals(1, ThemeSettingConfig.getTheme(app));
        StyleTabMainActivity tabs = (StyleTabMainActivity) follow(themes);
        assertTrue(home.isFinishing());

        tap(tabs.findViewById(R.id.tab_setting));
        tabs.getFragment(4).getView().findViewById(R.id.user_language_switch).performClick();
        LanguageActivity language = (LanguageActivity) follow(tabs);
        // Choosing English stores the flag "english" and reopens the tab home with English
        // strings.
        language.findViewById(R.id.language_en_layout).performClick();
        StyleTabMainActivity english = (StyleTabMainActivity) follow(language);
        assertEquals("english", LanguageActivity.getLanguageFlag(app));
        assertEquals("Messages", ((TextView) english.findViewById(R.id.tab_message)).getText().toString());
        tap(english.findViewById(R.id.tab_setting));
        TextView logout = (TextView) english.getFragment(4).getView().findViewById(R.id.user_setting_logout);
        assertEquals("Log out", logout.getText().toString());
        english.getFragment(4).getView().findViewById(R.id.user_setting_about).performClick();
        AboutActivity about = (AboutActivity) follow(english);
        // \W* allows any spaces or punctuation between the word and the version.
        assertTrue(((TextView) about.findViewById(R.id.about_version)).getText().toString().matches("Version\\W*4\\.3\\.0"));
    }

    private MainActivity startAsStudent() {
        app.getPreferenceConfig().setString("smcp_user_name_key", "student");
        app.getPreferenceConfig().setString("smcp_user_password_key", "123456");
        MainActivity home = startApp(MainActivity.class);
        // Waits for the login itself, not for a tile count.
        await(() -> !AuthHelper.getInstance(home).isVisitor());
        return home;
    }

    /**
     * A message row for receiver 1, the student, with the message nested under "message" and
     * subject 消息 plus its id.
     */
    private void message(long id, long createAt) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("subject", "消息" + id);
        m.addProperty("createAt", createAt);
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("receiverId", 1);
        row.add("message", m);
        server.store().save("messages", row);
    }

    private String attribute(String key) {
        // Reads account 1's attributes; gives null while the key is absent.
        JsonObject a = server.store().get("accounts", 1).getAsJsonObject("attributes");
        return a.has(key) ? a.get(key).getAsString() : null;
    }

    /** A push of a system message, as the push service broadcasts it. */
    private void notice() {
        PushEntity push = new PushEntity();
        push.setUrl("scc://belnevia.com/sys-message");
        // idle runs the receivers that the broadcast reached before the badge is read.
        app.sendBroadcast(new Intent("belnevia.action.ACTION_NOTICE").putExtra("EXTRA_NOTICE", push));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and lets the main looper run what the click posted (a page's transaction). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls once the last refresh has ended (the list ends it 200 ms after its answer). */
    private static void pull(PullToRefreshListView list, Mode mode) {
        // 300 ms covers the 200 ms the list waits after an answer before ending its refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        list.setCurrentMode(mode);
        list.setRefreshing();
    }

    private static int rows(PullToRefreshListView list) {
        ListView lv = list.getRefreshableView();
        // The pull-down row is a header, so it is not counted.
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount();
    }

    private static String subject(PullToRefreshListView list, int row) {
        ListView lv = list.getRefreshableView();
        // Rows are offset by the header count to reach the item.
        return ((TalkMsgEntity) lv.getItemAtPosition(row + lv.getHeaderViewsCount())).getSubject();
    }

    private static View backView(View page) {
        ArrayList<View> out = new ArrayList<>();
        // The menu view is found by its content description 菜单 inside the page's title bar.
        page.findViewById(R.id.titlebar).findViewsWithText(out, "菜单", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return out.get(0);
    }

    /** The badge a BadgeView put beside its target. */
    private static TextView badge(View target) {
        // Child 1 of the target's parent is expected to be the badge the BadgeView added.
        return (TextView) ((ViewGroup) target.getParent()).getChildAt(1);
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(com.belnevia.widget.R.id.common_widget_dialog_title)).getText().toString();
    }
}
