package com.belnevia.zgmzdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevia.identity.AuthHelper;
import com.belnevia.identity.view.LoginActivity;
import com.belnevia.sdk.ui.view.advance.lancher.DragLayer;
import com.belnevia.sdk.ui.view.advance.lancher.Folder;
import com.belnevia.sdk.ui.view.advance.title.TitleBar;
import com.belnevia.zgmzdx.activity.MainActivity;
import com.belnevia.zgmzdx.activity.StyleTabMainActivity;
import com.belnevia.zgmzdx.activity.common.WebViewActivity;
import com.belnevia.zgmzdx.activity.yellowpage.YellowpageMainActivity;
import com.belnevia.zgmzdx.config.ThemeSettingConfig;
import com.belnevia.zgmzdx.provider.ApplicationInfo;
import com.belnevia.zgmzdx.provider.PlatformSettings;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Start-up, the desktop the server holds, editing it, and opening what its tiles name. */
public class HomeTest extends AppTestBase {

    @Test
    public void startUpWithoutSavedCredentialsReachesTheVisitorsHomeWhoseMenuHeaderLogsIn() {
        // startApp follows the launcher's screens until MainActivity is up; the tiles come later,
        // after the server answers, so they are awaited rather than asserted.
        MainActivity home = startApp(MainActivity.class);
        await(() -> tiles(home).equals(Arrays.asList("新闻", "电话黄页", "校园风光", "更多")));
        assertTrue(AuthHelper.getInstance(home).isVisitor());

        // Kept here because follow overwrites the shared controller field with the login screen's
        // controller.
        ActivityController<? extends Activity> homeScreen = controller;
        TextView header = (TextView) home.findViewById(R.id.menu_user_name);
        header.performClick();
        // follow waits until the header click has started a screen and builds it; the cast expects
        // that screen to be LoginActivity.
        LoginActivity login = (LoginActivity) follow(home);
        ((EditText) login.findViewById(R.id.identity_username)).setText("student");
        ((EditText) login.findViewById(R.id.identity_password)).setText("123456");
        login.findViewById(R.id.identity_login).performClick();
        // The login screen finishing marks the server's answer; the home is only resumed after it.
        await(login::isFinishing);
        // The header is asserted only after this pause and resume, so the user's name is expected
        // on resume; the header reference still points into the same home activity.
        homeScreen.pause().resume();
        assertEquals("小明", header.getText().toString());
    }

    @Test
    public void startUpWithSavedCredentialsShowsTheUsersDesktop() {
        // Both credential keys are set before startApp so that start-up has them to log in with.
        app.getPreferenceConfig().setString("smcp_user_name_key", "student");
        app.getPreferenceConfig().setString("smcp_user_password_key", "123456");
        MainActivity home = startApp(MainActivity.class);
        // The logged-in student gets five tiles, not the visitor's four.
        await(() -> tiles(home).equals(Arrays.asList("课程表", "新闻", "校园卡", "图书馆", "更多")));
        assertFalse(AuthHelper.getInstance(home).isVisitor());
    }

    @Test
    public void aRefusedLoginStillReachesHome() {
        app.getPreferenceConfig().setString("smcp_user_name_key", "student");
        app.getPreferenceConfig().setString("smcp_user_password_key", "wrong");
        // A wrong password must not block start-up: the same home appears with the visitor's
        // tiles.
        MainActivity home = startApp(MainActivity.class);
        await(() -> tiles(home).equals(Arrays.asList("新闻", "电话黄页", "校园风光", "更多")));
    }

