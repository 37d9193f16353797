/*
 * Robolectric tests of the timetable module, reached from the app's home tiles. Each test signs in
 * as a user seeded on the test server and drives the screens by tapping, typing and waiting.
 * server.store() serves both as seed and as check. Tests add courses to it as if changed from
 * another device, and read it back to confirm saves, copies, removals and time settings. Taps
 * target the shown text and walk up to its clickable ancestor, and click idles the main looper so
 * posted work runs before the next step.
 */
package com.belnevia.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import com.belnevia.course.login.CourseLoginActivity;
import com.belnevia.course.utils.CourseUtils;
import com.belnevia.sdk.ui.view.advance.lancher.Folder;
import com.belnevia.zgmzdx.AppTestBase;
import com.belnevia.zgmzdx.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uapp.TimeTable;

/** The timetable from its home tile, as the app's signed-in user, against the stand-in's course store. */
public class CourseTest extends AppTestBase {
    /**
     * home is set by the first open in a test and reused by later ones. The sign-in preferences
     * are written only before it exists.
     */
    private MainActivity home;

    @Override
    protected File dataFile() throws Exception {
        return new File(getClass().getResource("/standin/course.json").toURI());
    }

    /**
     * The date is computed from today on every run, so the week numbers asserted below do not
     * depend on the day the tests run.
     */
    @Before
    public void termStartedTwoMondaysAgo() {
        // student's term began two Mondays ago, so this is its week 3
        server.store().list("courseTerms").get(0).addProperty("date", LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(2).toString());
    }

