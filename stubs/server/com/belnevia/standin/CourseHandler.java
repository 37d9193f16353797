/*
 * Stand-in server (test scope): OCourseService on the JSON path (no client calls it over Thrift), the captcha
 * image it hands out and the legacy phone service's /timetable.aspx, over one course store in the data file:
 *   "courseSystem":    [{"loginMod"}]  how the school's course system signs unbound users in (NEED_LOGIN or
 *                      NEED_CAPTCHA_LOGIN; NEED_LOGIN when absent);
 *   "courseAccounts":  [{"id","eduNo","password","accountId"?}]  course-system accounts, bound to an app account
 *                      (its "accounts" id) by a successful login;
 *   "courseTerms":     [{"id","accountId","year","term","date"}]  each app account's term (date = Monday of week 1);
 *   "userCourses":     [{"id","accountId", TUserCourse fields}]  each app account's timetable;
 *   "courseNames":     [{"id","name","year","term"}] and "courseCatalogue": [{"id","courseNameId","teacher","weeks",
 *                      "week","classroom","lessons"}]  the school's catalogue of each term;
 *   "courseCaptchas":  the captchas handed out, {"id","accountId","cookie","code"}.
 */
package com.belnevia.standin;

import com.belnevia.scc.api.open.course.TWeek;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class CourseHandler {
    private static final int PAGE = 10;
    private static final String COOKIE = "JSESSIONID";
    /** The legacy service's slot keys of lessons 1..12. */
    private static final String[] SLOTS = {"One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten",
            "Eleven", "Twelve"};
    /** Seven-segment digits (bits a..g) and the segments' rectangles {x, y, w, h} in a 10x18 cell. */
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private static final int[][] SEGMENTS = {{0, 0, 10, 2}, {8, 0, 2, 9}, {8, 9, 2, 9}, {0, 16, 10, 2}, {0, 9, 2, 9},
            {0, 0, 2, 9}, {0, 8, 10, 2}};

    private final Store store;
    private final int port;
    private final Random random = new Random();

    public CourseHandler(StandInServer server) {
        store = server.store();
        port = server.port();
        server.route("/course/captcha", this::captchaImage);
        server.route("/timetable.aspx", this::timetable);
    }

    public String getLoginMod(Form f) {
        long me = me();
        if (!store.find("courseAccounts", a -> a.has("accountId") && a.get("accountId").getAsLong() == me).isEmpty()) {
            return "NO_NEED_LOGIN";
        }
        List<JsonObject> system = store.list("courseSystem");
        return system.isEmpty() ? "NEED_LOGIN" : system.get(0).get("loginMod").getAsString();
    }

    public JsonObject getUserTerm(Form f) {
        JsonObject term = term(me());
        if (term == null) {
            throw Store.error(4002, "请先设置学年学期");
        }
        JsonObject out = term.deepCopy();
        out.remove("id");
        out.remove("accountId");
        return out;
    }

    public Object setUserTerm(Form f) {
        long me = me();
        JsonObject term = f.json("userTerm", JsonObject.class);
        JsonObject old = term(me);
        term.addProperty("id", old == null ? 0 : old.get("id").getAsLong());
        term.addProperty("accountId", me);
        store.save("courseTerms", term);
        return null;
    }

    /** A new captcha for the caller; its image is served to the request that carries the cookie. */
    public JsonObject getCaptchaUrl(Form f) {
        long me = me();
        JsonObject captcha = new JsonObject();
        store.find("courseCaptchas", c -> c.get("accountId").getAsLong() == me).forEach(c -> captcha.add("id", c.get("id")));
        captcha.addProperty("accountId", me);
        captcha.addProperty("cookie", UUID.randomUUID().toString());
        captcha.addProperty("code", String.format("%04d", random.nextInt(10000)));
        store.save("courseCaptchas", captcha);
        JsonObject out = new JsonObject();
        out.addProperty("url", "http://127.0.0.1:" + port + "/course/captcha");
        JsonObject cookies = new JsonObject();
        cookies.add(COOKIE, captcha.get("cookie"));
        out.add("cookies", cookies);
        return out;
    }

    /** Binds the course-system account to the caller; the captcha is checked when the system asks for one. */
    public Object login(Form f) {
        long me = me();
        List<JsonObject> hits = store.find("courseAccounts",
                a -> a.get("eduNo").getAsString().equals(f.get("eduNo")) && a.get("password").getAsString().equals(f.get("password")));
        if (hits.isEmpty()) {
            throw Store.error(4001, "学号或密码错误");
        }
        if ("NEED_CAPTCHA_LOGIN".equals(getLoginMod(f))) {
            List<JsonObject> captcha = store.find("courseCaptchas", c -> c.get("accountId").getAsLong() == me);
            if (captcha.isEmpty() || !captcha.get(0).get("code").getAsString().equals(f.get("captcha"))) {
                throw Store.error(4003, "验证码错误");
            }
            store.remove("courseCaptchas", captcha.get(0).get("id").getAsLong());
        }
        hits.get(0).addProperty("accountId", me);
        return null;
    }

    public JsonArray queryTermCourses(Form f) {
        return courses(c -> c.get("year").getAsString().equals(f.get("year")) && c.get("term").getAsString().equals(f.get("term")));
    }

    public boolean hasNewUpdate(Form f) {
        return queryUpdateUserCourses(f).size() > 0;
    }

    public JsonArray queryUpdateUserCourses(Form f) {
        long since = Long.parseLong(f.get("maxUpdateAt"));
        return courses(c -> c.get("updateAt").getAsLong() > since);
    }

    public JsonArray syncCourses(Form f) {
        return queryTermCourses(f);
    }

    /** Creates (no id or 0) or updates one of the caller's courses from the userCourse JSON. */
    public JsonObject saveOrUpdateCourse(Form f) {
        long me = me();
        JsonObject in = f.json("userCourse", JsonObject.class);
        JsonObject course = in.has("id") && in.get("id").getAsLong() > 0 ? course(in.get("id").getAsLong()) : new JsonObject();
        in.entrySet().forEach(e -> course.add(e.getKey(), e.getValue()));
        course.addProperty("accountId", me);
        course.addProperty("eduNo", eduNo(me));
        course.addProperty("isSysData", false);
        course.addProperty("updateAt", System.currentTimeMillis());
        return out(store.save("userCourses", course));
    }

    public long setCourseTime(Form f) {
        JsonObject course = course(Long.parseLong(f.get("id")));
        course.addProperty("beginTime", f.get("beginTime"));
        course.addProperty("endTime", f.get("endTime"));
        course.addProperty("updateAt", System.currentTimeMillis());
        return course.get("updateAt").getAsLong();
    }

    public Object deleteCourse(Form f) {
        store.remove("userCourses", course(Long.parseLong(f.get("id"))).get("id").getAsLong());
        return null;
    }

    public JsonObject searchCourseNames(Form f) {
        List<JsonObject> all = store.find("courseNames", n -> inTerm(n, f));
        JsonArray items = new JsonArray();
        for (JsonObject n : page(all, f)) {
            items.add(n);
        }
        return page("courseNameItems", items, all.size());
    }

    /** The term's catalogue courses whose name contains key, optionally on a weekday (TWeek value) and lesson (1-based). */
    public JsonObject searchCourses(Form f) {
        String week = f.get("week") == null ? null : TWeek.findByValue(Integer.parseInt(f.get("week"))).name();
        int lesson = f.get("lessons") == null ? 0 : Integer.parseInt(f.get("lessons"));
        List<JsonObject> all = store.find("courseCatalogue", c -> {
            JsonObject name = store.get("courseNames", c.get("courseNameId").getAsLong());
            String lessons = c.get("lessons").getAsString();
            return inTerm(name, f) && name.get("name").getAsString().contains(f.get("key") == null ? "" : f.get("key"))
                    && (week == null || week.equals(c.get("week").getAsString()))
                    && (lesson == 0 || lessons.length() >= lesson && lessons.charAt(lesson - 1) == '1');
        });
        JsonArray items = new JsonArray();
        for (JsonObject c : page(all, f)) {
            items.add(catalogueCourse(c));
        }
        return page("courseItems", items, all.size());
    }

    public JsonArray listCourses(Form f) {
        JsonArray out = new JsonArray();
        store.find("courseCatalogue", c -> c.get("courseNameId").getAsString().equals(f.get("courseNameId")))
                .forEach(c -> out.add(catalogueCourse(c)));
        return out;
    }

    /** Copies a catalogue course into the caller's timetable for the course's term. */
    public JsonObject joinCourse(Form f) {
        long me = me();
        JsonObject base = store.get("courseCatalogue", Long.parseLong(f.get("courseId")));
        if (base == null) {
            throw Store.error(4004, "课程不存在");
        }
        JsonObject course = catalogueCourse(base);
        JsonObject name = store.get("courseNames", base.get("courseNameId").getAsLong());
        course.remove("id");
        course.add("year", name.get("year"));
        course.add("term", name.get("term"));
        course.addProperty("accountId", me);
        course.addProperty("eduNo", eduNo(me));
        course.addProperty("isSysData", false);
        course.addProperty("updateAt", System.currentTimeMillis());
        return out(store.save("userCourses", course));
    }

    /** GET with the cookie of getCaptchaUrl: the code as a PNG of seven-segment digits. */
    private void captchaImage(HttpExchange ex) throws IOException {
        String cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
        List<JsonObject> hits = store.find("courseCaptchas", c -> cookie.contains(COOKIE + "=" + c.get("cookie").getAsString()));
        if (hits.isEmpty()) {
            StandInServer.reply(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String code = hits.get(0).get("code").getAsString();
        BufferedImage image = new BufferedImage(14 * code.length() + 4, 24, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(java.awt.Color.BLUE);
        for (int i = 0; i < code.length(); i++) {
            for (int s = 0; s < 7; s++) {
                if ((DIGITS[code.charAt(i) - '0'] >> s & 1) == 1) {
                    g.fillRect(4 + 14 * i + SEGMENTS[s][0], 3 + SEGMENTS[s][1], SEGMENTS[s][2], SEGMENTS[s][3]);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        StandInServer.reply(ex, 200, "image/png", png.toByteArray());
    }

    /**
     * Legacy POST form Account (an app account's name) and Week (an English day name, also as the client misspells
     * it): that account's classes of the day in the current week of its term, by slot ("name classroom").
     */
    private void timetable(HttpExchange ex) throws IOException {
        Form f = new Form(StandInServer.query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String day = f.get("Week").replace("TUSEDAY", "TUESDAY").replace("FIRDAY", "FRIDAY");
        JsonObject out = new JsonObject();
        for (JsonObject account : store.find("accounts", a -> a.get("name").getAsString().equals(f.get("Account")))) {
            long me = account.get("id").getAsLong();
            JsonObject term = term(me);
            if (term == null) {
                continue;
            }
            int week = (int) (ChronoUnit.DAYS.between(LocalDate.parse(term.get("date").getAsString()), LocalDate.now()) / 7);
            for (JsonObject c : store.find("userCourses", c -> c.get("accountId").getAsLong() == me
                    && c.get("year").getAsString().equals(term.get("year").getAsString())
                    && c.get("term").getAsString().equals(term.get("term").getAsString())
                    && c.get("week").getAsString().equals(day))) {
                String weeks = c.get("weeks").getAsString();
                String lessons = c.get("lessons").getAsString();
                for (int i = 0; week >= 0 && week < weeks.length() && weeks.charAt(week) == '1' && i < lessons.length() && i < SLOTS.length; i++) {
                    if (lessons.charAt(i) == '1') {
                        out.addProperty(SLOTS[i], c.get("name").getAsString() + " " + c.get("classroom").getAsString());
                    }
                }
            }
        }
        StandInServer.reply(ex, 200, "application/json; charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private long me() {
        return store.account().get("id").getAsLong();
    }

    private JsonObject term(long account) {
        List<JsonObject> terms = store.find("courseTerms", t -> t.get("accountId").getAsLong() == account);
        return terms.isEmpty() ? null : terms.get(0);
    }

    private String eduNo(long account) {
        List<JsonObject> bound = store.find("courseAccounts", a -> a.has("accountId") && a.get("accountId").getAsLong() == account);
        return bound.isEmpty() ? "" : bound.get(0).get("eduNo").getAsString();
    }

    /** The caller's course with the id. */
    private JsonObject course(long id) {
        long me = me();
        JsonObject c = store.get("userCourses", id);
        if (c == null || c.get("accountId").getAsLong() != me) {
            throw Store.error(4004, "课程不存在");
        }
        return c;
    }

    private JsonArray courses(Predicate<JsonObject> test) {
        long me = me();
        JsonArray out = new JsonArray();
        store.find("userCourses", c -> c.get("accountId").getAsLong() == me && test.test(c)).forEach(c -> out.add(out(c)));
        return out;
    }

    private static JsonObject out(JsonObject course) {
        JsonObject out = course.deepCopy();
        out.remove("accountId");
        return out;
    }

    private JsonObject catalogueCourse(JsonObject c) {
        JsonObject out = c.deepCopy();
        out.add("name", store.get("courseNames", out.remove("courseNameId").getAsLong()).get("name"));
        return out;
    }

    private static boolean inTerm(JsonObject o, Form f) {
        return o.get("year").getAsString().equals(f.get("year")) && o.get("term").getAsString().equals(f.get("term"));
    }

    private static List<JsonObject> page(List<JsonObject> all, Form f) {
        int from = Math.min(all.size(), (Integer.parseInt(f.get("pageNo")) - 1) * PAGE);
        return all.subList(from, Math.min(all.size(), from + PAGE));
    }

    private static JsonObject page(String key, JsonArray items, int total) {
        JsonObject out = new JsonObject();
        out.add(key, items);
        out.addProperty("totalSize", total);
        out.addProperty("totalPage", (total + PAGE - 1) / PAGE);
        return out;
    }
}
