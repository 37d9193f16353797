/*
 * Drives the news and notice modules end to end from their home tiles and checks the screens
 * against the records the local server's store holds. Each test opens a tile through the base
 * class, uses await for lists and tabs that fill in asynchronously, and then taps rows, title
 * actions and links. The private helpers read the pager's tab titles, find the list inside the
 * current tab's fragment, read row titles and start a refresh in a chosen direction. The
 * subscription tests keep the list screen's controller, finish the chooser, and pause and resume
 * the list screen before checking the tabs again.
 */
package com.belnevia.zgmzdx.campus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevia.providers.DownloadManager;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.MainActivity;
import com.belnevia.zgmzdx.activity.news.NewsAggregationMainActivity;
import com.belnevia.zgmzdx.activity.notice.NoticeDetailsActivity;
import com.belnevia.zgmzdx.activity.notice.NoticeSubscribeListActivity;
import com.belnevia.zgmzdx.config.UrlConfig;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** News by source and notices by channel: lists, paging, reading with attachments, subscriptions. */
public class NewsNoticeTest extends CampusTestBase {

    /**
     * Gives the base class this class's JSON resource, found on the test classpath and turned into
     * a file through its URI.
     */
    @Override
    protected File dataFile() throws Exception {
        return new File(getClass().getResource("/standin/news-notice.json").toURI());
    }

    @Test
    public void newsListsTheDefaultSourcesNewestFirstAndPullingUpPagesOlder() {
        // A null user stores no credentials, so the news screen opens as a visitor.
        Activity news = openTile("新闻", null);
        assertTrue(news instanceof NewsAggregationMainActivity);
        // For a visitor the tabs are the two default sources, in this order; the list is read only
        // once the tabs are in place.
        await(() -> tabs(news, R.id.news_subscribe_list_pager).equals(Arrays.asList("要闻", "学术")));
        // The first page holds 15 rows: 要闻17 down to 要闻3, since 17 − 3 + 1 = 15.
        await(() -> rows(list(news, R.id.news_subscribe_fragment_listview), R.id.news_classify_list_text_title).size() == 15);
        PullToRefreshListView list = list(news, R.id.news_subscribe_fragment_listview);
        assertEquals("要闻17", rows(list, R.id.news_classify_list_text_title).get(0));
        assertEquals("要闻3", rows(list, R.id.news_classify_list_text_title).get(14));
        // Pulling from the end asks for the next, older page; only 要闻2 and 要闻1 are left, so the
        // list grows from 15 to 17 rows.
        pull(list, PullToRefreshBase.Mode.PULL_FROM_END);
        await(() -> rows(list, R.id.news_classify_list_text_title).size() == 17);
        assertEquals("要闻1", rows(list, R.id.news_classify_list_text_title).get(16));

        ((ViewPager) news.findViewById(R.id.news_subscribe_list_pager)).setCurrentItem(1);
        await(() -> rows(list(news, R.id.news_subscribe_fragment_listview), R.id.news_classify_list_text_title)
                .equals(Arrays.asList("学术讲座")));
    }

    @Test
    public void readingANewsItemCountsTheViewAndItsAttachmentIsDownloaded() throws Exception {
        // This happens before the tile is opened, so the very first fetch of the list already
        // lacks the date.
        server.store().get("news", 117).getAsJsonObject("basicInfo").remove("timePublish"); // its row and page show no date
        Activity news = openTile("新闻", null);
        // Rows are tapped by their shown title; tap waits for the text to appear, so this also
        // waits for the first page to load.
        tap(news, "要闻17");
        Activity detail = follow(news);
        await(() -> texts(detail).contains("要闻17"));
        assertEquals("要闻", ((TextView) detail.findViewById(R.id.news_text_details_label)).getText().toString());
        // Opening the item is expected to leave a view count of 18 on the server, and the info
        // line must show that same number.
        assertEquals(18, server.store().get("news", 117).getAsJsonObject("stat").get("viewCount").getAsInt());
        assertTrue(((TextView) detail.findViewById(R.id.news_text_details_info)).getText().toString().contains("18"));
        tap(detail, "校历.txt");
        // The toast confirms that the tap started a download; assertDownload then reads the
        // download provider's newest row.
        await(() -> detail.getString(R.string.news_attachment_download_hint).equals(ShadowToast.getTextOfLatestToast()));
        // The attachment url is built from the file record id 90, which is the record whose name
        // and bytes assertDownload compares.
        assertDownload(detail, "校历.txt", UrlConfig.getNewsAttachUrl(90));
        assertLinkOpens(detail, R.id.news_webview_details_content, "校历.txt");
    }

