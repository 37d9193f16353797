/*
 * Stand-in server (test scope): OBusService over the data file's bus arrays:
 *   "busDirections" {id, name}; "busLines" {id, directionId, lineName, runDays [1..7, Monday = 1], travelBeginTime,
 *   travelEndTime, no, seats (the bus's seats), iconId, driverAccountId, driverName, driverTel, stations [TStation],
 *   and the bus position longtitude/latitude/reportTime once known}; "busCars" [TCar]; "busRental" {tel};
 *   "busReservations" {accountId, lineId, stationId, timestamp (the run's day, local midnight)};
 *   "busCollections" {accountId, lineId}; "busRatings" {accountId, lineId, score, comment, commentTime}.
 * Seats are counted per line and day; a line's star is the rounded average of its ratings.
 */
package com.belnevia.standin;

import com.belnevia.scc.api.open.bus.OBusService;
import com.belnevia.scc.api.open.bus.TBusDataOptions;
import com.belnevia.scc.api.open.bus.TBusIndex;
import com.belnevia.scc.api.open.bus.TBusUser;
import com.belnevia.scc.api.open.bus.TCar;
import com.belnevia.scc.api.open.bus.TCarPage;
import com.belnevia.scc.api.open.bus.TCollectPage;
import com.belnevia.scc.api.open.bus.TCollectStatus;
import com.belnevia.scc.api.open.bus.TLine;
import com.belnevia.scc.api.open.bus.TLineAssessing;
import com.belnevia.scc.api.open.bus.TLineAssessingPage;
import com.belnevia.scc.api.open.bus.TLineAssessingQuery;
import com.belnevia.scc.api.open.bus.TLineOrder;
import com.belnevia.scc.api.open.bus.TLinePage;
import com.belnevia.scc.api.open.bus.TLineQuery;
import com.belnevia.scc.api.open.bus.TLineRunTime;
import com.belnevia.scc.api.open.bus.TReservation;
import com.belnevia.scc.api.open.bus.TReservationDate;
import com.belnevia.scc.api.open.bus.TReservationPage;
import com.belnevia.scc.api.open.bus.TReservationStatus;
import com.belnevia.scc.api.open.bus.TStation;
import com.belnevia.scc.api.type.TCompareType;
import com.belnevia.scc.api.type.TSccException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BusHandler implements OBusService.Iface {
    private static final String[] DAYS = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
    private final Store store;

    public BusHandler(Store store) {
        this.store = store;
    }

    /** The directions, and the caller's reservations from today on (none for a visitor). */
    @Override
    public TBusIndex index() {
        TBusIndex index = new TBusIndex();
        Map<Long, String> directions = new TreeMap<>();
        for (JsonObject d : store.list("busDirections")) {
            directions.put(d.get("id").getAsLong(), d.get("name").getAsString());
        }
        index.setDirections(directions);
        List<TReservation> mine = new ArrayList<>();
        Long me = me();
        long today = millis(LocalDate.now());
        for (JsonObject r : store.find("busReservations", r -> me != null && r.get("accountId").getAsLong() == me
                && r.get("timestamp").getAsLong() >= today)) {
            mine.add(reservation(r));
        }
        index.setReservations(mine);
        return index;
    }

    /** Line and station names containing the keyword. */
    @Override
    public List<String> suggest(String keyword) {
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (JsonObject l : store.list("busLines")) {
            names.addAll(names(l));
        }
        names.removeIf(n -> keyword == null || keyword.isEmpty() || !n.contains(keyword));
        return new ArrayList<>(names);
    }

    /** Lines of a direction (0 = any) matching the keyword that run on the day (today if none), sorted, paged. */
    @Override
    public TLinePage queryLines(TLineQuery query) {
        TLineRunTime day = query.getRunTime() != null ? query.getRunTime()
                : TLineRunTime.findByValue(LocalDate.now().getDayOfWeek().getValue());
        List<JsonObject> lines = lines(day, query.getKeyword(), query.getDirectionId());
        if (query.getOrder() == TLineOrder.DISTANCE_ASC) {
            double lng = query.getLongtitude() == null ? 0 : query.getLongtitude();
            double lat = query.getLatitude() == null ? 0 : query.getLatitude();
            lines.sort(Comparator.comparingDouble(l -> nearest(l, lng, lat)));
        } else {
            lines.sort(Comparator.comparing((JsonObject l) -> l.get("travelBeginTime").getAsString()).reversed());
        }
        TLinePage page = new TLinePage();
        page.setItems(lines(store.page(lines, query.getOffset(), query.getLimit(), JsonObject.class)));
        page.setTotal((long) lines.size());
        page.setRunTime(day);
        return page;
    }

    @Override
    public List<TLine> getLines(TLineRunTime runTime, String keyword, Long directionId) {
        return lines(lines(runTime, keyword, directionId));
    }

    @Override
    public TLine getLine(Long id, TBusDataOptions options) {
        return line(line(id));
    }

    @Override
    public void collect(Long lineId) {
        setCollected(line(lineId), true);
    }

    @Override
    public void uncollect(Long lineId) {
        setCollected(line(lineId), false);
    }

    /** The station's line on the weekday this week and next week: the caller's booking, or whether and how many seats are free. */
    @Override
    public List<TReservationDate> queryReservationDate(Long stationId, TLineRunTime runTime) {
        long me = store.account().get("id").getAsLong();
        JsonObject line = lineOf(stationId);
        LocalDate day = LocalDate.now().with(DayOfWeek.MONDAY).plusDays(runTime.getValue() - 1);
        List<TReservationDate> dates = new ArrayList<>();
        for (LocalDate d : new LocalDate[] { day, day.plusWeeks(1) }) {
            TReservationDate date = new TReservationDate();
            date.setDate(d + " " + DAYS[d.getDayOfWeek().getValue() - 1]);
            date.setTimestamp(millis(d));
            date.setSeats(seatsLeft(line, d));
            date.setStatus(mine(me, line, d) != null ? TReservationStatus.RESERVED
                    : bookable(line, d) ? TReservationStatus.UNRESERVE : TReservationStatus.NORESERVE);
            dates.add(date);
        }
        return dates;
    }

    /** Books a seat at the station for the day; refused (3502) if already booked, (3505) when full or not bookable. */
    @Override
    public void reservation(Long stationId, Long timestamp) {
        long me = store.account().get("id").getAsLong();
        JsonObject line = lineOf(stationId);
        LocalDate day = Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault()).toLocalDate();
        if (mine(me, line, day) != null) {
            throw Store.error(3502, "您已预约过该班次");
        }
        if (!bookable(line, day)) {
            throw Store.error(3505, "该日期不可预约");
        }
        if (seatsLeft(line, day) <= 0) {
            throw Store.error(3505, "该班次座位已满");
        }
        JsonObject r = new JsonObject();
        r.addProperty("accountId", me);
        r.addProperty("lineId", line.get("id").getAsLong());
        r.addProperty("stationId", stationId);
        r.addProperty("timestamp", millis(day));
        store.save("busReservations", r);
    }

    @Override
    public TCarPage queryCars(Long offset, Long limit) {
        List<JsonObject> cars = store.list("busCars");
        TCarPage page = new TCarPage();
        page.setItems(store.page(cars, offset, limit, TCar.class));
        page.setTotal((long) cars.size());
        for (JsonObject r : store.list("busRental")) {
            page.setTel(r.get("tel").getAsString());
        }
        return page;
    }

    /** The caller's reservations, latest day first. */
    @Override
    public TReservationPage queryReservations(Long offset, Long limit) {
        long me = store.account().get("id").getAsLong();
        List<JsonObject> all = store.find("busReservations", r -> r.get("accountId").getAsLong() == me);
        all.sort(Comparator.comparingLong((JsonObject r) -> r.get("timestamp").getAsLong()).reversed());
        List<TReservation> items = new ArrayList<>();
        for (JsonObject r : store.page(all, offset, limit, JsonObject.class)) {
            items.add(reservation(r));
        }
        TReservationPage page = new TReservationPage();
        page.setItems(items);
        page.setTotal((long) all.size());
        return page;
    }

    @Override
    public TReservation getReservation(Long id) {
        long me = store.account().get("id").getAsLong();
        JsonObject r = store.get("busReservations", id);
        if (r == null || r.get("accountId").getAsLong() != me) {
            throw Store.error(404, "预约不存在");
        }
        return reservation(r);
    }

    @Override
    public TCollectPage queryCollectLine(Long offset, Long limit) {
        long me = store.account().get("id").getAsLong();
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject c : store.find("busCollections", c -> c.get("accountId").getAsLong() == me)) {
            lines.add(line(c.get("lineId").getAsLong()));
        }
        TCollectPage page = new TCollectPage();
        page.setItems(lines(store.page(lines, offset, limit, JsonObject.class)));
        page.setTotal((long) lines.size());
        return page;
    }

    @Override
    public TLineAssessingPage queryLineAssessing(TLineAssessingQuery query) {
        long lineId = query.getLineId() == null ? 0 : query.getLineId();
        return ratings(store.find("busRatings", r -> r.get("lineId").getAsLong() == lineId), query);
    }

    @Override
    public TLineAssessingPage queryMyAssessing(TLineAssessingQuery query) {
        long me = store.account().get("id").getAsLong();
        return ratings(store.find("busRatings", r -> r.get("accountId").getAsLong() == me), query);
    }

    @Override
    public TLineAssessing assessing(Long lineId, Integer score, String comment) {
        long me = store.account().get("id").getAsLong();
        line(lineId);
        JsonObject r = new JsonObject();
        r.addProperty("accountId", me);
        r.addProperty("lineId", lineId);
        r.addProperty("score", score);
        r.addProperty("comment", comment);
        r.addProperty("commentTime", System.currentTimeMillis());
        return rating(store.save("busRatings", r));
    }

    /** The lines the caller drives today. */
    @Override
    public List<TLine> queryDriverLines() {
        long me = store.account().get("id").getAsLong();
        return lines(store.find("busLines", l -> l.has("driverAccountId") && l.get("driverAccountId").getAsLong() == me
                && bookable(l, LocalDate.now())));
    }

    /** Keeps the reported position as the line's bus position. */
    @Override
    public void reportDrivingRecord(Long lineId, Double longtitude, Double latitude) {
        store.account();
        JsonObject line = line(lineId);
        line.addProperty("longtitude", longtitude);
        line.addProperty("latitude", latitude);
        line.addProperty("reportTime", System.currentTimeMillis());
        store.save("busLines", line);
    }

    private List<JsonObject> lines(TLineRunTime day, String keyword, Long directionId) {
        return store.find("busLines", l -> (day == null || runs(l, day.getValue()))
                && (directionId == null || directionId == 0 || l.get("directionId").getAsLong() == directionId)
                && (keyword == null || keyword.isEmpty() || names(l).stream().anyMatch(n -> n.contains(keyword))));
    }

    /** The line's name and its stations' names. */
    private static List<String> names(JsonObject line) {
        List<String> names = new ArrayList<>();
        names.add(line.get("lineName").getAsString());
        for (JsonElement s : line.getAsJsonArray("stations")) {
            names.add(s.getAsJsonObject().get("stationName").getAsString());
        }
        return names;
    }

    private List<TLine> lines(List<JsonObject> lines) {
        List<TLine> out = new ArrayList<>();
        for (JsonObject l : lines) {
            out.add(line(l));
        }
        return out;
    }

    private JsonObject line(long id) {
        JsonObject l = store.get("busLines", id);
        if (l == null) {
            throw Store.error(404, "线路不存在");
        }
        return l;
    }

    private JsonObject lineOf(long stationId) {
        for (JsonObject l : store.list("busLines")) {
            for (JsonElement s : l.getAsJsonArray("stations")) {
                if (s.getAsJsonObject().get("id").getAsLong() == stationId) {
                    return l;
                }
            }
        }
        throw Store.error(404, "站点不存在");
    }

    private TLine line(JsonObject l) {
        long id = l.get("id").getAsLong();
        TLine t = new TLine();
        t.setId(id);
        t.setLineName(l.get("lineName").getAsString());
        List<String> days = new ArrayList<>();
        for (JsonElement d : l.getAsJsonArray("runDays")) {
            days.add(DAYS[d.getAsInt() - 1]);
        }
        t.setRunTime(days);
        t.setTravelBeginTime(l.get("travelBeginTime").getAsString());
        t.setTravelEndTime(l.get("travelEndTime").getAsString());
        t.setNo(l.get("no").getAsString());
        List<TStation> stations = store.as(l.get("stations"), new TypeToken<List<TStation>>() { }.getType());
        t.setStations(stations);
        t.setBeginStationName(stations.get(0).getStationName());
        t.setEndStationName(stations.get(stations.size() - 1).getStationName());
        LocalDate next = LocalDate.now();
        while (!bookable(l, next) && next.isBefore(LocalDate.now().plusDays(6))) {
            next = next.plusDays(1);
        }
        t.setSeats(seatsLeft(l, next));
        t.setDriverName(l.get("driverName").getAsString());
        t.setDriverTel(l.get("driverTel").getAsString());
        t.setIconId(l.get("iconId").getAsLong());
        List<JsonObject> ratings = store.find("busRatings", r -> r.get("lineId").getAsLong() == id);
        t.setCommentCount(ratings.size());
        t.setStar((int) Math.round(ratings.stream().mapToInt(r -> r.get("score").getAsInt()).average().orElse(0)));
        Long me = me();
        t.setCollectStatus(me != null && !store.find("busCollections", c -> c.get("accountId").getAsLong() == me
                && c.get("lineId").getAsLong() == id).isEmpty()
                        ? TCollectStatus.COLLECTED : TCollectStatus.UNCOLLECT);
        t.setLongtitude(l.has("longtitude") ? l.get("longtitude").getAsDouble() : null);
        t.setLatitude(l.has("latitude") ? l.get("latitude").getAsDouble() : null);
        t.setCurrentTimeStamp(l.has("reportTime") ? l.get("reportTime").getAsLong() : null);
        return t;
    }

    private void setCollected(JsonObject line, boolean collected) {
        long me = store.account().get("id").getAsLong();
        long lineId = line.get("id").getAsLong();
        List<JsonObject> had = store.find("busCollections", c -> c.get("accountId").getAsLong() == me && c.get("lineId").getAsLong() == lineId);
        if (collected && had.isEmpty()) {
            JsonObject c = new JsonObject();
            c.addProperty("accountId", me);
            c.addProperty("lineId", lineId);
            store.save("busCollections", c);
        } else if (!collected) {
            had.forEach(c -> store.remove("busCollections", c.get("id").getAsLong()));
        }
    }

    private TReservation reservation(JsonObject r) {
        JsonObject l = line(r.get("lineId").getAsLong());
        TLine line = line(l);
        TReservation t = new TReservation();
        t.setId(r.get("id").getAsLong());
        t.setLineId(line.getId());
        t.setLineName(line.getLineName());
        t.setNo(line.getNo());
        t.setDriverName(line.getDriverName());
        t.setDriverTel(line.getDriverTel());
        t.setStar(line.getStar());
        t.setIconId(line.getIconId());
        LocalDate day = Instant.ofEpochMilli(r.get("timestamp").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
        t.setReservateTime(day + " " + DAYS[day.getDayOfWeek().getValue() - 1]);
        for (TStation s : line.getStations()) {
            if (s.getId() == r.get("stationId").getAsLong()) {
                t.setStationId(s.getId());
                t.setStationName(s.getStationName());
                t.setGetonTime(s.getArrivalTime());
                t.setDistance(line.getLatitude() == null ? "未发车"
                        : String.format("距上车站%.1f公里", km(s.getLongtitude(), s.getLatitude(), line.getLongtitude(), line.getLatitude())));
            }
        }
        return t;
    }

    /** Newest first; a time bound (for pages after the first) marks where the page starts, instead of the offset. */
    private TLineAssessingPage ratings(List<JsonObject> all, TLineAssessingQuery query) {
        all.sort(Comparator.comparingLong((JsonObject r) -> r.get("commentTime").getAsLong()).reversed());
        List<JsonObject> rows = new ArrayList<>(all);
        Long offset = query.getOffset();
        if (query.getAssessingTime() != null) {
            TCompareType cmp = query.getAssessingTime().getCompareType();
            long v = query.getAssessingTime().getValue();
            rows.removeIf(r -> Long.compare(r.get("commentTime").getAsLong(), v)
                    != (cmp == TCompareType.LESS ? -1 : cmp == TCompareType.GREATER ? 1 : 0));
            offset = 0L;
        }
        List<TLineAssessing> items = new ArrayList<>();
        for (JsonObject r : store.page(rows, offset, query.getLimit(), JsonObject.class)) {
            items.add(rating(r));
        }
        TLineAssessingPage page = new TLineAssessingPage();
        page.setItems(items);
        page.setTotal((long) all.size());
        page.setLineId(query.getLineId());
        return page;
    }

    private TLineAssessing rating(JsonObject r) {
        TLineAssessing t = new TLineAssessing();
        t.setId(r.get("id").getAsLong());
        t.setLine(line(line(r.get("lineId").getAsLong())));
        t.setScore(r.get("score").getAsInt());
        t.setComment(r.get("comment").getAsString());
        t.setCommentTime(r.get("commentTime").getAsLong());
        JsonObject u = store.get("accounts", r.get("accountId").getAsLong()).getAsJsonObject("user");
        TBusUser user = new TBusUser();
        user.setId(u.get("id").getAsLong());
        user.setNickname(u.get("nickname").getAsString());
        user.setAvatar(u.get("avatar").getAsLong());
        t.setUser(user);
        return t;
    }

    private JsonObject mine(long me, JsonObject line, LocalDate day) {
        List<JsonObject> r = store.find("busReservations", o -> o.get("accountId").getAsLong() == me
                && o.get("lineId").getAsLong() == line.get("id").getAsLong() && o.get("timestamp").getAsLong() == millis(day));
        return r.isEmpty() ? null : r.get(0);
    }

    private int seatsLeft(JsonObject line, LocalDate day) {
        return line.get("seats").getAsInt() - store.find("busReservations",
                r -> r.get("lineId").getAsLong() == line.get("id").getAsLong() && r.get("timestamp").getAsLong() == millis(day)).size();
    }

    /** The line runs that day and the day is not past. */
    private static boolean bookable(JsonObject line, LocalDate day) {
        return !day.isBefore(LocalDate.now()) && runs(line, day.getDayOfWeek().getValue());
    }

    private static boolean runs(JsonObject line, int weekday) {
        for (JsonElement d : line.getAsJsonArray("runDays")) {
            if (d.getAsInt() == weekday) {
                return true;
            }
        }
        return false;
    }

    private double nearest(JsonObject line, double lng, double lat) {
        double best = Double.MAX_VALUE;
        for (JsonElement s : line.getAsJsonArray("stations")) {
            JsonObject o = s.getAsJsonObject();
            best = Math.min(best, km(o.get("longtitude").getAsDouble(), o.get("latitude").getAsDouble(), lng, lat));
        }
        return best;
    }

    /** Great-circle distance in km. */
    private static double km(double lng1, double lat1, double lng2, double lat2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private static long millis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private Long me() {
        try {
            return store.account().get("id").getAsLong();
        } catch (TSccException e) {
            return null;
        }
    }
}