    @Test
    public void loginWithCaptchaThenTimetable() {
        Activity login = open("newcomer");
        assertTrue(login instanceof CourseLoginActivity);
        // The captcha image being shown marks the login screen as ready for input.
        await(() -> login.findViewById(R.id.courseValidateImg).isShown());
        // An empty form is refused with the student-number prompt.
        click(login.findViewById(R.id.courseLogin));
        assertEquals("请输入学号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.courseUserName, "20140003");
        type(login, R.id.coursePassword, "wrong");
        type(login, R.id.courseValidate, captcha());
        click(login.findViewById(R.id.courseLogin));
        // After the refused login a captcha is shown again. captcha() is therefore read once more
        // for the next attempt.
        await(() -> "学号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> login.findViewById(R.id.courseValidateImg).isShown());

        type(login, R.id.coursePassword, "edu123");
        type(login, R.id.courseValidate, captcha());
        click(login.findViewById(R.id.courseLogin));
        // newcomer has no term on the server yet
        assertTrue(follow(follow(login)) instanceof CourseSetTermActivity);
        assertEquals(3, server.store().get("courseAccounts", 13).get("accountId").getAsLong());
    }

    @Test
    public void termSetUpOpensThatWeek() {
        Activity setTerm = open("freshman");
        assertTrue(setTerm instanceof CourseSetTermActivity);
        // Tapping "3" in the term setup marks the current week as week 3. Saving then stores the
        // term's start date on the server.
        click(waitFor(() -> find(setTerm.getWindow().getDecorView(), "3")));
        click(setTerm.findViewById(R.id.course_set_term_save_btn));
        Activity main = follow(setTerm);
        assertEquals("第3周（本周）", title(main));
        JsonObject term = server.store().find("courseTerms", t -> t.get("accountId").getAsLong() == 2).get(0);
        // The stored start is the Monday two weeks back, the same date termStartedTwoMondaysAgo
        // gives the seeded term.
        assertEquals(LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(2).toString(), term.get("date").getAsString());
        // the title's week count runs on across the new year ("now" can't be set, so it is asked directly)
        assertEquals(18, CourseUtils.getWeeks("2025-09-01", "2026-01-02"));
        // The second end date is the following Monday, so the count steps from 18 to 19 across the
        // year end.
        assertEquals(19, CourseUtils.getWeeks("2025-09-01", "2026-01-05"));
    }

    @Test
    public void seededTermTimetableAndWeekSwitch() {
        // Each weeks string holds one digit per week and each lessons string one digit per lesson.
        // Here 数据结构 covers lessons 1-4, 离散数学 lessons 2-3 and 物理实验 lessons 6-7, all on Friday.
        serverAdds("{'name':'数据结构','weeks':'1111111111111111111111111','week':'FRIDAY','lessons':'1111','classroom':'教3-301'}");
        serverAdds("{'name':'离散数学','weeks':'1111111111111111111111111','week':'FRIDAY','lessons':'0110','classroom':'教3-302'}");
        serverAdds("{'name':'物理实验','weeks':'1111111111111111111111111','week':'FRIDAY','lessons':'0000011','classroom':'实验楼1'}");
        Activity main = open("student");
        assertEquals("第3周（本周）", title(main));
        // waitFor returns null until Monday's page holds 高等数学, so the page text is used only after
        // the courses load.
        String monday = waitFor(() -> day(main, "周一").contains("高等数学") ? day(main, "周一") : null);
        assertTrue(monday, monday.contains("体育"));
        assertTrue(day(main, "周二").contains("大学英语"));
        // 离散数学 (lessons 2-3) lies inside 数据结构's row (1-4) and is listed under that row's "more"
        await(() -> day(main, "周五").contains("物理实验"));
        View more = page(main, "周五").findViewById(R.id.course_main_item_lesson_more);
        // The day's full text is the assert message, so a failure shows what was actually laid
        // out.
        assertTrue(day(main, "周五"), more.isShown());
        click(more);
        View listed = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((ListView) listed.findViewById(R.id.course_more_listview)).setSelection(1); // scrolled to the second
        // Idling lets the list lay out the selected row, so its views exist before texts reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(listed), texts(listed).contains("离散数学"));

        // The week is switched on Monday's page: a page that is built again after a switch made
        // from a far day (on a Friday: Monday, from Friday's page) is not laid out here.
        page(main, "周一");
        // Tapping the title area opens the week picker, and "4" plus OK moves to week 4.
        click(main.findViewById(R.id.course_top_middle_layout));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(waitFor(() -> find(dialog, "4")));
        click(dialog.findViewById(R.id.course_change_btn_ok));
        assertEquals("第4周（非本周）", title(main));
        // The wait lasts until 体育, seen on Monday in week 3, is gone. The returned text must then
        // still hold 高等数学.
        monday = waitFor(() -> day(main, "周一").contains("体育") ? null : day(main, "周一"));
        assertTrue(monday, monday.contains("高等数学"));

        // re-created by the system (as on a rotation), the shown day's page keeps its day, term and token
        controller.recreate();
        // controller.get() is the rebuilt activity; main now refers to the destroyed one.
        ViewPager pager = controller.get().findViewById(R.id.course_main_pager);
        // The visible page is the pager child whose left edge equals the current scroll position.
        // It must show Monday's course again after the rebuild.
        await(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX() && texts(pager.getChildAt(i)).contains("高等数学")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void updateCheckAndTermSync() {
        // The first open loads the term. The course added on the server afterwards is what the
        // second open is expected to offer to sync.
        Activity main = open("student");
        await(() -> day(main, "周二").contains("大学英语"));
        serverAdds("{'name':'线性代数','weeks':'1111111111111111111111111','week':'WEDNESDAY','lessons':'11','classroom':'教2-201'}");
        // The second open reuses home, and a dialog offering the 同步 button appears.
        Activity again = open("student");
        click(waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同步")));
        await(() -> "同步成功，课程表已是最新。".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(day(again, "周三").contains("线性代数"));

        serverAdds("{'name':'大学语文','weeks':'1111111111111111111111111','week':'THURSDAY','lessons':'0011','classroom':'文科楼101'}");
        // Sync from the top-right menu shows a dialog while it runs. The test waits for that
        // dialog to close before checking Thursday.
        click(again.findViewById(R.id.course_top_right_btn));
        click(again.findViewById(R.id.course_add_dialog_sync));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(day(again, "周四").contains("大学语文"));
    }

    @Test
    public void addEditAndRemoveACourse() {
        // from week 4 on, so this week's Friday shows its lessons 1-3 as free cells
        serverAdds("{'name':'数据结构','weeks':'0001111111111111111111111','week':'FRIDAY','lessons':'111','classroom':'教3-301'}");
        Activity main = open("student");
        click(main.findViewById(R.id.course_top_right_btn));
        click(main.findViewById(R.id.course_add_dialog_add));
        // Only the type of the started screen is checked; the taps that follow still go to main's
        // pages.
        assertTrue(follow(main) instanceof CourseAddActivity);
        // the term's courses come back after the screen opens and rebuild every day's list (and its selection)
        await(() -> day(main, "周二").contains("大学英语"));
        // Two taps on Wednesday's free lesson-1 cell open the course search for that day and
        // lesson.
        click(find(page(main, "周三"), "01"));
        click(find(page(main, "周三"), "01"));
        Activity search = follow(main);
        type(search, R.id.course_search_edit, "数值分析");
        click(search.findViewById(R.id.course_search_add_course));
        Activity add = follow(search);
        // The add screen carries over the tapped day and lesson.
        assertTrue(texts(add.getWindow().getDecorView()), texts(add.getWindow().getDecorView()).contains("周三   第1 - 1节"));
        click(add.findViewById(R.id.action_go));
        // Saving without weeks is refused before anything is sent.
        assertEquals("请选择周数", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.course_add_course_weeks_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.course_add_dialog_abtn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.course_change_btn_ok));
        type(add, R.id.course_add_course_teacher, "钱老师");
        click(add.findViewById(R.id.action_go));
        // The test polls the server until the course is stored. "1" in lessons is lesson 1 alone,
        // matching the tapped cell.
        JsonObject saved = waitFor(() -> course("数值分析"));
        assertEquals("WEDNESDAY", saved.get("week").getAsString());
        assertEquals("1", saved.get("lessons").getAsString());

        await(() -> day(main, "周三").contains("数值分析"));
        click(find(page(main, "周三"), "数值分析"));
        Activity details = follow(main);
        click(details.findViewById(R.id.action_go));
        Activity edit = follow(details);
        type(edit, R.id.course_add_course_classroom, "理科楼305");
        click(edit.findViewById(R.id.action_go));
        // The edit changes the same server record, so its classroom updates in place.
        await(() -> "理科楼305".equals(course("数值分析").get("classroom").getAsString()));

        click(details.findViewById(R.id.course_details_course_move));
        // The removal asks for confirmation first. Afterwards both the server record and the
        // Wednesday entry are gone.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        await(() -> "移除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, course("数值分析"));
        assertTrue(!day(main, "周三").contains("数值分析"));

        // a course on Friday's lesson 2, inside 数据结构's lessons 1-3 and in its weeks, asks before it is saved
        click(find(page(main, "周五"), "02"));
        click(find(page(main, "周五"), "02"));
        Activity fridaySearch = follow(main);
        type(fridaySearch, R.id.course_search_edit, "数值分析");
        click(fridaySearch.findViewById(R.id.course_search_add_course));
        Activity clash = follow(fridaySearch);
        click(clash.findViewById(R.id.course_add_course_weeks_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.course_add_dialog_abtn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.course_change_btn_ok));
        click(clash.findViewById(R.id.action_go));
        View asked = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Only the conflict question's text is checked; the question is left unanswered.
        assertTrue(texts(asked), texts(asked).contains("与现有课程冲突"));
    }

    @Test
    public void setClassTime() {
        Activity main = open("student");
        await(() -> day(main, "周二").contains("大学英语"));
        click(find(page(main, "周二"), "大学英语"));
        Activity details = follow(main);
        click(details.findViewById(R.id.course_details_course_time));
        // Start index 24 and end index 42 give the 08:00 and 09:35 asserted below, both on the
        // server record and on Tuesday's page.
        Dialog time = ShadowDialog.getLatestDialog();
        ((AbstractWheel) time.findViewById(R.id.course_time_dialog_start)).setCurrentItem(24);
        ((AbstractWheel) time.findViewById(R.id.course_change_dialog_end)).setCurrentItem(42);
        click(time.findViewById(R.id.course_time_btn_ok));
        await(() -> "时间设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("08:00-09:35", course("大学英语").get("beginTime").getAsString() + "-" + course("大学英语").get("endTime").getAsString());
        assertTrue(day(main, "周二").contains("08:00-09:35"));
    }

    @Test
    public void searchTheCatalogueAndCopy() {
        Activity main = open("student");
        await(() -> day(main, "周二").contains("大学英语"));
        // Two taps on Thursday's lesson-5 cell open the search, which already lists catalogue
        // courses before anything is typed.
        click(find(page(main, "周四"), "05"));
        click(find(page(main, "周四"), "05"));
        Activity search = follow(main);
        click(waitFor(() -> find(search.getWindow().getDecorView(), "线性代数")));
        Activity byName = follow(search);
        // copy walks up from the teacher label to the result row that holds the copy button.
        copy(waitFor(() -> find(byName.getWindow().getDecorView(), "教师：周老师")));
        await(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        // The copied course keeps the catalogue's Friday rather than the tapped Thursday.
        assertEquals("FRIDAY", course("线性代数").get("week").getAsString());
        await(() -> day(main, "周五").contains("线性代数"));

        // Typing into the earlier search screen filters its list. The copy then puts 大学语文 on the
        // server and onto Thursday.
        type(search, R.id.course_search_edit, "语文");
        copy(waitFor(() -> find(search.getWindow().getDecorView(), "教师：孙老师")));
        await(() -> course("大学语文") != null);
        await(() -> day(main, "周四").contains("大学语文"));
    }

    @Test
    public void legacyTimetableShowsADay() {
        // Tile 1 opens the older timetable screen, whose view ids come from the gcw.uapp
        // resources.
        Activity table = open("student", 1);
        TextView label = table.findViewById(gcw.uapp.R.id.txt_week);
        await(() -> label.getText().length() > 0);
        // pre is tapped until the label reads 星期日, waiting after each tap for the label to change.
        // next then moves to 星期一.
        while (!label.getText().toString().equals("星期日")) {
            String shown = label.getText().toString();
            click(table.findViewById(gcw.uapp.R.id.pre));
            await(() -> !label.getText().toString().equals(shown));
        }
        click(table.findViewById(gcw.uapp.R.id.next));
        String day = waitFor(() -> texts(table.getWindow().getDecorView()).contains("星期一") ? texts(table.getWindow().getDecorView()) : null);
        // Each lesson appears as 第n节 followed by name and room, in texts' "|"-joined form.
        assertTrue(day, day.contains("第1节|高等数学 教1-101|第2节|高等数学 教1-101|第3节|体育 体育馆|"));
    }

    /** The course now on the server in student's timetable by that name (null if none). */
    private JsonObject course(String name) {
        // The match is on the exact name and on accountId 1, which serverAdds also stamps.
        List<JsonObject> hits = server.store().find("userCourses", c -> c.get("name").getAsString().equals(name) && c.get("accountId").getAsLong() == 1);
        return hits.isEmpty() ? null : hits.get(0);
    }

    /** A course of student's term changed on the server meanwhile (from another device). */
    private void serverAdds(String json) {
        JsonObject c = JsonParser.parseString(json).getAsJsonObject();
        // These fields place the course in year 2026, term 1 of account 1, and updateAt records
        // the time it was added.
        c.addProperty("accountId", 1);
        c.addProperty("year", "2026");
        c.addProperty("term", "1");
        c.addProperty("isSysData", false);
        c.addProperty("updateAt", System.currentTimeMillis());
        server.store().save("userCourses", c);
    }

    private static String title(Activity main) {
        return ((TextView) main.findViewById(R.id.course_main_title_hint)).getText().toString();
    }

    private static String day(Activity main, String tab) {
        return texts(page(main, tab));
    }

    /** Taps the weekday's tab and gives its page. */
    private static View page(Activity main, String tab) {
        click(find(main.findViewById(R.id.course_main_indicator), tab));
        ViewPager pager = main.findViewById(R.id.course_main_pager);
        // The page is the view of the fragment that the adapter's getItem returns for the current
        // item.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Signs in to the app as user and opens the home screen's tile (0 = the timetable) up to the screen it routes to. */
    private Activity open(String user, int tile) {
        if (home == null) {
            // The user name and password are set before the app starts; the USER_NAME line below
            // covers the other preference.
            app.getPreferenceConfig().setString("smcp_user_name_key", user);
            app.getPreferenceConfig().setString("smcp_user_password_key", "123456");
            // as the user's earlier sign-in left it (the start-up's silent sign-in doesn't write it)
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("USER_NAME", user).commit();
            home = startApp(MainActivity.class);
        }
        Folder tiles = (Folder) home.findViewById(com.belnevia.zgmzdx.R.id.folder);
        // The wait lasts until the folder has a child at the tile's index.
        await(() -> tiles.getChildCount() > tile);
        // The tile index is passed as the position and as the id.
        tiles.performItemClick(tiles.getChildAt(tile), tile, tile);
        Activity opened = follow(home);
        // CourseSplashActivity forwards to another screen, so open skips it and returns the screen
        // it started.
        return opened instanceof CourseSplashActivity ? follow(opened) : opened;
    }

    private Activity open(String user) {
        return open(user, 0);
    }

    /** The code the captcha image shows. */
    private String captcha() {
        // The code is read from the server's store, not from the image.
        return server.store().list("courseCaptchas").get(0).get("code").getAsString();
    }

    /** Waits (see await) until done gives a value, and gives it. */
    @SuppressWarnings("unchecked")
    private static <T> T waitFor(Supplier<T> done) {
        // A one-element array carries the value out of the lambda, which may only capture
        // effectively final locals.
        Object[] value = new Object[1];
        await(() -> (value[0] = done.get()) != null);
        return (T) value[0];
    }

    private static void type(Activity a, int id, String text) {
        EditText edit = a.findViewById(id);
        edit.requestFocus();
        shadowOf(a).setCurrentFocus(edit); // Robolectric's getCurrentFocus only knows what is set here
        edit.setText(text);
    }

    /** Taps v (a tap on a label lands on the clickable row or button around it). */
    private static void click(View v) {
        // This walks to the nearest clickable ancestor and asserts that performClick reports a
        // handled click.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        assertTrue(v.performClick());
        // Idling the main looper runs the work the click posted before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the copy button of the search result that shows label. */
    private static void copy(View label) {
        // This walks up until an ancestor contains the copy button, which is the result's row.
        while (label.findViewById(R.id.course_search_item_copy) == null) {
            label = (View) label.getParent();
        }
        click(label.findViewById(R.id.course_search_item_copy));
    }

    /** The shown view under root whose text is text. */
    private static View find(View root, String text) {
        // Hidden views are skipped and the search is depth-first, so the first shown match in
        // child order wins.
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The texts of the shown views under root, joined with "|". */
    private static String texts(View root) {
        StringBuilder out = new StringBuilder();
        // Only shown TextViews count, so the joined text reflects what is visible.
        if (root.isShown() && root instanceof TextView) {
            out.append(((TextView) root).getText()).append('|');
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out.toString();
    }
}