    @Test
    public void subscribingAndUnsubscribingSourcesChangesTheNewsTabs() {
        // This test logs in as a user, so subscription changes are written to the server's
        // newsSubscriptions records.
        Activity news = openTile("新闻", "student");
        // Holds the news screen's controller as it is now, so the news screen itself can be paused
        // and resumed after the sources screen closes.
        ActivityController<? extends Activity> list = controller;
        await(() -> tabs(news, R.id.news_subscribe_list_pager).equals(Arrays.asList("要闻", "学术")));
        titleAction(news);
        Activity sources = follow(news);
        await(() -> texts(sources).contains("媒体"));
        assertFalse(texts(sources).contains("旧栏目")); // offline
        tap(sources, "媒体");
        // Tapping 媒体 must produce exactly one subscription record for source 3.
        await(() -> server.store().find("newsSubscriptions", o -> o.get("sourceId").getAsLong() == 3).size() == 1);
        // Tapping the subscribed 要闻 turns it off: one record ends up with on set to false.
        tap(sources, "要闻");
        // The static sourceChoose flag is awaited as well, so the news screen is only resumed
        // after the chooser has marked the change.
        await(() -> server.store().find("newsSubscriptions", o -> !o.get("on").getAsBoolean()).size() == 1
                && NewsAggregationMainActivity.sourceChoose);
        sources.finish();
        // Pausing and then resuming brings the news screen back to the foreground before its tabs
        // are read again.
        list.pause().resume();
        // 要闻 has dropped out and 媒体 follows 学术.
        await(() -> tabs(news, R.id.news_subscribe_list_pager).equals(Arrays.asList("学术", "媒体")));
        // The first tab is now 学术, so its list shows the single lecture item.
        await(() -> rows(list(news, R.id.news_subscribe_fragment_listview), R.id.news_classify_list_text_title)
                .equals(Arrays.asList("学术讲座")));
    }

    @Test
    public void noticesListTheChannelsOnlineNoticesAndPullingUpPagesOlder() {
        Activity notices = openTile("通知公告", null);
        assertTrue(notices instanceof NoticeSubscribeListActivity);
        // A visitor sees just the one online channel as a tab.
        await(() -> tabs(notices, R.id.notice_subscribe_list_pager).equals(Arrays.asList("教务")));
        // As with news, the first page is 15 rows, from 通知17 down to 通知3.
        await(() -> rows(list(notices, R.id.notice_subscribe_item_listview), R.id.notice_classify_list_text_title).size() == 15);
        PullToRefreshListView list = list(notices, R.id.notice_subscribe_item_listview);
        assertEquals("通知17", rows(list, R.id.notice_classify_list_text_title).get(0));
        // 通知3, the last row, was created before any other notice went online: paging goes by online time
        pull(list, PullToRefreshBase.Mode.PULL_FROM_END);
        // Paging older adds the last two notices, giving 17 rows and ending with 通知1.
        await(() -> rows(list, R.id.notice_classify_list_text_title).size() == 17);
        assertEquals("通知1", rows(list, R.id.notice_classify_list_text_title).get(16));
        // Pulling from the start reloads from the newest, so the list drops back to the first page
        // of 15 rows.
        pull(list, PullToRefreshBase.Mode.PULL_FROM_START);
        await(() -> rows(list, R.id.notice_classify_list_text_title).size() == 15);
    }

