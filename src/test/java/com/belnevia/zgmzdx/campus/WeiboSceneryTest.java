/*
 * Exercises the campus Weibo feed and account chooser, and the scenery module's collage, hot and
 * latest lists, photo screen and upload, through the base class's tile and tap helpers. Feed posts
 * are read as the HTML each row's WebView was last loaded with, and photo order is read from the
 * IMAGES list the more screen hands to the photo screen when its first photo is tapped. Opening
 * the collage stores its private Timer in a field, which the @After method cancels once the test
 * ends. Server effects, such as view and like counts, subscriptions and uploaded records, are
 * checked in the server's store.
 */
package com.belnevia.zgmzdx.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belnevia.scc.api.open.campusView.TImageView;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.common.WebViewActivity;
import com.belnevia.zgmzdx.activity.scenery.CampusSceneryDetailsActivity;
import com.belnevia.zgmzdx.activity.scenery.CampusSceneryShowActivity;
import com.belnevia.zgmzdx.activity.weibo.WeiboSubscribeListActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Campus Weibo feed and accounts; scenery collage, hot and latest, a photo's likes and views, upload. */
public class WeiboSceneryTest extends CampusTestBase {

    @Override
    protected File dataFile() throws Exception {
        return new File(getClass().getResource("/standin/weibo-scenery.json").toURI());
    }

    @Test
    public void theFeedShowsTheDefaultAccountsPostsNewestFirstPagesOlderAndOpensLinks() {
        // A visitor's feed shows the default accounts' posts.
        Activity feed = openTile("校园微博", null);
        assertTrue(feed instanceof WeiboSubscribeListActivity);
        PullToRefreshListView list = (PullToRefreshListView) feed.findViewById(R.id.weibo_subscribe_listview);
        await(() -> posts(list).size() == 15);
        // Only the start is compared because a post's HTML can hold more than its text; the first
        // post is the one carrying the link checked below.
        assertTrue(posts(list).get(0).startsWith("官微17"));
        assertEquals("官微3", posts(list).get(14));
        // Pulling from the end loads the older posts 官微2 and 官微1, taking the feed from 15 to 17.
        list.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_END);
        list.setRefreshing();
        await(() -> posts(list).size() == 17);
        assertEquals("官微1", posts(list).get(16));