    @Test
    public void theTabStylesShowTheDesktopAsAGridOrAsPages() {
        // Theme 1 makes StyleTabMainActivity the home; it shows the tiles in one grid under the
        // same Folder id, so the Activity form of tiles works.
        ThemeSettingConfig.setTheme(app, 1, R.color.style_tab_color);
        StyleTabMainActivity grid = startApp(StyleTabMainActivity.class);
        await(() -> tiles(grid).equals(Arrays.asList("新闻", "电话黄页", "校园风光", "更多")));

        ThemeSettingConfig.setTheme(app, 2, R.color.style3_title_color);
        // Theme 2 opens the same activity class but with pages; the await needs an adapter, a
        // first page and four tiles on it, read through the View form of tiles.
        StyleTabMainActivity pages = startApp(StyleTabMainActivity.class);
        ViewPager pager = (ViewPager) pages.findViewById(R.id.home_viewpager);
        await(() -> pager.getAdapter() != null && pager.getChildCount() > 0 && tiles(pager.getChildAt(0)).size() == 4);

        for (long appId : new long[] { 2, 3 }) { // the student's six apps and 更多 take two pages
            // Adds two rows for uid 1 at index appId + 2, so app 2 gets index 4 and app 3 gets
            // index 5.
            server.store().save("desktops", JsonParser.parseString("{\"uid\": 1, \"appId\": " + appId + ", \"desktop\": 0, \"index\": " + (appId + 2) + "}").getAsJsonObject());
        }
        app.getPreferenceConfig().setString("smcp_user_name_key", "student");
        app.getPreferenceConfig().setString("smcp_user_password_key", "123456");
        ViewPager student = (ViewPager) startApp(StyleTabMainActivity.class).findViewById(R.id.home_viewpager);
        // The student's desktop is expected to need two pages.
        await(() -> student.getAdapter() != null && student.getAdapter().getCount() == 2);
        // No callback is passed; the await below stands in for one.
        AuthHelper.getInstance(app).logout(null);
        await(() -> AuthHelper.getInstance(app).isVisitor());
        controller.pause().resume(); // the visitor's one page replaces the two
        // student still points to the pager of the screen opened last, which controller resumed.
        await(() -> student.getChildCount() == 1 && tiles(student.getChildAt(0)).equals(Arrays.asList("新闻", "电话黄页", "校园风光", "更多")));
    }

