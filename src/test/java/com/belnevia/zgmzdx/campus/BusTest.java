package com.belnevia.zgmzdx.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.RatingBar;

import com.baidu.mapapi.map.GraphicsOverlay;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayItem;
import com.belnevia.zgmzdx.AppTestBase;
import com.belnevia.zgmzdx.R;
import com.belnevia.zgmzdx.activity.MainActivity;
import com.belnevia.zgmzdx.activity.bus.adapter.BusMainAdapter;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The campus bus from its home tile: search, weekday lists, map, collect, booking, ratings, rental, my services, driver duty. */
public class BusTest extends CampusTestBase {

    @Override
    protected File dataFile() throws Exception {
        // Resolved from the classpath; a missing resource makes toURI throw a
        // NullPointerException.
        return new File(AppTestBase.class.getResource("/standin/bus.json").toURI());
    }

    @Test
    public void searchSuggestsStationsAndListsTheLinesThatStopThere() {
        Activity main = openTile("校车", null);
        ((EditText) main.findViewById(R.id.public_search_edit)).setText("图书");
        tap(main, "图书馆");
        Activity found = follow(main);
        await(() -> lines(found).equals(Arrays.asList("1号线")));

        // an index without directions lists the search box, then the footer, and typing still asks for suggestions
        List<String> typed = new ArrayList<>();
        // Built with a null index and a callback that records suggestion requests; searchBusLine
        // stays empty because only suggestions are checked.
        BusMainAdapter none = new BusMainAdapter(main, null, new BusMainAdapter.IBusMain() {
            @Override
            public void searchBusLine(String searchText) {
            }

            @Override
            public void searchSuggest(String searchText) {
                typed.add(searchText);
            }
        });
        ((EditText) none.getView(0, null, null).findViewById(R.id.public_search_edit)).setText("图");
        // Exactly one suggestion request, carrying the single typed character.
        assertEquals(Arrays.asList("图"), typed);
        assertNotNull(none.getView(1, null, null).findViewById(R.id.bus_main_show_text));
    }

    @Test
    public void aDirectionListsItsLinesByWeekdayByTimeOrDistance() {
        // the user stands between the stops of line 2, 2.1 km from line 4's nearest stop and 3.5 km from line 1's
        System.setProperty("baidu.location.lat", "39.955");
        System.setProperty("baidu.location.lng", "116.455");
        // The position is set before direction() starts the screens, and the finally block clears
        // it even when an await fails.
        try {
            Activity lines = direction(null);
            await(() -> !lines(lines).isEmpty()); // today's page first, so it can't take the pager back after the tap
            tap(lines, "周三");
            await(() -> lines(lines).equals(Arrays.asList("2号线", "1号线")));
            tap(lines, "周日");
            await(() -> lines(lines).equals(Arrays.asList("4号线", "2号线", "1号线")));
            tap(lines, "按距离");
            await(() -> lines(lines).equals(Arrays.asList("2号线", "4号线", "1号线")));
            tap(lines, "周三");
            await(() -> lines(lines).equals(Arrays.asList("2号线", "1号线")));
        } finally {
            System.clearProperty("baidu.location.lat");
            System.clearProperty("baidu.location.lng");
        }
    }

    @Test
    public void theMapShowsEachLinesRouteStationsAndBusForTheWeekday() {
        Activity lines = direction(null);
        await(() -> lines(lines).size() >= 2);
        titleAction(lines);
        MapView map = lines.findViewById(R.id.bus_lines_mapView);
        await(() -> !markers(map).isEmpty()); // the shown weekday's map first, so it can't come back after Sunday's
        tap(lines, "周日");
        await(() -> markers(map).equals(Arrays.asList("", "1", "1", "1", "1", "2", "2", "2", "4", "4", "4")));
        assertEquals(4, map.getOverlays().stream().filter(o -> o instanceof GraphicsOverlay).count());
        tap(lines, "周三");
        await(() -> markers(map).equals(Arrays.asList("", "1", "1", "1", "1", "2", "2", "2")));

        // a station without a latitude gets no marker and no route to it; the rest of the map is drawn
        server.store().get("busLines", 4).getAsJsonArray("stations").get(1).getAsJsonObject().remove("latitude");
        tap(lines, "周日");
        await(() -> markers(map).equals(Arrays.asList("", "1", "1", "1", "1", "2", "2", "2", "4", "4")));
        // One GraphicsOverlay fewer than before (4 to 3) once the station has no latitude.
        assertEquals(3, map.getOverlays().stream().filter(o -> o instanceof GraphicsOverlay).count());
    }