    @Test
    public void aNoticeOpensFromItsRowOrDeepLinkWithItsAttachmentAndHomeReturnsHome() throws Exception {
        Activity notices = openTile("通知公告", null);
        // Held so the list screen can be paused and resumed after the detail screen's home action.
        ActivityController<? extends Activity> list = controller;
        tap(notices, "通知17");
        Activity detail = follow(notices);
        await(() -> texts(detail).contains("通知17"));
        assertEquals("教务", ((TextView) detail.findViewById(R.id.notice_text_details_label)).getText().toString());
        // Notices keep their view count under baseInfo, not under stat as news does; one read
        // leaves it at 18.
        assertEquals(18, server.store().get("announcements", 117).getAsJsonObject("baseInfo").get("viewCount").getAsInt());
        tap(detail, "考试安排.txt");
        await(() -> detail.getString(R.string.notice_attachment_download_hint).equals(ShadowToast.getTextOfLatestToast()));
        assertDownload(detail, "考试安排.txt", UrlConfig.getAnncAttachUrl(90));
        // The link in the body names its file exams.txt, unlike the attachment's title, because
        // the link check goes by the name inside the link.
        assertLinkOpens(detail, R.id.notice_webview_details_content, "exams.txt");

        // On the detail screen the title bar action goes home: the next started intent targets
        // MainActivity.
        titleAction(detail);
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // After the home tap, the list screen is expected to be finishing once it has been paused
        // and resumed.
        list.pause().resume();
        assertTrue(notices.isFinishing());

        // A VIEW intent whose path names announcement 105 is started on the list screen, which
        // forwards to that notice's detail screen.
        Activity link = Robolectric.buildActivity(NoticeSubscribeListActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("scc://belnevia.com/annc/105"))).setup().get();
        Activity linked = follow(link);
        assertTrue(linked instanceof NoticeDetailsActivity);
        // Notice 105 is the one titled 通知5.
        await(() -> texts(linked).contains("通知5"));
    }

    @Test
    public void subscribingAndUnsubscribingChannelsChangesTheNoticeTabs() {
        // Logged in, so channel choices are stored as anncSubscriptions records.
        Activity notices = openTile("通知公告", "student");
        ActivityController<? extends Activity> list = controller;
        await(() -> tabs(notices, R.id.notice_subscribe_list_pager).equals(Arrays.asList("教务")));
        titleAction(notices);
        Activity channels = follow(notices);
        // Subscribing 后勤 and unsubscribing 教务 leaves two records, awaited together with the static
        // chooseSource flag.
        tap(channels, "后勤");
        tap(channels, "教务");
        await(() -> server.store().list("anncSubscriptions").size() == 2 && NoticeSubscribeListActivity.chooseSource);
        channels.finish();
        list.pause().resume();
        // Only 后勤 remains, and its list shows its one notice.
        await(() -> tabs(notices, R.id.notice_subscribe_list_pager).equals(Arrays.asList("后勤")));
        await(() -> rows(list(notices, R.id.notice_subscribe_item_listview), R.id.notice_classify_list_text_title)
                .equals(Arrays.asList("停水通知")));

        // Subscribing all takes the online channels the grid offers, not the offline one.
        titleAction(notices);
        Activity again = follow(notices);
        // The add-all control is found by its string resource text.
        String all = again.getString(R.string.news_subscribe_add_all);
        tap(again, all);
        // The wait ends when the add-all text turns to the c000000 colour, the state this test
        // treats as the tap having taken effect.
        await(() -> view(again.getWindow().getDecorView(), all).getCurrentTextColor() == again.getColor(R.color.c000000));
        // Still two records: subscribing all covers the two online channels that are already
        // recorded.
        assertEquals(2, server.store().list("anncSubscriptions").size());
        again.finish();
        list.pause().resume();
        // Both online channels are back as tabs, 教务 first.
        await(() -> tabs(notices, R.id.notice_subscribe_list_pager).equals(Arrays.asList("教务", "后勤")));
    }

    /**
     * Page titles of the pager's adapter in page order; empty while the pager has no adapter yet.
     */
    private static List<String> tabs(Activity a, int pagerId) {
        ViewPager pager = (ViewPager) a.findViewById(pagerId);
        List<String> out = new ArrayList<>();
        // String.valueOf turns a null title into the text "null" instead of failing.
        for (int i = 0; pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
            out.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return out;
    }

    /** The list of the tab shown, or null before it is up. */
    private static PullToRefreshListView list(Activity a, int listId) {
        // The news list id selects the news pager; any other id selects the notice pager.
        ViewPager pager = (ViewPager) a.findViewById(listId == R.id.news_subscribe_fragment_listview
                ? R.id.news_subscribe_list_pager : R.id.notice_subscribe_list_pager);
        FragmentStatePagerAdapter tabs = (FragmentStatePagerAdapter) pager.getAdapter();
        // Null when there is no adapter, no tabs, or the current tab's fragment has no view yet.
        View page = tabs == null || tabs.getCount() == 0 ? null : tabs.getItem(pager.getCurrentItem()).getView();
        return page == null ? null : (PullToRefreshListView) page.findViewById(listId);
    }

    /** The titles of the list's rows, from first to last. */
    private static List<String> rows(PullToRefreshListView ptr, int titleId) {
        List<String> out = new ArrayList<>();
        ListView lv = ptr == null ? null : ptr.getRefreshableView();
        ListAdapter a = lv == null ? null : lv.getAdapter();
        // The adapter's count includes header and footer views, so rows run from the header count
        // up to the count minus footers: with 1 header, 15 items and 1 footer the count is 17 and
        // i runs from 1 to 15.
        for (int i = lv.getHeaderViewsCount(); a != null && i < a.getCount() - lv.getFooterViewsCount(); i++) {
            // Each row is built fresh with getView and no recycled view, so the text read is what
            // the adapter currently binds.
            out.add(((TextView) a.getView(i, null, lv).findViewById(titleId)).getText().toString());
        }
        return out;
    }

    /**
     * Setting the mode first decides which end the refresh works on: from the end pages older,
     * from the start reloads.
     */
    private static void pull(PullToRefreshListView list, PullToRefreshBase.Mode direction) {
        list.setCurrentMode(direction);
        list.setRefreshing();
    }

    /** Taps the body's link to a document, which is downloaded under its (decoded) name in the link and opened. */
    private void assertLinkOpens(Activity a, int bodyId, String name) {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain"); // as a device knows it
        WebView body = a.findViewById(bodyId);
        String link = "http://127.0.0.1:" + server.port() + "/file/91/";
        // The page's HTML carries the link with the plain name.
        assertTrue(shadowOf(body).getLastLoadData().data.contains(link + name));
        // WebView clients see the percent-encoded form; the opened file must still carry the
        // decoded name, because getLastPathSegment decodes it.
        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, link + Uri.encode(name)); // escaped, as a page hands it on
        // Opening happens only once the download ends, so the test waits for the started activity.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(name, open.getData().getLastPathSegment());
    }

    /** The newest download has the title and url; once it is done the app opens the whole file, saved under its name. */
    private void assertDownload(Activity a, String title, String url) throws Exception {
        // A query with no filter; the first row is taken as the newest download.
        try (Cursor c = new DownloadManager(a.getContentResolver(), a.getPackageName()).query(new DownloadManager.Query())) {
            assertTrue(c.moveToFirst());
            assertEquals(title, c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE)));
            // The raw uri column is read by name, since DownloadManager has no constant for it
            // here.
            assertEquals(url, c.getString(c.getColumnIndexOrThrow("uri")));
        }
        // After the download ends, the app starts a viewer on the saved file.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("text/plain", open.getType());
        File saved = new File(open.getData().getPath());
        // The file is saved under the name the server's file record 90 holds, not under the
        // attachment title.
        assertEquals(server.store().get("files", 90).get("name").getAsString(), saved.getName());
        // Byte-for-byte equal to what the server serves for file 90, so the whole file was
        // written.
        assertArrayEquals(server.store().fileBytes(90), Files.readAllBytes(saved.toPath()));
    }
}
