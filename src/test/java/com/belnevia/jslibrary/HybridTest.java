package com.belnevia.jslibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.belnevia.decode.Decoding;
import com.belnevia.jslibrary.alarm.AlarmHelper;
import com.belnevia.jslibrary.http.HttpHelper;
import com.belnevia.sdk.model.guice.util.AppUtils;
import com.belnevia.sdk.ui.view.advance.lancher.Folder;
import com.belnevia.zgmzdx.AppTestBase;
import com.belnevia.zgmzdx.activity.MainActivity;
import com.belnevia.zgmzdx.activity.app.AppDetailActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A hybrid web app from the store: install, version, opening from its tile, and its page's bridge. */
public class HybridTest extends AppTestBase {
    private String apiUrl;

    /** With the sample package of stubs/server. */
    @Override
    protected File dataFile() {
        return new File("src/test/resources/standin/hybrid-push.json");
    }

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        apiUrl = AppUtils.getMetaString(app, "apiUrl");
        server.store().get("apps", 2).addProperty("installUrl", apiUrl + "/file/3");
    }

    @Test
    public void aPackageFromTheStoreInstallsItsVersionIsReadAndItOpensFromItsTile() throws Exception {
        MainActivity home = startApp(MainActivity.class);
        assertTrue(new File(FilePathManager.getFileJsPath(app), "jslibrary/jslibrary.js").isFile());
        Folder folder = (Folder) home.findViewById(com.belnevia.zgmzdx.R.id.folder);
        await(() -> folder.getAdapter() != null && folder.getChildCount() == 3);
        folder.performItemClick(folder.getChildAt(1), 1, 1);
        AppDetailActivity detail = (AppDetailActivity) follow(home);
        Button action = (Button) detail.findViewById(com.belnevia.zgmzdx.R.id.app_install);
        await(() -> action.getText().toString().equals(app.getString(com.belnevia.zgmzdx.R.string.market_app_download)));
        action.performClick();

        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(HybirdInstallActivity.class.getName(),
                app.getPackageManager().resolveActivity(install, 0).activityInfo.name);
        Robolectric.buildActivity(HybirdInstallActivity.class, install).setup();
        await(() -> action.getText().toString().equals(app.getString(com.belnevia.zgmzdx.R.string.market_app_open)));
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "android.intent.action.HYBIRD_INSTALL_COMPLETE".equals(i.getAction())));

        server.store().get("apps", 2).getAsJsonObject("detailInfo").addProperty("version", "1.1");
        Button update = (Button) Robolectric.buildActivity(AppDetailActivity.class, detail.getIntent()).setup().get()
                .findViewById(com.belnevia.zgmzdx.R.id.app_install);
        await(() -> update.getText().toString().equals(app.getString(com.belnevia.zgmzdx.R.string.market_app_update)));

        folder.performItemClick(folder.getChildAt(1), 1, 1);
        DetailActivity page = (DetailActivity) follow(home);
        assertEquals("file://" + FilePathManager.getFileJsAppPath(app) + "/myapp/index.html", shadowOf(page(page)).getLastLoadedUrl());
        assertEquals("便签", ((TextView) page.findViewById(R.id.detail_title)).getText().toString());
        // the app's file page reaches other files and origins only through the bridge
        assertFalse(page(page).getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(page(page).getSettings().getAllowUniversalAccessFromFileURLs());
    }

    @Test
    public void theBridgeReachesTheServerTheFilesTheSettingsTheAlarmAndTheScanner() throws Exception {
        File zip = new File(app.getCacheDir(), "myapp.zip");
        Files.write(zip.toPath(), server.store().fileBytes(3));
        Robolectric.buildActivity(HybirdInstallActivity.class, new Intent().setData(Uri.fromFile(zip))).setup();
        MainActivity home = startApp(MainActivity.class);
        Folder folder = (Folder) home.findViewById(com.belnevia.zgmzdx.R.id.folder);
        await(() -> folder.getAdapter() != null && folder.getChildCount() == 3
                && new File(FilePathManager.getFileJsAppPath(app), "myapp/index.html").isFile());
        folder.performItemClick(folder.getChildAt(1), 1, 1);
        DetailActivity page = (DetailActivity) follow(home);

        page.getJsonByGet("data/notes", "show", "get");
        awaitScript(page, Pattern.quote("javascript:show({\"data\":[{\"id\":4,\"text\":\"带上学生证\"},{\"id\":5,\"text\":\"周五前交实验报告\"}]})"));
        page.getJsonByGet("save/notes?text=%E5%80%9F%E4%B9%A6%27s", "saved", "post");
        long saved = Long.parseLong(awaitScript(page, Pattern.quote("javascript:saved('{\"data\":[{\"text\":\"借书\\u0027s\",\"id\":")
                + "(\\d+)" + Pattern.quote("}]}')")));
        assertEquals("借书's", server.store().get("hybrid.notes", saved).get("text").getAsString());
        page.getJsonByPost(HttpHelper.HEAD_URL + "data/notes", "found", "{\"text\":\"带上学生证\"}");
        awaitScript(page, Pattern.quote("javascript:found({\"data\":[{\"id\":4,\"text\":\"带上学生证\"}]})"));

        File photo = new File(app.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
        page.uploadPhoto(new String[] { photo.getPath() }, "uploaded");
        String uploaded = awaitScript(page, "javascript:uploaded\\('(\\d+)@'\\)");
        assertArrayEquals(new byte[] { 1, 2, 3 }, server.store().fileBytes(Long.parseLong(uploaded)));

        page.downLoadFile(apiUrl + "/file/" + uploaded, "docs", "photo.png", "done");
        File downloaded = new File(FilePathManager.getFileJsPath(app), "docs/photo.png");
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().endsWith("/docs"));
        assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(downloaded.toPath()));

        page.writeFile("myapp", "memo.txt", "明天八点");
        assertEquals("明天八点", page.readFile("myapp", "memo.txt"));
        page.setKeyValue("last", "4");
        assertEquals("4", page.getKeyValue("last"));

        page.openAlarmClock(9, "2031-03-04 08:30", "开会");
        List<ScheduledAlarm> alarms = pageAlarms();
        Calendar at = Calendar.getInstance();
        at.clear();
        at.set(2031, Calendar.MARCH, 4, 8, 30);
        assertEquals(at.getTimeInMillis(), alarms.get(0).triggerAtTime);
        alarms.get(0).operation.send();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("开会", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alarm_dialog_title)).getText().toString());
        page.cancelAlarm(9);
        assertTrue(pageAlarms().isEmpty());

        System.setProperty("decode.result", "ROOM-305");
        try {
            page.twoDimension("scanned");
            ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
            ActivityController<Decoding> scanner = Robolectric.buildActivity(Decoding.class, scan.intent).create();
            shadowOf(page).receiveResult(scan.intent, shadowOf(scanner.get()).getResultCode(), shadowOf(scanner.get()).getResultIntent());
            assertEquals("javascript:scanned('ROOM-305')", shadowOf(page(page)).getLastLoadedUrl());

            System.setProperty("decode.result", "Tom's room");
            page.twoDimension("scanned");
            scan = shadowOf(page).getNextStartedActivityForResult();
            scanner = Robolectric.buildActivity(Decoding.class, scan.intent).create();
            shadowOf(page).receiveResult(scan.intent, shadowOf(scanner.get()).getResultCode(), shadowOf(scanner.get()).getResultIntent());
            assertEquals("javascript:scanned('Tom\\'s room')", shadowOf(page(page)).getLastLoadedUrl());
        } finally {
            System.clearProperty("decode.result");
        }
    }

    private static WebView page(DetailActivity page) {
        return (WebView) page.findViewById(R.id.detail_webview);
    }

    /** Waits for the page to be handed a script matching the pattern; its first group, if any. */
    private static String awaitScript(DetailActivity page, String pattern) {
        Matcher m = Pattern.compile(pattern).matcher("");
        await(() -> m.reset(String.valueOf(shadowOf(page(page)).getLastLoadedUrl())).matches());
        return m.groupCount() > 0 ? m.group(1) : null;
    }

    private List<ScheduledAlarm> pageAlarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().stream()
                .filter(a -> AlarmHelper.ACTION_ALARM.equals(shadowOf(a.operation).getSavedIntent().getAction()))
                .collect(Collectors.toList());
    }
}
