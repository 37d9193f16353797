/*
 * Drives the salary screens under Robolectric and checks what they show. Each test first stores a
 * login for the user "student" with a chosen password, then opens SalaryMainActivity with a
 * deep-link Uri. It waits on the loaded text views and reads them, either directly or from list
 * rows built through the adapter. A password of "123456" leads to loaded salary data, while
 * "wrong" leads to the expired-session path.
 */
package com.belnevia.salary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import com.belnevia.zgmzdx.AppTestBase;
import com.loopj.android.http.login.LoginManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Salary from the module's start; each call logs in again through LoginManager, as the server wants a session. */
public class SalaryTest extends AppTestBase {

    @Override
    protected File dataFile() throws Exception {
        // The data file is read from the test classpath, so it must be present under the test
        // resources.
        return new File(getClass().getResource("/standin/card-salary.json").toURI());
    }

    @Test
    public void theOverviewShowsTheLatestSlipAndTheMonthTiles() {
        Activity home = open("123456");
        await(() -> text(home, R.id.salary_main_salary_num).equals("4320.00"));
        assertEquals("20140007", text(home, R.id.salary_main_user_name_text));
        assertEquals("工资卡：6222 0001", text(home, R.id.salary_main_user_card_text));
        assertEquals("2026年10月 4320.00", tile(home, R.id.salary_main_first_item));
        assertEquals("2026年9月 3520.00", tile(home, R.id.salary_main_second_item));
    }

    @Test
    public void aMonthsSlipListsTheServersItemsAndAMonthWithoutOneShowsTheEmptyText() {
        Activity home = open("123456");
        // The tile only gets a click listener once its month's data has loaded, so clicking before
        // then would open nothing.
        await(() -> home.findViewById(R.id.salary_main_first_item).hasOnClickListeners());
        home.findViewById(R.id.salary_main_first_item).performClick();
        Activity details = follow(home);
        ListView list = details.findViewById(R.id.salary_details_listview);
        // Four rows means the header row plus the three salary items that follow.
        await(() -> rows(list).size() == 4);
        assertEquals(Arrays.asList("2026年", "10", "4320.00"), rows(list).get(0));
        assertEquals(Arrays.asList(Arrays.asList("基本工资", "4000.00"), Arrays.asList("课时费", "800.00"),
                Arrays.asList("公积金", "-480.00")), rows(list).subList(1, 4));
        assertEquals(View.GONE, details.findViewById(R.id.salary_details_no_data).getVisibility());

        // Clicking the left part of the header row opens the year/month picker dialog, which is
        // then taken as the latest dialog.
        list.getAdapter().getView(0, null, list).findViewById(R.id.salary_details_left_layout).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        ((AbstractWheel) pick.findViewById(R.id.year)).setCurrentItem(2026 - 1970);
        ((AbstractWheel) pick.findViewById(R.id.month)).setCurrentItem(7);
        // The year wheel is set to index 2026 - 1970 = 56 and the month wheel to index 7, and the
        // month expected next is "08". So the year wheel counts from 1970 and the month index is
        // zero-based.
        pick.findViewById(R.id.btn_ok).performClick();
        // A single row means only the header is left, because that month has no items.
        await(() -> rows(list).size() == 1 && rows(list).get(0).get(1).equals("08"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.salary_details_no_data).getVisibility());
    }

    @Test
    public void whenLoggingInAgainFailsTheSessionTextShowsAndTheLoginScreenOpens() {
        // The wrong password makes logging in again fail, which should trigger the session toast
        // and the login redirect.
        open("wrong");
        await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("belnevia.intent.action.LOGIN", shadowOf(app).getNextStartedActivity().getAction());
    }

    private Activity open(String password) {
        LoginManager.getInstance(app).recordLoginMsg("student", password, 0);
        Intent intent = new Intent(app, SalaryMainActivity.class).setData(Uri.parse("scc://belnevia.com/salary"));
        // setup() takes the activity through create, start and resume, so its data request starts
        // here.
        controller = Robolectric.buildActivity(SalaryMainActivity.class, intent).setup();
        return controller.get();
    }

    /** The header (year, month, total) and then each item (type, amount). */
    private static List<List<String>> rows(ListView list) {
        List<List<String>> out = new ArrayList<>();
        // A null adapter yields an empty list instead of throwing, so await predicates can call
        // this before the data arrives.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView makes the adapter build a fresh row view, so earlier
            // calls don't reuse this view.
            View row = list.getAdapter().getView(i, null, list);
            out.add(i == 0 ? Arrays.asList(text(row, R.id.salary_details_year), text(row, R.id.salary_details_month),
                    text(row, R.id.salary_details_content))
                    : Arrays.asList(text(row, R.id.salary_details_item_label), text(row, R.id.salary_details_item_content)));
        }
        return out;
    }

    private static String tile(Activity home, int id) {
        View tile = home.findViewById(id);
        // An example of the result is "2026年10月 4320.00", which is the tile's date text and amount
        // joined by a space.
        return text(tile, R.id.salary_main_item_salary_data) + " " + text(tile, R.id.salary_main_item_salary_num);
    }

    private static String text(Object in, int id) {
        // Finds the view from either an Activity or a View. Any other type fails with a
        // ClassCastException.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
