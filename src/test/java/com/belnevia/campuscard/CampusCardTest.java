package com.belnevia.campuscard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import com.belnevia.zgmzdx.AppTestBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.login.LoginManager;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The campus card from the module's start; each call logs in again through LoginManager, as the server wants a session. */
public class CampusCardTest extends AppTestBase {

    @Override
    protected File dataFile() throws Exception {
        return new File(getClass().getResource("/standin/card-salary.json").toURI());
    }

    @Test
    public void theOverviewShowsTheCardItsLatestItemsAndMonthsAndTheHelpPage() throws Exception {
        Activity home = open("123456");
        // The balance text appears only once the reply has been shown, so waiting on it orders
        // every following assert after the load.
        await(() -> text(home, R.id.campus_card_main_num).equals("86.40"));
        assertEquals("卡号：880017", text(home, R.id.campus_card_user_card_text));
        assertEquals("状态：挂失", text(home, R.id.campus_card_state_text));
        LinearLayout rows = home.findViewById(R.id.campus_card_main_content_layout);
        // Ten item rows are expected. Child 0 is the November entry and child 8 an October one, so
        // the list runs across months.
        assertEquals(10, rows.getChildCount());
        assertEquals(Arrays.asList("浴室", "2026-11-20 21:00:00", "-4.00"), row(rows.getChildAt(0)));
        assertEquals(Arrays.asList("二食堂", "2026-10-09 12:00:00", "-5.50"), row(rows.getChildAt(8)));
        // tile joins a tile's date view and number view with a space. The three tiles hold
        // November, October and September in that order.
        assertEquals("2026年11月 27.80", tile(home, R.id.campus_card_main_first_item));
        assertEquals("2026年10月 55.00", tile(home, R.id.campus_card_main_second_item));
        assertEquals("2026年9月 8.00", tile(home, R.id.campus_card_main_third_item));

        home.findViewById(R.id.campus_card_help_btn).performClick();
        Activity help = follow(home);
        // getLastLoadedUrl is Robolectric's record of the WebView's last loadUrl. The help page is
        // expected on the test server's own port.
        String url = shadowOf((WebView) help.findViewById(R.id.campus_card_details_webview)).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + server.port() + "/image/3", url);
        // A real connection checks that the URL is served as HTML, not only that it was formed.
        assertTrue(((HttpURLConnection) new URL(url).openConnection()).getContentType().startsWith("text/html"));
    }

    @Test
    public void aMonthShowsTheServersTotalsAndItsItemsPageByPage() {
        Activity home = open("123456");
        // The test waits until the month tile has a click listener, so the click is not made on a
        // tile that has none yet.
        await(() -> home.findViewById(R.id.campus_card_main_second_item).hasOnClickListeners());
        home.findViewById(R.id.campus_card_main_second_item).performClick();
        Activity details = follow(home);
        PullToRefreshListView list = details.findViewById(R.id.campus_card_details_listview);
        // items counts the header at index 0, so 11 means ten items. setRefreshing then loads one
        // more item, making 12.
        await(() -> items(list).size() == 11);
        // The header reads year, month and two totals taken from the server's reply for that
        // month.
        assertEquals(Arrays.asList("2026年", "10", "100.00", "55.00"), header(list));
        assertEquals(Arrays.asList("二食堂", "2026-10-11 12:00:00", "-5.50"), items(list).get(1));
        list.setRefreshing();
        await(() -> items(list).size() == 12);
        assertEquals(Arrays.asList("充值", "2026-10-01 08:00:00", "100.00"), items(list).get(11));

        // A fresh header view from the adapter carries the click listener of its left part, which
        // opens the year and month picker.
        adapter(list).getView(0, null, list).findViewById(R.id.campus_card_details_left_layout).performClick();
        // The year wheel counts from 1970 and the month wheel from 0. Index 2026 - 1970 with index
        // 8 therefore picks September 2026, as the header asserted below shows.
        Dialog pick = ShadowDialog.getLatestDialog();
        ((AbstractWheel) pick.findViewById(R.id.year)).setCurrentItem(2026 - 1970);
        ((AbstractWheel) pick.findViewById(R.id.month)).setCurrentItem(8);
        pick.findViewById(R.id.btn_ok).performClick();
        // September has one item, so the list is the header plus one row.
        await(() -> items(list).size() == 2);
        assertEquals(Arrays.asList("2026年", "09", "0.00", "8.00"), header(list));
        assertEquals(Arrays.asList("一食堂", "2026-09-15 12:00:00", "-8.00"), items(list).get(1));
    }

    @Test
    public void whenLoggingInAgainFailsTheSessionTextShowsAndTheLoginScreenOpens() {
        // With the wrong stored password the renewal fails. The app then shows the session toast
        // and starts the login action.
        open("wrong");
        await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("belnevia.intent.action.LOGIN", shadowOf(app).getNextStartedActivity().getAction());
    }

    private Activity open(String password) {
        // The login is stored before the activity is built, so the renewal at start-up uses this
        // password.
        LoginManager.getInstance(app).recordLoginMsg("student", password, 0);
        Intent intent = new Intent(app, CampusCardMainActivity.class).setData(Uri.parse("scc://belnevia.com/ecard"));
        // setup runs the activity through create, start and resume. The controller goes into the
        // inherited field.
        controller = Robolectric.buildActivity(CampusCardMainActivity.class, intent).setup();
        return controller.get();
    }

    private static ListAdapter adapter(PullToRefreshListView list) {
        // PullToRefreshListView's inner ListView wraps the screen's adapter in a
        // HeaderViewListAdapter. The wrapped adapter is the one whose index 0 is the month header.
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    private static List<String> header(PullToRefreshListView list) {
        View top = adapter(list).getView(0, null, list);
        return Arrays.asList(text(top, R.id.campus_card_details_year), text(top, R.id.campus_card_details_month),
                text(top, R.id.campus_card_details_content), text(top, R.id.campus_card_details_out_content));
    }

    /** The rows of the list, each as its texts; row 0 is the header. */
    private static List<List<String>> items(PullToRefreshListView list) {
        List<List<String>> out = new ArrayList<>();
        ListView view = list.getRefreshableView();
        // The adapter null check lets await poll before the list has an adapter, giving an empty
        // list instead of an exception. Index 0 is added as null so indices match the adapter's.
        for (int i = 0; view.getAdapter() != null && i < adapter(list).getCount(); i++) {
            out.add(i == 0 ? null : row(adapter(list).getView(i, null, view)));
        }
        return out;
    }

    private static List<String> row(View row) {
        return Arrays.asList(text(row, R.id.campus_card_details_item_label), text(row, R.id.campus_card_details_item_time),
                text(row, R.id.campus_card_details_item_content));
    }

    private static String tile(Activity home, int id) {
        View tile = home.findViewById(id);
        return text(tile, R.id.campus_card_main_item_data) + " " + text(tile, R.id.campus_card_main_item_num);
    }

    private static String text(Object in, int id) {
        // text takes either an Activity or a View, so one reader serves whole screens and single
        // rows. The found view must be a TextView.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
