package com.belnevia.zgmzdx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belnevia.providers.downloads.ui.DownloadList;
import com.belnevia.sdk.ui.view.advance.lancher.Folder;
import com.belnevia.sdk.ui.view.advance.poster.PosterView;
import com.belnevia.zgmzdx.activity.MainActivity;
import com.belnevia.zgmzdx.activity.app.AppDetailActivity;
import com.belnevia.zgmzdx.activity.app.AppListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The app store from the home's "more" tile: list, search, detail and rating, the desktop, a download. */
public class AppStoreTest extends AppTestBase {
    /**
     * Set by openStore. tiles() reads the desktop folder from it, so tiles() is only valid after
     * openStore has run.
     */
    private MainActivity home;
    /**
     * The home's controller, captured right after startApp;
     * addingPutsAnAppOnTheDesktopAndRemovingTakesItOff pauses and resumes it to make the home
     * reload its tiles.
     */
    private ActivityController<? extends Activity> homeScreen;

    @Override
    protected File dataFile() throws Exception {
        // Resolved as a classpath resource, so the path does not depend on the working directory;
        // if the resource is missing, getResource returns null and toURI throws a
        // NullPointerException.
        return new File(AppTestBase.class.getResource("/standin/appstore.json").toURI());
    }

    @Test
    public void theListPagesReloadsAndSearchesTheServersAppsUnderItsPosters() {
        AppListActivity store = openStore();
        PullToRefreshListView ptr = (PullToRefreshListView) store.findViewById(R.id.main_pull_refresh_view);
        // Waits for the posters as well as the rows, because the poster tap further down needs the
        // pager to have children.
        await(() -> names(store).size() == 15 && poster(store).getChildCount() > 0);
        pull(ptr, true);
        await(() -> names(store).size() == 17);
        assertFalse(names(store).contains("旧版选课"));
        pull(ptr, false);
        await(() -> names(store).size() == 15);

        poster(store).getChildAt(0).performClick();
        // The poster's link is passed on as the started Intent's data, and the server then gains a
        // numView field on poster 61, which the await polls for.
        assertEquals("scc://belnevia.com/news", shadowOf(store).getNextStartedActivity().getDataString());
        await(() -> server.store().get("posters", 61).getAsJsonObject("base").has("numView"));

        search(store, "校园");
        await(() -> names(store).equals(Arrays.asList("校园地图", "校园卡", "校园风光")));
        search(store, "食堂");
        // A keyword with no match leaves no rows; the header's empty view must also be shown, not
        // merely present.
        await(() -> names(store).isEmpty() && header(store).findViewById(R.id.app_search_empty).isShown());
        ((EditText) header(store).findViewById(R.id.public_search_edit)).setText("");
        // Emptying the box alone restores the full first page; the search button is not tapped.
        await(() -> names(store).size() == 15);

        // re-created by the system (as on a rotation), the store keeps its back button
        controller.recreate();
        ArrayList<View> back = new ArrayList<>();
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION matches the back button by its content description
        // 返回. get(0) throws if no view matches, so the test also fails when the button is lost on
        // re-creation.
        controller.get().getWindow().getDecorView().findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        back.get(0).performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void theDetailRatesAnAppOnceAndTheServersAverageChanges() {
        AppListActivity store = openStore();
        await(() -> names(store).size() == 15);
        row(store, "新闻").findViewById(R.id.app_detail).performClick();
        AppDetailActivity detail = (AppDetailActivity) follow(store);
        View rate = detail.findViewById(R.id.app_value_state);
        await(() -> rate.isEnabled() && stars(detail) == 2);
        rate.performClick();
        // Robolectric's showDialog asks only onCreateDialog(int); the screen builds its dialog in onCreateDialog(int, Bundle).
        Dialog dialog = ReflectionHelpers.callInstanceMethod(detail, "onCreateDialog", from(int.class, 1), from(Bundle.class, null));
        dialog.show();
        ((RatingBar) dialog.findViewById(R.id.value_star)).setRating(4);
        dialog.findViewById(com.belnevia.widget.R.id.common_widget_dialog_positiveButton).performClick();
        await(() -> !rate.isEnabled());
        assertEquals(1, server.store().get("apps", 1).getAsJsonObject("statInfo").get("viewCount").getAsInt());

        // A new screen built from the same Intent shows that the changed average and the disabled
        // state come back on a fresh load, not from the old screen's views.
        AppDetailActivity again = Robolectric.buildActivity(AppDetailActivity.class, detail.getIntent()).setup().get();
        await(() -> stars(again) == 3);
        assertFalse(again.findViewById(R.id.app_value_state).isEnabled());
        assertEquals(app.getString(R.string.app_value_yes), ((TextView) again.findViewById(R.id.app_value_state)).getText().toString());
    }

    @Test
    public void addingPutsAnAppOnTheDesktopAndRemovingTakesItOff() {
        AppListActivity store = openStore();
        await(() -> label(store, "电话黄页").equals(app.getString(R.string.market_app_add)));
        row(store, "电话黄页").findViewById(R.id.app_install).performClick();
        await(() -> tiles() == 4 && desktop().contains(2L));

        row(store, "电话黄页").findViewById(R.id.app_detail).performClick();
        AppDetailActivity detail = (AppDetailActivity) follow(store);
        View remove = detail.findViewById(R.id.app_remove_app);
        await(remove::isShown);
        remove.performClick();
        await(() -> !remove.isShown());
        assertFalse(desktop().contains(2L));
        // The home is paused and resumed so that it reloads its tiles; only then does the await
        // expect 3.
        homeScreen.pause().resume();
        await(() -> tiles() == 3);
    }

    @Test
    public void anAppDownloadsFromTheServerReachesTheInstallStepAndTheDownloadListShowsIt() throws Exception {
        AppListActivity store = openStore();
        await(() -> label(store, "校园地图").equals(app.getString(R.string.market_app_download)));
        row(store, "校园地图").findViewById(R.id.app_install).performClick();

        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file the install Intent points to must hold exactly the bytes the server stores as
        // file 31.
        assertArrayEquals(server.store().fileBytes(31), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        await(() -> server.store().get("apps", 3).getAsJsonObject("statInfo").get("userCount").getAsInt() == 1);
        await(() -> label(store, "校园地图").equals(app.getString(R.string.market_app_install)));
        row(store, "校园地图").findViewById(R.id.app_install).performClick();
        // The second tap on the install label reuses the downloaded file: the started Intent
        // carries the same data Uri as the first one.
        assertEquals(install.getData(), shadowOf(app).getNextStartedActivity().getData());

        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first posted notification, so at least one notification must exist once
        // the download is done.
        Notification done = shadowOf(notices).getAllNotifications().get(0);
        done.contentIntent.send();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        DownloadList list = (DownloadList) follow(store);
        ListView rows = (ListView) list.findViewById(com.belnevia.downloadprovider.R.id.date_ordered_list);
        await(() -> rows.getChildCount() == 1);
        assertEquals("校园地图", ((TextView) rows.getChildAt(0).findViewById(com.belnevia.downloadprovider.R.id.download_title)).getText().toString());

        // An app not on the desktop downloads from its 添加 button, and that download counts too.
        assertEquals(app.getString(R.string.market_app_add), label(store, "司机服务"));
        row(store, "司机服务").findViewById(R.id.app_install).performClick();
        // Polls until statInfo exists, because app 15's record has none until the download has
        // been counted.
        await(() -> server.store().get("apps", 15).getAsJsonObject("statInfo") != null);
        assertEquals(1, server.store().get("apps", 15).getAsJsonObject("statInfo").get("userCount").getAsInt());
    }

    /** Signs in, waits for the desktop (新闻, 校园地图, more) and opens the store from the "more" tile. */
    private AppListActivity openStore() {
        // The credentials are stored before startApp so the home can sign in with them as it
        // starts.
        app.getPreferenceConfig().setString("smcp_user_name_key", "student");
        app.getPreferenceConfig().setString("smcp_user_password_key", "123456");
        home = startApp(MainActivity.class);
        // Captured before follow() so the home's controller stays reachable for later pause and
        // resume steps.
        homeScreen = controller;
        await(() -> tiles() == 3);
        Folder folder = (Folder) home.findViewById(R.id.folder);
        folder.performItemClick(folder.getChildAt(2), 2, 2);
        return (AppListActivity) follow(home);
    }

    private int tiles() {
        Folder folder = (Folder) home.findViewById(R.id.folder);
        // Returns -1 while the folder has no adapter or fewer children than adapter items, so a
        // wait such as tiles() == 3 only passes once every tile is laid out. For example, an
        // adapter count of 4 with 3 children gives -1, not 3.
        return folder.getAdapter() == null || folder.getChildCount() != folder.getAdapter().getCount() ? -1 : folder.getChildCount();
    }

    /** The app ids on the student's desktop on the server. */
    private List<Long> desktop() {
        List<Long> ids = new ArrayList<>();
        // uid 1 is the account the desktop rows are filtered by; each matching row contributes its
        // appId, so duplicates would appear twice.
        server.store().find("desktops", o -> o.get("uid").getAsLong() == 1).forEach(o -> ids.add(o.get("appId").getAsLong()));
        return ids;
    }

    private static ListView list(AppListActivity store) {
        // Unwraps the pull-to-refresh view to the ListView inside it, which holds the adapter and
        // the scroll state.
        return ((PullToRefreshListView) store.findViewById(R.id.main_pull_refresh_view)).getRefreshableView();
    }

    private static BaseAdapter adapter(AppListActivity store) {
        // The ListView wraps the store's adapter in a HeaderViewListAdapter; unwrapping gives
        // positions that start at the store's own first item, which is the search and poster row.
        return (BaseAdapter) ((HeaderViewListAdapter) list(store).getAdapter()).getWrappedAdapter();
    }

    /** The names of the rows after the search and poster row (the list's shown page). */
    private static List<String> names(AppListActivity store) {
        List<String> names = new ArrayList<>();
        if (list(store).getAdapter() != null) {
            // Starts at 1 to skip the search and poster row at position 0. getView is called with
            // a null convertView, so each row is built afresh and rows off screen are read too.
            for (int i = 1; i < adapter(store).getCount(); i++) {
                names.add(((TextView) adapter(store).getView(i, null, list(store)).findViewById(R.id.app_name)).getText().toString());
            }
        }
        return names;
    }

    private static View row(AppListActivity store, String name) {
        // Index 0 in names is adapter position 1, hence the + 1. Returns null for a name that is
        // not listed, so callers that use findViewById on the result need the row to exist.
        int at = names(store).indexOf(name);
        return at < 0 ? null : adapter(store).getView(at + 1, null, list(store));
    }

    private static String label(AppListActivity store, String name) {
        View row = row(store, name);
        // Returns "" for a missing row instead of throwing, so await conditions built on label
        // keep polling until the row appears.
        return row == null ? "" : ((TextView) row.findViewById(R.id.app_install)).getText().toString();
    }

    /** The search and poster row as the list shows it. */
    private static View header(AppListActivity store) {
        ListView list = list(store);
        // The search and poster row is ListView position 1, behind one header, so subtracting the
        // first visible position gives its child index. With first visible 0 this is child 1;
        // after scrolling one row it is child 0. The row must be on screen.
        return list.getChildAt(1 - list.getFirstVisiblePosition());
    }

    /** The poster strip's pager, whose children are the posters shown. */
    private static ViewGroup poster(AppListActivity store) {
        return (ViewGroup) ((PosterView<?>) header(store).findViewById(R.id.app_poster)).getChildAt(0);
    }

    private static void search(AppListActivity store, String keyword) {
        ((EditText) header(store).findViewById(R.id.public_search_edit)).setText(keyword);
        header(store).findViewById(R.id.public_search_btn).performClick();
    }

    private static float stars(AppDetailActivity detail) {
        return ((RatingBar) detail.findViewById(R.id.value_star)).getRating();
    }

    /** Drags the list up from its end (more) or down from its start (reload) and lets go. */
    private static void pull(PullToRefreshListView ptr, boolean up) {
        ListView list = ptr.getRefreshableView();
        int way = up ? 1 : -1;
        // Scrolls 200 px per poll towards the end (up) or the start (down) until the list can
        // scroll no further that way, so the drag begins at the edge where pull-to-refresh reacts.
        await(() -> {
            list.scrollListBy(way * 200);
            return !list.canScrollVertically(way);
        });
        float y = ptr.getHeight() / 2f;
        float d = up ? -600 : 600;
        long t = SystemClock.uptimeMillis();
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
        // Down at mid-height, a move of a tenth of the distance, then the full 600 px, then up
        // there; events are 20 ms apart. Pulling up with y = 300 gives 300, 240, -300, -300.
        float[] at = { y, y + d / 10, y + d, y + d };
        for (int i = 0; i < actions.length; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], ptr.getWidth() / 2f, at[i], 0));
        }
    }
}