        // row() builds the first post's view fresh, and its WebView holds the HTML that row was
        // loaded with.
        WebView post = (WebView) row(list, 0).findViewById(R.id.weibo_webview_content);
        String link = "http://127.0.0.1:" + server.port() + "/campus";
        assertTrue(shadowOf(post).getLastLoadData().data.contains(link));
        // Handing the link to the row's WebViewClient is how a tap on a link reaches the app; it
        // must open WebViewActivity with the link as its url extra.
        shadowOf(post).getWebViewClient().shouldOverrideUrlLoading(post, link);
        Intent web = shadowOf(feed).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(link, web.getStringExtra("url"));
    }

    @Test
    public void subscribingAndUnsubscribingAccountsChangesTheFeed() {
        Activity feed = openTile("校园微博", "student");
        // The feed screen's controller, kept to pause and resume it once the accounts screen is
        // finished.
        ActivityController<? extends Activity> feedScreen = controller;
        PullToRefreshListView list = (PullToRefreshListView) feed.findViewById(R.id.weibo_subscribe_listview);
        await(() -> posts(list).size() == 15);
        titleAction(feed);
        Activity accounts = follow(feed);
        await(() -> texts(accounts).containsAll(Arrays.asList("校园官微", "青春校园")));
        // The account 已删除 must not be offered.
        assertTrue(!texts(accounts).contains("已删除"));
        // Subscribing 青春校园 and unsubscribing 校园官微 leaves two records, awaited together with the
        // static sourceChoose flag.
        tap(accounts, "青春校园");
        tap(accounts, "校园官微");
        await(() -> server.store().list("weiboSubscriptions").size() == 2 && WeiboSubscribeListActivity.sourceChoose);
        accounts.finish();
        feedScreen.pause().resume();
        // After resuming, the feed holds only the one post from the remaining subscription.
        await(() -> posts(list).equals(Arrays.asList("团委活动")));
    }

    @Test
    public void theCollageShowsTheHottestPhotosAndHotAndLatestListThemInTheirOrder() throws Exception {
        Activity collage = collage(null);
        ImageView first = (ImageView) collage.findViewById(R.id.campus_scenery_show_img11);
        // The first collage tile is awaited until its drawable is a bitmap of 48 by 64 pixels.
        await(() -> bitmap(first) != null && bitmap(first).getWidth() == 48 && bitmap(first).getHeight() == 64);

        collage.findViewById(R.id.campus_scenery_more_btn).performClick();
        Activity more = follow(collage);
        // The more screen opens on the hot order.
        assertEquals(Arrays.asList("图书馆", "樱花", "南湖"), opened(more));
        // Switching to latest reorders the same three photos.
        more.findViewById(R.id.campus_scenery_more_new_text).performClick();
        await(() -> opened(more).equals(Arrays.asList("樱花", "南湖", "图书馆")));
    }

    @Test
    public void viewingAndLikingAPhotoCountsOnTheServer() {
        Activity more = openMore();
        // tapPhoto makes the more screen start the photo screen; the next line takes that started
        // intent.
        tapPhoto(more);
        // A real start hands the photo screen copies of the photos (the intent goes through a Parcel).
        Parcel parcel = Parcel.obtain();
        shadowOf(more).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Built from the intent read back out of the Parcel, so the photo screen gets copies, not
        // the more screen's objects.
        Activity photo = Robolectric.buildActivity(CampusSceneryDetailsActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        // Opening photo record 2 is expected to bring its view count to 4.
        await(() -> server.store().get("imageViews", 2).get("viewCount").getAsInt() == 4);
        Button love = (Button) photo.findViewById(R.id.campus_scenery_details_love_btn);
        assertEquals("9", love.getText().toString());
        // The like button toggles: the first click takes 9 to 10, the second takes it back to 9,
        // and each time the server's favoriteCount matches the label.
        love.performClick();
        await(() -> "10".equals(love.getText().toString()));
        assertEquals(10, server.store().get("imageViews", 2).get("favoriteCount").getAsInt());
        love.performClick();
        await(() -> "9".equals(love.getText().toString()));
        assertEquals(9, server.store().get("imageViews", 2).get("favoriteCount").getAsInt());

        ((android.support.v4.view.ViewPager) photo.findViewById(R.id.viewPager)).setCurrentItem(1);
        await(() -> server.store().get("imageViews", 3).get("viewCount").getAsInt() == 21);
    }

    @Test
    public void anUploadedPhotoIsFirstInLatest() throws Exception {
        // Logged in, so the upload is recorded with an uploader.
        Activity more = openMore();
        titleAction(more);
        // The title action offers the upload choices; button2 starts the picker for a result.
        more.findViewById(R.id.button2).performClick();
        Intent pick = shadowOf(more).getNextStartedActivityForResult().intent;
        File picked = new File(more.getCacheDir(), "picked.wbmp");
        Files.write(picked.toPath(), new byte[] { 0, 0, 16, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
        // Returns the written file as the picker's result, which starts the add screen.
        shadowOf(more).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Activity add = follow(more);
        add.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        add.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(add.isFinishing()); // the back key asks first
        // The negative button closes the dialog and keeps the add screen open.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_widget_dialog_negativeButton).performClick();
        ((EditText) add.findViewById(R.id.campus_scenery_add_desc)).setText("操场日落");
        ((EditText) add.findViewById(R.id.campus_scenery_add_loca)).setText("东区操场");
        add.findViewById(R.id.campus_scenery_add_ok_btn).performClick();
        // After a successful upload the screen shows this toast and finishes.
        await(() -> "上传成功,请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isFinishing());
        // The new upload is the fourth imageViews record, at index 3.
        JsonObject created = server.store().list("imageViews").get(3);
        assertEquals("小明", created.get("uploader").getAsString());
        assertTrue(server.store().fileBytes(created.get("imageId").getAsLong()).length > 0);
        // The record is read as a TImageView so the stored width and height can be compared: 16
        // and 8.
        TImageView photo = server.store().as(created, TImageView.class);
        assertEquals(16, (int) photo.getImageWidth());
        assertEquals(8, (int) photo.getImageHeigth());

        // The upload must come first in the latest order.
        more.findViewById(R.id.campus_scenery_more_new_text).performClick();
        await(() -> opened(more).get(0).equals("操场日落"));
    }

    /**
     * Opens the more screen as a logged-in user.
     */
    private Activity openMore() {
        Activity collage = collage("student");
        collage.findViewById(R.id.campus_scenery_more_btn).performClick();
        return follow(collage);
    }

    /** The photos in the order the photo screen gets them on tapping the first one. */
    @SuppressWarnings("unchecked")
    private static List<String> opened(Activity more) {
        // The list must have its adapter before tapPhoto looks at it.
        await(() -> ((ListView) more.findViewById(R.id.campus_scenery_more_listview_left)).getAdapter() != null);
        tapPhoto(more);
        List<String> out = new ArrayList<>();
        // Each call takes the next started intent, so each call needs a fresh tap.
        for (TImageView v : (List<TImageView>) shadowOf(more).getNextStartedActivity().getSerializableExtra("IMAGES")) {
            out.add(v.getDescription());
        }
        return out;
    }

    /**
     * The first photo of the left column is tapped through a freshly built row view, whose image
     * carries the click listener.
     */
    private static void tapPhoto(Activity more) {
        ListView left = (ListView) more.findViewById(R.id.campus_scenery_more_listview_left);
        await(() -> left.getAdapter() != null && left.getAdapter().getCount() > 0);
        left.getAdapter().getView(0, null, left).findViewById(R.id.campus_sencery_show_more_img).performClick();
    }

    /**
     * Null until the ImageView holds a bitmap drawable.
     */
    private static Bitmap bitmap(ImageView v) {
        Drawable d = v.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /**
     * i counts posts; the header count is added so i 0 is the first post, not a header.
     */
    private static View row(PullToRefreshListView ptr, int i) {
        ListView lv = ptr.getRefreshableView();
        return lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
    }

    /** The text of each post shown, from first to last. */
    private static List<String> posts(PullToRefreshListView ptr) {
        ListView lv = ptr.getRefreshableView();
        ListAdapter a = lv.getAdapter();
        List<String> out = new ArrayList<>();
        // Empty while there is no adapter or the list isn't shown; otherwise the count less
        // headers and footers, e.g. a count of 17 with 1 header and 1 footer gives 15 posts.
        for (int i = 0; a != null && ptr.isShown() && i < a.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount(); i++) {
            out.add(shadowOf((WebView) row(ptr, i).findViewById(R.id.weibo_webview_content)).getLastLoadData().data);
        }
        return out;
    }

    /** Opens the collage; its picture timer is stopped after the test, as the screen never stops it. */
    private Activity collage(String user) {
        Activity collage = openTile("校园风光", user);
        assertTrue(collage instanceof CampusSceneryShowActivity);
        try {
            // The screen keeps its Timer in a private field, so reflection is the only way to
            // reach it.
            Field timer = CampusSceneryShowActivity.class.getDeclaredField("timer");
            timer.setAccessible(true);
            collageTimer = (Timer) timer.get(collage);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test.
            throw new AssertionError(e);
        }
        return collage;
    }

    /**
     * Stays null in tests that never open the collage.
     */
    private Timer collageTimer;

    @After
    public void stopCollageTimer() {
        // Without this guard the @After would fail for tests that never opened the collage.
        if (collageTimer != null) {
            collageTimer.cancel();
        }
    }
}
