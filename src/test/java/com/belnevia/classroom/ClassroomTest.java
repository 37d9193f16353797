package com.belnevia.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import com.belnevia.classroom.entity.TBuildingDatas;
import com.belnevia.zgmzdx.AppTestBase;
import com.google.gson.Gson;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Free classrooms from the module's start on seeded rooms busy on Mondays; queries ask for the coming Monday. */
public class ClassroomTest extends AppTestBase {
    /**
     * Counts the days from today to the coming Monday, giving 0 when today is Monday. getValue
     * runs from 1 for Monday to 7 for Sunday, so a Wednesday gives (8 - 3) % 7 = 5 and a Monday
     * gives 7 % 7 = 0.
     */
    private static final int MONDAY = (8 - LocalDate.now().getDayOfWeek().getValue()) % 7;

    @Override
    protected File dataFile() throws Exception {
        return new File(getClass().getResource("/standin/classroom.json").toURI());
    }

    @Test
    public void theSetQueryGivesEachBuildingsFreeRoomCountAndItsRooms() {
        // With no stored last query, the splash screen leads on to the settings screen.
        Activity setting = follow(open());
        setting.findViewById(R.id.classroom_setting_search_btn).performClick();
        // Search is refused first for the missing campus; the missing time is checked only after a
        // campus is chosen.
        assertEquals("请选择校区", ShadowToast.getTextOfLatestToast());
        setting.findViewById(R.id.classroom_setting_area_layout).performClick();
        // dialog waits until a dialog is actually showing, because the picker may appear only
        // after the click's posted work runs.
        Dialog campus = dialog();
        ((AbstractWheel) campus.findViewById(R.id.classroom_single_wheelview)).setCurrentItem(0);
        campus.findViewById(R.id.classroom_single_btn_ok).performClick();
        setting.findViewById(R.id.classroom_setting_search_btn).performClick();
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        setting.findViewById(R.id.classroom_setting_time_layout).performClick();
        // The date wheel is set to the coming Monday's index and the end wheel to index 1. The
        // start wheel is left as shown.
        Dialog time = dialog();
        ((AbstractWheel) time.findViewById(R.id.classroom_time_dialog_dates)).setCurrentItem(MONDAY);
        ((AbstractWheel) time.findViewById(R.id.classroom_change_dialog_end)).setCurrentItem(1);
        time.findViewById(R.id.classroom_time_btn_ok).performClick();
        setting.findViewById(R.id.classroom_setting_search_btn).performClick();

        Activity main = follow(setting);
        AdapterView<?> grid = main.findViewById(R.id.classroom_main_gridview);
        // Each label is the building name followed by its free-room count. For the chosen lessons,
        // the first building has two free rooms and the second none.
        await(() -> labels(grid).equals(Arrays.asList("一教(2)", "二教(0)")));
        // Slot index 2 is lesson 3. The counts change with it, so the grid follows the selected
        // lesson.
        tapLesson(main, 2);
        await(() -> labels(grid).equals(Arrays.asList("一教(1)", "二教(0)")));
        // getView builds a fresh item view, and clicking it runs that item's listener, which opens
        // the building's rooms.
        grid.getAdapter().getView(0, null, grid).performClick();
        Activity rooms = follow(main);
        AdapterView<?> names = rooms.findViewById(R.id.classroom_main_gridview);
        await(() -> labels(names).equals(Arrays.asList("101")));
        // The rooms screen title carries the same count as the grid label it was opened from.
        assertEquals("一教(1)", ((TextView) rooms.findViewById(R.id.classroom_name)).getText().toString());
    }

    @Test
    public void theLastQueryResumesWithTheBuildingsFreeRoomsOrTheEmptyState() {
        // The last query is written with Gson under "classroom_setting_class" before the splash
        // starts, so start-up resumes it instead of asking.
        TBuildingDatas last = new TBuildingDatas();
        last.setToken("default_classroom_user");
        last.setCampusId("1");
        last.setCampusName("东校区");
        last.setBuildingId("11");
        last.setBuildingName("一教");
        last.setLessongStart(1);
        last.setLessonEnd(2);
        last.setDateIndex(MONDAY);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("classroom_setting_class", new Gson().toJson(last)).commit();
        Activity rooms = follow(open());
        AdapterView<?> names = rooms.findViewById(R.id.classroom_main_gridview);
        // The seeded rooms are busy in different Monday slots. Lessons 1-2 leave 102 and 103 free,
        // while tapping slot 2 leaves only 101.
        await(() -> labels(names).equals(Arrays.asList("102", "103")));
        tapLesson(rooms, 2);
        await(() -> labels(names).equals(Arrays.asList("101")));
        // Slot 0 is lesson 1, which leaves no free room. The empty layout shows and the title
        // count drops to 0.
        tapLesson(rooms, 0);
        View empty = rooms.findViewById(R.id.classroom_main_empty_layout);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("一教(0)", ((TextView) rooms.findViewById(R.id.classroom_name)).getText().toString());
    }

    private Activity open() {
        Intent intent = new Intent(app, ClassroomSplashActivity.class).setData(Uri.parse("scc://belnevia.com/classroom"));
        controller = Robolectric.buildActivity(ClassroomSplashActivity.class, intent).setup();
        return controller.get();
    }

    private static Dialog dialog() {
        // Checking isShowing skips a latest dialog that was already dismissed.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps lesson slot i (0 = lesson 1) of the screen's lesson strip. */
    private static void tapLesson(Activity screen, int i) {
        ListView strip = screen.findViewById(R.id.classroom_main_listview);
        // The click goes to the lesson label inside the slot's item view, which is where the
        // listener sits.
        strip.getAdapter().getView(i, null, strip).findViewById(R.id.classroom_lesson_label).performClick();
    }

    private static List<String> labels(AdapterView<?> grid) {
        List<String> out = new ArrayList<>();
        // Visibility is part of the loop condition, so a hidden grid reads as an empty list, for
        // example while the empty state shows.
        for (int i = 0; grid.getVisibility() == View.VISIBLE && grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            out.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.classroom_item_label)).getText().toString());
        }
        return out;
    }
}