    @Test
    public void draggingReordersAndRemovingDeletesOnTheDeviceAndTheServer() {
        // Waits for the student's five tiles before any edit.
        MainActivity home = startAsStudent();
        Folder folder = (Folder) home.findViewById(R.id.folder);
        // Enters edit mode on the first tile.
        longPress(folder, 0);
        View target = folder.getChildAt(2);
        DragLayer layer = (DragLayer) home.findViewById(R.id.drag_layer);
        // The MOVE and then the UP land on the centre of the tile at position 2, which is where
        // the long-pressed tile is dropped.
        drag(layer, MotionEvent.ACTION_MOVE, target);
        drag(layer, MotionEvent.ACTION_UP, target);
        // Back leaves edit mode without leaving the screen.
        home.onBackPressed();
        assertFalse(folder.isInEditMode());
        // The new order is awaited on the server only after this pause, so the pause is expected
        // to trigger the upload.
        controller.pause();
        // Both lists are ordered by index, so they must match element for element.
        await(() -> serverDesktop().equals(Arrays.asList(1L, 5L, 4L, 6L)));
        assertEquals(Arrays.asList(1L, 5L, 4L, 6L), deviceDesktop());

        longPress(folder, 1);
        folder.performItemClick(folder.getChildAt(0), 0, 0);
        // Clicking 新闻 in edit mode opens a dialog; cancelling it must leave the tile in place.
        ShadowDialog.getLatestDialog().cancel(); // back closes the dialog for 新闻 unanswered
        folder.performItemClick(folder.getChildAt(1), 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the dialog for the tile at position 1 removes it, and id 5 leaves both lists.
        dialog.findViewById(com.belnevia.widget.R.id.common_widget_dialog_positiveButton).performClick();
        // Four tiles but three stored ids, so the 更多 tile is not among the desktop rows.
        await(() -> tiles(home).equals(Arrays.asList("新闻", "课程表", "图书馆", "更多")));
        await(() -> serverDesktop().equals(Arrays.asList(1L, 4L, 6L)));
        assertEquals(Arrays.asList(1L, 4L, 6L), deviceDesktop());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text takes its real width
    public void tilesOpenTheirModuleOrTheWebViewAndAVisitorsMoreTileAsksForLogin() {
        MainActivity visitor = startApp(MainActivity.class);
        await(() -> tiles(visitor).size() == 4);
        Folder folder = (Folder) visitor.findViewById(R.id.folder);
        folder.performItemClick(folder.getChildAt(1), 1, 1);
        // getNextStartedActivity takes the intent off the queue, so the next call sees the one the
        // following click starts.
        Intent yellowpage = shadowOf(visitor).getNextStartedActivity();
        assertEquals(YellowpageMainActivity.class.getName(), yellowpage.getComponent().getClassName());
        assertEquals("scc://belnevia.com/yellowpage", yellowpage.getDataString());
        // For a visitor, position 3 is 更多 and starts the login action instead of a module.
        folder.performItemClick(folder.getChildAt(3), 3, 3);
        assertEquals("belnevia.intent.action.LOGIN", shadowOf(visitor).getNextStartedActivity().getAction());

        MainActivity home = startAsStudent();
        Folder tiles = (Folder) home.findViewById(R.id.folder);
        // Position 3 of the student's desktop is 图书馆, which opens a web page rather than a module.
        tiles.performItemClick(tiles.getChildAt(3), 3, 3);
        WebViewActivity web = (WebViewActivity) follow(home);
        // The content frame holds the TitleBar at child 0 and the WebView at child 1.
        ViewGroup frame = (ViewGroup) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        WebView page = (WebView) frame.getChildAt(1);
        assertEquals("http://127.0.0.1:18080/library", shadowOf(page).getLastLoadedUrl());
        TitleBar bar = (TitleBar) frame.getChildAt(0); // the url as title stays clear of the back and home words
        assertTrue(bar.getChildAt(2).getLeft() >= bar.getChildAt(0).getRight());
        assertTrue(bar.getChildAt(2).getRight() <= bar.getChildAt(1).getLeft());
        assertTrue(((TextView) bar.getChildAt(2)).getLayout().getEllipsisCount(0) > 0);
        // The view count is sent in the background, so the await waits until the stored app 6 has
        // statInfo at all.
        await(() -> server.store().get("apps", 6).getAsJsonObject("statInfo") != null);
        assertEquals(1, server.store().get("apps", 6).getAsJsonObject("statInfo").get("viewCount").getAsInt());
    }

    private MainActivity startAsStudent() {
        app.getPreferenceConfig().setString("smcp_user_name_key", "student");
        app.getPreferenceConfig().setString("smcp_user_password_key", "123456");
        MainActivity home = startApp(MainActivity.class);
        // Five tiles is the student's count, so the login is done once they show.
        await(() -> tiles(home).size() == 5);
        return home;
    }

    private static List<String> tiles(Activity home) {
        return tiles(home.getWindow().getDecorView());
    }

    /**
     * Returns an empty list until the Folder exists, has an adapter and has laid out one child per
     * item, so an await comparing lists keeps trying while the desktop is half built.
     */
    private static List<String> tiles(View home) {
        List<String> titles = new ArrayList<>();
        Folder folder = (Folder) home.findViewById(R.id.folder);
        if (folder != null && folder.getAdapter() != null && folder.getChildCount() == folder.getAdapter().getCount()) {
            for (int i = 0; i < folder.getAdapter().getCount(); i++) {
                titles.add(((ApplicationInfo) folder.getAdapter().getItem(i)).title);
            }
        }
        return titles;
    }

    private static void longPress(Folder folder, int position) {
        // Calls the listener directly, passing the position as both position and id, then checks
        // that edit mode was entered.
        folder.getOnItemLongClickListener().onItemLongClick(folder, folder.getChildAt(position), position, position);
        assertTrue(folder.isInEditMode());
    }

    /**
     * Takes the target's centre in the layer's coordinates: a 80×60 target at window (100, 300) in
     * a layer at (0, 50) gives x = 100 + 40 = 140 and y = 250 + 30 = 280.
     */
    private static void drag(DragLayer layer, int action, View to) {
        int[] at = new int[2];
        int[] origin = new int[2];
        to.getLocationInWindow(at);
        layer.getLocationInWindow(origin);
        MotionEvent ev = MotionEvent.obtain(0, 0, action, at[0] - origin[0] + to.getWidth() / 2f,
                at[1] - origin[1] + to.getHeight() / 2f, 0);
        layer.dispatchTouchEvent(ev);
    }

    /** The app ids of the student's desktop on the server, by index. */
    private List<Long> serverDesktop() {
        // Keeps only uid 1, the student, then sorts ascending by index.
        List<JsonObject> rows = server.store().find("desktops", o -> o.get("uid").getAsLong() == 1);
        rows.sort((a, b) -> a.get("index").getAsInt() - b.get("index").getAsInt());
        List<Long> ids = new ArrayList<>();
        for (JsonObject row : rows) {
            ids.add(row.get("appId").getAsLong());
        }
        return ids;
    }

    /** The app ids of the desktop provider's rows, by index. */
    private List<Long> deviceDesktop() {
        List<Long> ids = new ArrayList<>();
        // Reads only app_id, sorted by index_order; the try closes the cursor even when an
        // assertion fails.
        try (Cursor c = app.getContentResolver().query(PlatformSettings.Favorites.CONTENT_URI, new String[] { "app_id" },
                null, null, "index_order asc")) {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
            }
        }
        return ids;
    }
}
