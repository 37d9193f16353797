/*
 * Stand-in server (test scope): OApplicationService over the data file's
 *   "apps"      TApplication fields ("statInfo" keeps the counters userCount and viewCount);
 *   "desktops"  {"id","uid","appId","desktop","index"}: the apps on each account's desktops; uid 0 is the
 *               set a visitor sees, which an account without rows of its own starts from;
 *   "ratings"   {"id","uid","appId","rating"} (stars x 10): an app's ratingAvg is their average.
 * An installUrl that is a path on this server ("/file/{id}") goes out as a full URL.
 */
package com.belnevia.standin;

import com.belnevia.scc.api.internal.application.TAppDataOptions;
import com.belnevia.scc.api.internal.application.TAppStat;
import com.belnevia.scc.api.internal.application.TApplication;
import com.belnevia.scc.api.internal.application.TApplicationPage;
import com.belnevia.scc.api.internal.application.TApplicationQuery;
import com.belnevia.scc.api.internal.application.TUserAppDataOptions;
import com.belnevia.scc.api.internal.application.TUserApplication;
import com.belnevia.scc.api.internal.application.TUserApplicationPage;
import com.belnevia.scc.api.internal.application.TUserApplicationQuery;
import com.belnevia.scc.api.internal.standard.TOSType;
import com.belnevia.scc.api.open.application.OApplicationService;
import com.belnevia.scc.api.type.TSccException;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApplicationHandler implements OApplicationService.Iface {
    private final Store store;
    private final int port;

    public ApplicationHandler(StandInServer server) {
        store = server.store();
        port = server.port();
    }

    /** The desktops of the session's account (the visitors' set without a session), by index. */
    @Override
    public TUserApplicationPage queryUserApplications(TUserApplicationQuery query, TUserAppDataOptions options) {
        TAppDataOptions appOptions = options == null ? null : options.getAppDataOptions();
        List<TUserApplication> items = new ArrayList<>();
        for (JsonObject row : desktop(uid())) {
            JsonObject app = store.get("apps", row.get("appId").getAsLong());
            if (app == null || query.getDesktopIds() != null && !query.getDesktopIds().contains(row.get("desktop").getAsShort())
                    || query.getOsTypes() != null && !query.getOsTypes().contains(TOSType.valueOf(app.get("osType").getAsString()))) {
                continue;
            }
            TUserApplication item = new TUserApplication();
            item.setApp(app(app, appOptions));
            item.setDesktop(row.get("desktop").getAsShort());
            item.setIndex(row.get("index").getAsShort());
            item.setUid(row.get("uid").getAsLong());
            items.add(item);
        }
        TUserApplicationPage page = new TUserApplicationPage();
        page.setItems(sub(items, query.getOffset(), query.getLimit()));
        page.setTotal((long) items.size());
        return page;
    }

    /** Puts the apps last on desktop 0 of the account; an app already there stays where it is. */
    @Override
    public void addUserApplications(Set<Long> appIds) {
        long uid = account();
        List<JsonObject> rows = desktop(uid);
        int next = rows.stream().mapToInt(r -> r.get("index").getAsInt() + 1).max().orElse(0);
        for (Long appId : appIds) {
            if (store.get("apps", appId) != null && rows.stream().noneMatch(r -> r.get("appId").getAsLong() == appId)) {
                JsonObject row = new JsonObject();
                row.addProperty("uid", uid);
                row.addProperty("appId", appId);
                row.addProperty("desktop", 0);
                row.addProperty("index", next++);
                store.save("desktops", row);
            }
        }
    }

    @Override
    public void removeUserApplications(Set<Long> appIds) {
        for (JsonObject row : desktop(account())) {
            if (appIds.contains(row.get("appId").getAsLong())) {
                store.remove("desktops", row.get("id").getAsLong());
            }
        }
    }

    /** desktops: desktop -> (app id -> index); the account's rows of those apps move there. */
    @Override
    public void sortUserApplications(Map<Short, Map<Long, Short>> desktops) {
        List<JsonObject> rows = desktop(account());
        for (Map.Entry<Short, Map<Long, Short>> desktop : desktops.entrySet()) {
            for (JsonObject row : rows) {
                Short index = desktop.getValue().get(row.get("appId").getAsLong());
                if (index != null) {
                    row.addProperty("desktop", desktop.getKey());
                    row.addProperty("index", index);
                    store.save("desktops", row);
                }
            }
        }
    }

    /** Apps whose name holds the keyword, of the asked OS types and status, paged. */
    @Override
    public TApplicationPage queryApplications(TApplicationQuery query, TAppDataOptions options) {
        String key = query.getKeyword() == null ? "" : query.getKeyword();
        List<JsonObject> all = store.find("apps", o -> o.get("name").getAsString().contains(key)
                && (query.getOsTypes() == null || query.getOsTypes().contains(TOSType.valueOf(o.get("osType").getAsString())))
                && (query.getStatus() == null || query.getStatus().stream().anyMatch(s -> s.name().equals(o.get("status").getAsString()))));
        List<TApplication> items = new ArrayList<>();
        for (JsonObject app : sub(all, query.getOffset(), query.getLimit())) {
            items.add(app(app, options));
        }
        TApplicationPage page = new TApplicationPage();
        page.setItems(items);
        page.setTotal((long) all.size());
        return page;
    }

    @Override
    public TApplication getApp(Long id, TAppDataOptions options) {
        JsonObject app = store.get("apps", id);
        if (app == null) {
            throw Store.error(404, "应用不存在");
        }
        return app(app, options);
    }

    @Override
    public TApplication getAppByUrl(String openUrl, TOSType osType) {
        for (JsonObject app : byUrl(openUrl, osType)) {
            TAppDataOptions options = new TAppDataOptions();
            options.setDetail(true);
            options.setStat(true);
            return app(app, options);
        }
        throw Store.error(404, "应用不存在");
    }

    /** ratings: app id -> stars x 10, one rating an account and app (a new one replaces it). */
    @Override
    public void ratingApp(Map<Long, Integer> ratings) {
        long uid = account();
        for (Map.Entry<Long, Integer> r : ratings.entrySet()) {
            JsonObject row = ratingOf(uid, r.getKey());
            if (row == null) {
                row = new JsonObject();
                row.addProperty("uid", uid);
                row.addProperty("appId", r.getKey());
            }
            row.addProperty("rating", r.getValue());
            store.save("ratings", row);
        }
    }

    @Override
    public void downApp(Map<Long, Long> counts) {
        for (Map.Entry<Long, Long> c : counts.entrySet()) {
            count(store.get("apps", c.getKey()), "userCount", c.getValue());
        }
    }

    @Override
    public void hitApp(Map<Long, Long> counts) {
        for (Map.Entry<Long, Long> c : counts.entrySet()) {
            count(store.get("apps", c.getKey()), "viewCount", c.getValue());
        }
    }

    @Override
    public void hitAppByUrl(Map<String, Long> counts, TOSType osType) {
        for (Map.Entry<String, Long> c : counts.entrySet()) {
            for (JsonObject app : byUrl(c.getKey(), osType)) {
                count(app, "viewCount", c.getValue());
            }
        }
    }

    /** The items from offset (default 0), at most limit of them (null or below 1: all). */
    private static <T> List<T> sub(List<T> all, Long offset, Long limit) {
        int from = (int) Math.min(all.size(), offset == null ? 0 : offset);
        int to = limit == null || limit < 1 ? all.size() : (int) Math.min(all.size(), from + limit);
        return new ArrayList<>(all.subList(from, to));
    }

    private List<JsonObject> byUrl(String openUrl, TOSType osType) {
        return store.find("apps", o -> o.get("openUrl").getAsString().equals(openUrl)
                && (osType == null || osType.name().equals(o.get("osType").getAsString())));
    }

    private void count(JsonObject app, String counter, long n) {
        if (app != null) {
            JsonObject stat = app.has("statInfo") ? app.getAsJsonObject("statInfo") : new JsonObject();
            stat.addProperty(counter, (stat.has(counter) ? stat.get(counter).getAsLong() : 0) + n);
            app.add("statInfo", stat);
            store.save("apps", app);
        }
    }

    /** The app with the detail and the statistics (ratings averaged, rated by this account) asked for. */
    private TApplication app(JsonObject o, TAppDataOptions options) {
        TApplication app = store.as(o, TApplication.class);
        if (app.getInstallUrl() != null && app.getInstallUrl().startsWith("/")) {
            app.setInstallUrl("http://127.0.0.1:" + port + app.getInstallUrl());
        }
        JsonObject asked = options == null ? new JsonObject() : store.tree(options);
        if (!flag(asked, "all") && !flag(asked, "detail")) {
            app.setDetailInfo(null);
        }
        if (!flag(asked, "all") && !flag(asked, "stat")) {
            app.setStatInfo(null);
        } else {
            TAppStat stat = app.getStatInfo() == null ? new TAppStat() : app.getStatInfo();
            List<JsonObject> ratings = store.find("ratings", r -> r.get("appId").getAsLong() == app.getId());
            stat.setAppId(app.getId());
            stat.setRatingCount(ratings.size());
            stat.setRatingAvg((int) ratings.stream().mapToInt(r -> r.get("rating").getAsInt()).average().orElse(0));
            stat.setRated(ratingOf(uid(), app.getId()) != null);
            app.setStatInfo(stat);
        }
        return app;
    }

    private static boolean flag(JsonObject options, String name) {
        return options.has(name) && options.get(name).getAsBoolean();
    }

    private JsonObject ratingOf(long uid, long appId) {
        List<JsonObject> rows = store.find("ratings", r -> r.get("uid").getAsLong() == uid && r.get("appId").getAsLong() == appId);
        return uid == 0 || rows.isEmpty() ? null : rows.get(0);
    }

    /** The rows of the account's desktops by index; an account without rows gets a copy of the visitors' set. */
    private List<JsonObject> desktop(long uid) {
        List<JsonObject> rows = store.find("desktops", o -> o.get("uid").getAsLong() == uid);
        if (rows.isEmpty() && uid != 0) {
            for (JsonObject row : desktop(0)) {
                JsonObject copy = row.deepCopy();
                copy.remove("id");
                copy.addProperty("uid", uid);
                rows.add(store.save("desktops", copy));
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject r) -> r.get("desktop").getAsInt()).thenComparingInt(r -> r.get("index").getAsInt()));
        return rows;
    }

    /** The session's account id; changes need one. */
    private long account() {
        return store.account().get("id").getAsLong();
    }

    /** The session's account id, 0 for a visitor. */
    private long uid() {
        try {
            return account();
        } catch (TSccException e) {
            return 0;
        }
    }
}