    @Test
    public void aLineIsCollectedAndUncollectedAndTheHomeButtonGoesHome() {
        Activity details = line(direction("student"), "1号线");
        tap(details, "收藏线路");
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, collections(1));
        tap(details, "取消收藏");
        await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, collections(1));
        titleAction(details);
        assertEquals(MainActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookingASeatLowersTheSeatsLeftAndASecondBookingIsRefused() {
        // The line starts with 2 seats left. The first booking succeeds; the second, through the
        // same steps, is refused with its own toast. Seats drop to 1 only once, and the server
        // ends with two reservations for account 1.
        Activity details = line(direction("student"), "1号线");
        await(() -> texts(details).contains("座位：2"));
        for (String answer : new String[] { "预约成功", "您已预约过该班次" }) {
            tap(details, "预约");
            // The week option appears only after 预约 is tapped, so the loop waits for it before
            // clicking.
            await(() -> details.findViewById(R.id.bus_line_reservation_week).isShown());
            details.findViewById(R.id.bus_line_reservation_week).performClick();
            tap(details, "确定");
            await(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
        }
        await(() -> texts(details).contains("座位：1"));
        assertEquals(2, server.store().find("busReservations", r -> r.get("accountId").getAsLong() == 1).size());
    }

    @Test
    public void aRatingIsListedAndChangesTheLinesAverage() {
        Activity lines = direction("student");
        Activity details = line(lines, "1号线");
        await(() -> rating(details) == 5f);
        tap(details, "评价(2)");
        Activity ratings = follow(details);
        // Kept before the edit screen opens, so the ratings screen can be paused and resumed
        // afterwards to reload its list.
        ActivityController<? extends Activity> ratingsScreen = controller;
        await(() -> texts(ratings).containsAll(Arrays.asList("共2条评价", "车内干净", "准时")));
        tap(ratings, "我要评价");
        Activity edit = follow(ratings);
        titleAction(edit);
        // The empty text is refused at once with a toast, before any rating or text is entered.
        assertEquals("评价内容不能为空", ShadowToast.getTextOfLatestToast());
        ((RatingBar) edit.findViewById(R.id.bus_line_assess_rating)).setRating(1);
        ((EditText) edit.findViewById(R.id.bus_line_assess_edit)).setText("太挤了");
        titleAction(edit);
        await(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()) && edit.isFinishing());
        ratingsScreen.pause().resume();
        await(() -> texts(ratings).containsAll(Arrays.asList("共3条评价", "太挤了")));
        Activity again = line(lines, "1号线");
        await(() -> rating(again) == 3f);
    }

    @Test
    public void theRentalListShowsTheCarsAndDialsTheRentalNumber() {
        Activity main = openTile("校车", null);
        tap(main, "租车服务");
        Activity cars = follow(main);
        await(() -> texts(cars).containsAll(Arrays.asList("大型客车", "京A·Z1001 / 宇通", "座位：49", "中型客车")));
        tap(cars, "租车电话：010-88880099");
        assertEquals("tel:010-88880099", shadowOf(cars).getNextStartedActivity().getDataString());
    }

    @Test
    public void myServicesListMyBookingsWithDetailsMyCollectionsAndMyRatings() {
        Activity main = openTile("校车", "student");
        await(() -> texts(main).contains("本部→新校区"));
        titleAction(main);
        Activity mine = follow(main);
        ViewPager pager = mine.findViewById(R.id.bus_of_my_service_list_pager);
        await(() -> texts(page(pager)).containsAll(Arrays.asList("1号线", "上车站点：图书馆")));
        tap(view(page(pager), "1号线"));
        Activity booking = follow(mine);
        await(() -> texts(booking).containsAll(Arrays.asList("1号线", "已预约", "京A1001 / 张师傅")));
        tap(mine, "我的收藏");
        await(() -> texts(page(pager)).contains("2号线"));
        tap(mine, "我的评价");
        await(() -> texts(page(pager)).contains("准时") && !texts(page(pager)).contains("车内干净"));
    }

    @Test
    public void onDutyTheDriversPositionReachesTheServer() {
        System.setProperty("baidu.location.lat", "39.9123");
        System.setProperty("baidu.location.lng", "116.4234");
        try {
            Activity duty = openTile("司机服务", "driver");
            tap(duty, "1号线");
            follow(duty);
            // Compared exactly; the assert below also uses a delta of 0, so the stored values must
            // equal the set ones.
            await(() -> server.store().get("busLines", 1).get("latitude").getAsDouble() == 39.9123);
            assertEquals(116.4234, server.store().get("busLines", 1).get("longtitude").getAsDouble(), 0);
        } finally {
            System.clearProperty("baidu.location.lat");
            System.clearProperty("baidu.location.lng");
        }
    }

    /** The bus home, then the lines of the first direction. */
    private Activity direction(String user) {
        Activity main = openTile("校车", user);
        // The first direction is opened by the text of its row.
        tap(main, "本部→新校区");
        return follow(main);
    }

    /** Taps the line in the weekday list shown and opens its details. */
    private Activity line(Activity lines, String name) {
        // Waits for the row on the pager's current page, which fills after the screen opens,
        // before tapping it.
        await(() -> view(page(lines.findViewById(R.id.bus_details_list_pager)), name) != null);
        tap(view(page(lines.findViewById(R.id.bus_details_list_pager)), name));
        return follow(lines);
    }

    /** The line's rating in its details (-1 until the line has come back from the server and is shown). */
    private static float rating(Activity details) {
        RatingBar bar = details.findViewById(R.id.bus_line_details_rating);
        // -1 while the rating bar is missing, so waits such as rating(details) == 5f keep polling
        // until the details are shown.
        return bar == null ? -1 : bar.getRating();
    }

    /** The line names of the weekday list shown. */
    private static List<String> lines(Activity lines) {
        List<String> names = texts(page(lines.findViewById(R.id.bus_details_list_pager)));
        // Keeps only texts made of exactly one digit followed by 号线, so any other text in the rows
        // is dropped.
        names.removeIf(t -> !t.matches("\\d号线"));
        return names;
    }

    /** The map's marker titles (a line's id for its stations and bus, "" for the user), sorted. */
    private static List<String> markers(MapView map) {
        List<String> titles = new ArrayList<>();
        // Only ItemizedOverlay items carry titles; other overlays such as GraphicsOverlay are
        // skipped here and counted by the tests instead.
        for (Overlay o : map.getOverlays()) {
            if (o instanceof ItemizedOverlay) {
                for (Object item : ((ItemizedOverlay<?>) o).getAllItem()) {
                    titles.add(((OverlayItem) item).getTitle());
                }
            }
        }
        // Natural order, so "" comes first and the result does not depend on the order in which
        // overlays were added.
        titles.sort(null);
        return titles;
    }

    private int collections(long lineId) {
        // Counts busCollections rows for the line over all accounts, not only the signed-in user.
        List<JsonObject> rows = server.store().find("busCollections", c -> c.get("lineId").getAsLong() == lineId);
        return rows.size();
    }
}
