/*
 * Stand-in server (test scope): ONewsService over the data file's "newsSources" (news TSubscribeSource fields,
 * defFlag 1 = subscribed by default; only ONLINE ones are offered), "news" (TNews fields plus "sourceId";
 * attachments are TFile {id, name} of "files") and "newsSubscriptions" ({id, accountId, sourceId, on}; without a
 * record a source's defFlag holds, and a visitor gets the defaults). Also the caller and subscription helpers the
 * other content handlers share.
 */
package com.belnevia.standin;

import com.belnevia.scc.api.internal.news.TNews;
import com.belnevia.scc.api.internal.news.TNewsDataOptions;
import com.belnevia.scc.api.internal.news.TNewsPage;
import com.belnevia.scc.api.internal.news.TSubscribeSource;
import com.belnevia.scc.api.internal.news.TSubscribeSourceDataOptions;
import com.belnevia.scc.api.internal.news.TSubscribeSrcStatus;
import com.belnevia.scc.api.internal.news.TSubscribeStatus;
import com.belnevia.scc.api.open.news.IndexNews;
import com.belnevia.scc.api.open.news.OActionType;
import com.belnevia.scc.api.open.news.ONewsService;
import com.belnevia.scc.api.type.TSccException;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class NewsHandler implements ONewsService.Iface {
    private final Store store;

    public NewsHandler(Store store) {
        this.store = store;
    }

    /** The subscribed sources in the data's order and the newest page of the first one. */
    @Override
    public IndexNews getIndexNews() {
        List<TSubscribeSource> subscribed = getAllSource(null);
        subscribed.removeIf(s -> s.getSubscribeStatus() != TSubscribeStatus.ON);
        IndexNews index = new IndexNews();
        index.setSubscribeSources(subscribed);
        index.setNewsPage(getNewss(OActionType.REFRESH, subscribed.isEmpty() ? -1L : subscribed.get(0).getId(), 0L, 15, null));
        return index;
    }

    /** The source's news newest first: REFRESH from the newest, MORE those created before timestamp. */
    @Override
    public TNewsPage getNewss(OActionType actionType, Long sourceId, Long timestamp, Integer count, TNewsDataOptions options) {
        List<JsonObject> all = store.find("news", o -> o.get("sourceId").getAsLong() == sourceId
                && (actionType != OActionType.MORE || created(o) < timestamp));
        all.sort(Comparator.comparingLong(NewsHandler::created).reversed());
        List<TNews> items = new ArrayList<>();
        for (JsonObject o : all.subList(0, Math.min(all.size(), count))) {
            items.add(news(o));
        }
        TNewsPage page = new TNewsPage();
        page.setItems(items);
        page.setTimestamp(System.currentTimeMillis());
        return page;
    }

    @Override
    public List<TSubscribeSource> getAllSource(TSubscribeSourceDataOptions options) {
        Long account = caller(store);
        List<TSubscribeSource> out = new ArrayList<>();
        for (JsonObject o : store.list("newsSources")) {
            TSubscribeSource s = store.as(o, TSubscribeSource.class);
            if (s.getStatus() != TSubscribeSrcStatus.ONLINE) {
                continue;
            }
            boolean on = linked(store, "newsSubscriptions", account, "sourceId", s.getId(), s.getDefFlag() == 1);
            s.setSubscribeStatus(on ? TSubscribeStatus.ON : TSubscribeStatus.OFF);
            out.add(s);
        }
        return out;
    }

    @Override
    public void subscribeOneSource(Long sourceId, TSubscribeStatus status) {
        setLink(store, "newsSubscriptions", store.account().get("id").getAsLong(), "sourceId", sourceId, status == TSubscribeStatus.ON);
    }

    @Override
    public void subscribeAllSource(TSubscribeStatus status) {
        for (TSubscribeSource s : getAllSource(null)) {
            subscribeOneSource(s.getId(), status);
        }
    }

    /** The item with its content and attachments; each read counts a view. */
    @Override
    public TNews getNews(Long newsId, TNewsDataOptions options) {
        JsonObject o = store.get("news", newsId);
        if (o == null) {
            throw Store.error(404, "新闻不存在");
        }
        JsonObject stat = o.getAsJsonObject("stat");
        stat.addProperty("viewCount", stat.get("viewCount").getAsLong() + 1);
        return news(o);
    }

    private TNews news(JsonObject o) {
        TNews n = store.as(o, TNews.class);
        n.getBasicInfo().setSubscribeSource(store.as(store.get("newsSources", o.get("sourceId").getAsLong()), TSubscribeSource.class));
        return n;
    }

    private static long created(JsonObject news) {
        return news.getAsJsonObject("basicInfo").get("timeCreate").getAsLong();
    }

    /** The account id of the request's session, or null for a visitor. */
    static Long caller(Store store) {
        try {
            return store.account().get("id").getAsLong();
        } catch (TSccException e) {
            return null;
        }
    }

    /** Whether the account's record in kind for target (by field) is on; without a record (or account), dflt. */
    static boolean linked(Store store, String kind, Long account, String field, long target, boolean dflt) {
        JsonObject r = link(store, kind, account, field, target);
        return r == null ? dflt : !r.has("on") || r.get("on").getAsBoolean();
    }

    static void setLink(Store store, String kind, long account, String field, long target, boolean on) {
        JsonObject r = link(store, kind, account, field, target);
        if (r == null) {
            r = new JsonObject();
            r.addProperty("accountId", account);
            r.addProperty(field, target);
        }
        r.addProperty("on", on);
        store.save(kind, r);
    }

    private static JsonObject link(Store store, String kind, Long account, String field, long target) {
        List<JsonObject> hits = store.find(kind, o -> account != null && o.get("accountId").getAsLong() == account
                && o.get(field).getAsLong() == target);
        return hits.isEmpty() ? null : hits.get(0);
    }
}
