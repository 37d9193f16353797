/*
 * Checks the phone directory's name list, organisation tree, search, details and contact saving,
 * and the school profile's tiles, pages and department filter. Directory screens are read through
 * the pager's current page, which the base class's page finds only once scrolling has settled.
 * Dialing and contact saving are checked as the next started intent and as the rows inserted
 * through the content resolver.
 */
package com.belnevia.zgmzdx.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.belnevia.zgmzdx.AppTestBase;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.profiles.ProfilesDepartmentActivity;
import com.belnevia.zgmzdx.activity.yellowpage.YellowpageSearchOrganizeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** The phone directory (name list, organisation tree, search, details and contacts) and the school profile. */
public class YellowpageProfilesTest extends CampusTestBase {

    @Override
    protected File dataFile() throws Exception {
        // Resolved through AppTestBase; the absolute resource path finds the same file from any
        // class.
        return new File(AppTestBase.class.getResource("/standin/yellowpage-profiles.json").toURI());
    }

    @Test
    public void theNameListLeadsToDetailsThatDialAndSaveToTheContacts() {
        Activity main = openTile("电话黄页", null);
        // The by-name page; texts() on it covers both the group name 教务处 and its entries.
        View byName = page(main);
        await(() -> texts(byName).containsAll(Arrays.asList("教务处", "教务处办公室", "考试中心", "保卫处值班室")));
        tap(view(byName, "教务处办公室"));
        Activity details = follow(main);
        assertTrue(texts(details).containsAll(Arrays.asList("教务处办公室", "分机：101", "010-6000101", "13900000101",
                "010-6000109", "jwc@example.edu", "行政楼305", "排课、考务")));
        tap(details, "13900000101");
        // Tapping the mobile number starts a dial intent with a tel: URI.
        assertEquals("tel:13900000101", shadowOf(details).getNextStartedActivity().getDataString());

        tap(details, "保存到通讯录");
        // Saving inserts 8 rows: the raw contact first, then 7 data rows.
        await(() -> contacts(details).size() == 8);
        assertEquals(ContactsContract.RawContacts.CONTENT_URI, contacts(details).get(0).getUri());
        List<String> saved = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement row : contacts(details).subList(1, 8)) {
            ContentValues v = row.getContentValues();
            // Each data row keeps its value in data1 unless it has none, in which case data2 is
            // read.
            saved.add(v.getAsString(v.containsKey("data1") ? "data1" : "data2"));
        }
        assertEquals(Arrays.asList("教务处办公室", "010-6000101", "13900000101", "010-6000109", "jwc@example.edu", "行政楼305",
                "排课、考务"), saved);
    }

    @Test
    public void theOrganisationTreeOpensLevelByLevel() {
        Activity main = openTile("电话黄页", null);
        tap(main, "按组织查询");
        // The top level of the tree lists groups and lone entries, but not 考试中心, which sits inside
        // 教务处.
        await(() -> texts(page(main)).containsAll(Arrays.asList("教务处", "保卫处值班室")) && !texts(page(main)).contains("考试中心"));
        View tree = page(main);
        tap(view(tree, "教务处"));
        Activity office = follow(main);
        assertTrue(office instanceof YellowpageSearchOrganizeActivity);
        await(() -> texts(office).containsAll(Arrays.asList("教务处", "教务处办公室", "考试中心")));
        // The office screen opens one entry's details.
        tap(office, "考试中心");
        assertTrue(texts(follow(office)).containsAll(Arrays.asList("考试中心", "分机：102", "010-6000102")));
    }

    @Test
    public void searchFindsByNameOrNumberAndSaysWhenNothingMatches() {
        Activity main = openTile("电话黄页", null);
        titleAction(main);
        Activity search = follow(main);
        ((EditText) search.findViewById(R.id.public_search_edit)).setText("6000110");
        search.findViewById(R.id.public_search_btn).performClick();
        await(() -> texts(search).contains("保卫处值班室"));
        ((EditText) search.findViewById(R.id.public_search_edit)).setText("图书馆");
        search.findViewById(R.id.public_search_btn).performClick();
        // A search with no match shows this toast and no results.
        await(() -> "没有找到匹配的数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void profileTilesOpenTheirPageUnlessDisabled() {
        Activity main = openTile("学校概况", null);
        await(() -> texts(main).containsAll(Arrays.asList("学校简介", "百年学府", "院系介绍", "校徽")));
        // A disabled tile shows a toast and opens nothing.
        tap(main, "校徽");
        assertEquals("该栏目暂无内容", ShadowToast.getTextOfLatestToast());
        tap(main, "学校简介");
        Activity page = follow(main);
        WebView web = page.findViewById(R.id.profiles_webview);
        await(() -> shadowOf(web).getLastLoadData() != null);
        // The profile page loads the HTML stored for the tile.
        assertEquals("<p>学校创建于1912年。</p>", shadowOf(web).getLastLoadData().data);
    }

    @Test
    public void departmentsFilterAsTypedAndOpenTheirPage() {
        Activity main = openTile("学校概况", null);
        tap(main, "院系介绍");
        Activity departments = follow(main);
        assertTrue(departments instanceof ProfilesDepartmentActivity);
        await(() -> texts(departments).containsAll(Arrays.asList("计算机学院", "外国语学院", "数学学院")));
        ((EditText) departments.findViewById(R.id.public_search_edit)).setText("学");
        ((EditText) departments.findViewById(R.id.public_search_edit)).setText("外国");
        await(() -> !texts(departments).contains("计算机学院"));
        assertTrue(texts(departments).contains("外国语学院"));
        tap(departments, "外国语学院");
        WebView web = follow(departments).findViewById(R.id.profiles_webview);
        await(() -> shadowOf(web).getLastLoadData() != null);
        assertEquals("<p>外国语学院设英语专业。</p>", shadowOf(web).getLastLoadData().data);

        ((EditText) departments.findViewById(R.id.public_search_edit)).setText("");
        await(() -> texts(departments).containsAll(Arrays.asList("计算机学院", "外国语学院", "数学学院")));
    }

    /** The rows inserted into the contacts provider. */
    private static List<ShadowContentResolver.InsertStatement> contacts(Activity a) {
        // A copy of all inserts, narrowed to those whose URI authority is the contacts provider's.
        List<ShadowContentResolver.InsertStatement> rows = new ArrayList<>(shadowOf(a.getContentResolver()).getInsertStatements());
        rows.removeIf(r -> !ContactsContract.AUTHORITY.equals(r.getUri().getAuthority()));
        return rows;
    }

    /**
     * The current page of the directory's pager.
     */
    private static View page(Activity main) {
        return page((ViewPager) main.findViewById(R.id.yellowpage_subscribe_list_pager));
    }
}
