/*
 * Stand-in server (test scope): OAnnouncementService over the data file's "anncSources" (announcement
 * TSubscribeSource fields, defaultFlag 1 = subscribed by default), "announcements" (TAnnouncement fields plus
 * "sourceId"; the view count is baseInfo.viewCount) and "anncSubscriptions" ({id, accountId, sourceId, on}).
 */
package com.belnevia.standin;

import com.belnevia.scc.api.internal.announcement.TAnnouncement;
import com.belnevia.scc.api.internal.announcement.TAnnouncementDataOptions;
import com.belnevia.scc.api.internal.announcement.TAnnouncementPage;
import com.belnevia.scc.api.internal.announcement.TAnnouncementQuery;
import com.belnevia.scc.api.internal.announcement.TAnnouncementStatus;
import com.belnevia.scc.api.internal.announcement.TSubscribeSource;
import com.belnevia.scc.api.internal.announcement.TSubscribeSourceDataOptions;
import com.belnevia.scc.api.internal.announcement.TSubscribeSourceQuery;
import com.belnevia.scc.api.internal.announcement.TSubscribeSourceStatus;
import com.belnevia.scc.api.internal.announcement.TSubscribeStatus;
import com.belnevia.scc.api.open.announcement.AnnouncementIndex;
import com.belnevia.scc.api.open.announcement.OAnnouncementService;
import com.belnevia.scc.api.type.TCompareType;
import com.belnevia.scc.api.type.TQueryNum;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AnnouncementHandler implements OAnnouncementService.Iface {
    private final Store store;

    public AnnouncementHandler(Store store) {
        this.store = store;
    }

    /** The subscribed online channels and the newest online page of the first one. */
    @Override
    public AnnouncementIndex initAnnouncementIndex() {
        List<TSubscribeSource> subscribed = querySubscribeSources(null, null);
        subscribed.removeIf(s -> s.getSubscribeStatus() != TSubscribeStatus.ON || s.getSubscribeSourceStatus() != TSubscribeSourceStatus.ONLINE);
        TAnnouncementQuery query = new TAnnouncementQuery();
        query.setCatIds(Collections.singleton(subscribed.isEmpty() ? -1L : subscribed.get(0).getId()));
        query.setStatus(TAnnouncementStatus.ONLINE);
        query.setLimit(15);
        AnnouncementIndex index = new AnnouncementIndex();
        index.setSubscribeSourceList(subscribed);
        index.setAnnouncementPage(queryAnnouncements(query, null));
        return index;
    }

    /** By channel, status, title and online time (newest first), paged by offset and limit. */
    @Override
    public TAnnouncementPage queryAnnouncements(TAnnouncementQuery query, TAnnouncementDataOptions options) {
        List<JsonObject> all = store.find("announcements", o -> {
            TAnnouncement a = store.as(o, TAnnouncement.class);
            boolean match = (query.getCatIds() == null || query.getCatIds().contains(o.get("sourceId").getAsLong()))
                    && (query.getStatus() == null || query.getStatus() == a.getStatus())
                    && (query.getTitle() == null || a.getBaseInfo().getTitle().contains(query.getTitle()));
            for (TQueryNum t : query.getOnlineTimes() == null ? List.<TQueryNum>of() : query.getOnlineTimes()) {
                long v = a.getDetailInfo().getOnlineTime();
                match &= t.getCompareType() == TCompareType.GREATER ? v > t.getValue()
                        : t.getCompareType() == TCompareType.LESS ? v < t.getValue() : v == t.getValue();
            }
            return match;
        });
        all.sort(Comparator.comparingLong((JsonObject o) -> o.getAsJsonObject("detailInfo").get("onlineTime").getAsLong()).reversed());
        List<TAnnouncement> items = new ArrayList<>();
        for (JsonObject o : all) {
            items.add(announcement(o));
        }
        int from = Math.min(items.size(), query.getOffset() == null ? 0 : query.getOffset());
        TAnnouncementPage page = new TAnnouncementPage();
        page.setItems(new ArrayList<>(items.subList(from, query.getLimit() == null ? items.size() : Math.min(items.size(), from + query.getLimit()))));
        page.setTimestamp(System.currentTimeMillis());
        return page;
    }

    /** The channels of the asked status, with this user's subscription, paged. */
    @Override
    public List<TSubscribeSource> querySubscribeSources(TSubscribeSourceQuery query, TSubscribeSourceDataOptions options) {
        Long account = NewsHandler.caller(store);
        List<JsonObject> all = store.find("anncSources", o -> query == null || query.getStatus() == null
                || query.getStatus() == store.<TSubscribeSource>as(o, TSubscribeSource.class).getSubscribeSourceStatus());
        List<TSubscribeSource> out = store.page(all, query == null ? null : query.getOffset(), query == null ? null : query.getLimit(),
                TSubscribeSource.class);
        for (TSubscribeSource s : out) {
            boolean on = NewsHandler.linked(store, "anncSubscriptions", account, "sourceId", s.getId(),
                    s.getDefaultFlag() != null && s.getDefaultFlag() == 1);
            s.setSubscribeStatus(on ? TSubscribeStatus.ON : TSubscribeStatus.OFF);
        }
        return out;
    }

    @Override
    public void subscribe(Long sourceId) {
        NewsHandler.setLink(store, "anncSubscriptions", store.account().get("id").getAsLong(), "sourceId", sourceId, true);
    }

    @Override
    public void unsubscribe(Long sourceId) {
        NewsHandler.setLink(store, "anncSubscriptions", store.account().get("id").getAsLong(), "sourceId", sourceId, false);
    }

    @Override
    public void subscribe4All() {
        for (TSubscribeSource s : querySubscribeSources(null, null)) {
            if (s.getSubscribeSourceStatus() == TSubscribeSourceStatus.ONLINE) {
                subscribe(s.getId());
            }
        }
    }

    @Override
    public void unsubscribe4All() {
        for (JsonObject o : store.list("anncSources")) {
            unsubscribe(o.get("id").getAsLong());
        }
    }

    /** The announcement with its content and attachments; each read counts a view. */
    @Override
    public TAnnouncement getAnnouncement(Long id, TAnnouncementDataOptions options) {
        JsonObject o = store.get("announcements", id);
        if (o == null) {
            throw Store.error(404, "通知不存在");
        }
        JsonObject base = o.getAsJsonObject("baseInfo");
        base.addProperty("viewCount", base.get("viewCount").getAsLong() + 1);
        return announcement(o);
    }

    private TAnnouncement announcement(JsonObject o) {
        TAnnouncement a = store.as(o, TAnnouncement.class);
        a.getDetailInfo().setSubscribeSource(store.as(store.get("anncSources", o.get("sourceId").getAsLong()), TSubscribeSource.class));
        a.getDetailInfo().setViewCount(a.getBaseInfo().getViewCount());
        return a;
    }
}
