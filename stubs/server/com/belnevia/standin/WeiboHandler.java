/*
 * Stand-in server (test scope): OWeiboService over the data file's "weiboUsers" ({id, tWboUserBase, tWboUserDetail
 * {flagDefault, flagDel, status}}; flagDefault DEFAULT = subscribed by default), "weiboPosts" ({id, userId,
 * tWboPostDetail}) and "weiboSubscriptions" ({id, accountId, sourceId = the Weibo user's id, on}).
 */
package com.belnevia.standin;

import com.belnevia.scc.api.internal.weibo.TSubscriptionStatus;
import com.belnevia.scc.api.internal.weibo.TWboPost;
import com.belnevia.scc.api.internal.weibo.TWboPostBase;
import com.belnevia.scc.api.internal.weibo.TWboPostDataOptions;
import com.belnevia.scc.api.internal.weibo.TWboPostDetail;
import com.belnevia.scc.api.internal.weibo.TWboPostQuery;
import com.belnevia.scc.api.internal.weibo.TWboUser;
import com.belnevia.scc.api.internal.weibo.TWboUserDataOptions;
import com.belnevia.scc.api.internal.weibo.TWboUserDefault;
import com.belnevia.scc.api.internal.weibo.TWboUserDetail;
import com.belnevia.scc.api.internal.weibo.TWboUserQuery;
import com.belnevia.scc.api.open.weibo.OWeiboService;
import com.belnevia.scc.api.open.weibo.WeiboIndex;
import com.belnevia.scc.api.type.TCompareType;
import com.belnevia.scc.api.type.TQueryNum;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeiboHandler implements OWeiboService.Iface {
    private final Store store;

    public WeiboHandler(Store store) {
        this.store = store;
    }

    /** Posts of the accounts this user subscribes to, newest first; a LESS time cursor pages instead of offset. */
    @Override
    public WeiboIndex queryWeiboPost(TWboPostQuery query, TWboPostDataOptions options) {
        Map<Long, TWboUser> subscribed = new HashMap<>();
        for (TWboUser u : users(null, 0, Integer.MAX_VALUE)) {
            if (u.getTWboUserBase().getStatus() == TSubscriptionStatus.YES) {
                subscribed.put(u.getIdUser(), u);
            }
        }
        TQueryNum time = query.getTimeCreate();
        List<TWboPost> posts = new ArrayList<>();
        for (JsonObject o : store.find("weiboPosts", o -> subscribed.containsKey(o.get("userId").getAsLong()))) {
            TWboPost p = new TWboPost();
            p.setIdPost(o.get("id").getAsLong());
            p.setTWboPostDetail(store.as(o.get("tWboPostDetail"), TWboPostDetail.class));
            p.getTWboPostDetail().setIdPost(p.getIdPost());
            p.setTWboPostBase(new TWboPostBase());
            p.getTWboPostBase().setIdPost(p.getIdPost());
            p.getTWboPostBase().setTWboUser(subscribed.get(o.get("userId").getAsLong()));
            long t = p.getTWboPostDetail().getTimeCreate();
            if ((query.getStatus() == null || query.getStatus() == p.getTWboPostDetail().getStatus()) && (time == null
                    || (time.getCompareType() == TCompareType.GREATER ? t > time.getValue()
                    : time.getCompareType() == TCompareType.LESS ? t < time.getValue() : t == time.getValue()))) {
                posts.add(p);
            }
        }
        posts.sort(Comparator.comparingLong((TWboPost p) -> p.getTWboPostDetail().getTimeCreate()).reversed());
        int from = time != null && time.getCompareType() == TCompareType.LESS ? 0 : Math.min(posts.size(), query.getOffset());
        WeiboIndex index = new WeiboIndex();
        index.setWeiboList(new ArrayList<>(posts.subList(from, Math.min(posts.size(), from + query.getLimit()))));
        index.setCountSubscription((long) subscribed.size());
        return index;
    }

    @Override
    public List<TWboUser> queryWeiboUser(TWboUserQuery query, TWboUserDataOptions options) {
        return users(query, query.getOffset(), query.getLimit());
    }

    @Override
    public void updateSubscribeUser(Long userId, Short status) {
        NewsHandler.setLink(store, "weiboSubscriptions", store.account().get("id").getAsLong(), "sourceId", userId, status == 1);
    }

    /** The accounts matching the query's delete flag and status, with this user's subscription as the base status. */
    private List<TWboUser> users(TWboUserQuery query, int offset, int limit) {
        Long account = NewsHandler.caller(store);
        List<TWboUser> out = new ArrayList<>();
        for (JsonObject o : store.list("weiboUsers")) {
            TWboUser u = store.as(o, TWboUser.class);
            TWboUserDetail d = u.getTWboUserDetail();
            if (query == null || (query.getFlagDel() == null || query.getFlagDel() == d.getFlagDel())
                    && (query.getStatus() == null || query.getStatus() == d.getStatus())) {
                u.setIdUser(o.get("id").getAsLong());
                u.getTWboUserBase().setIdUser(u.getIdUser());
                boolean on = NewsHandler.linked(store, "weiboSubscriptions", account, "sourceId", u.getIdUser(),
                        d.getFlagDefault() == TWboUserDefault.DEFAULT);
                u.getTWboUserBase().setStatus(on ? TSubscriptionStatus.YES : TSubscriptionStatus.NO);
                out.add(u);
            }
        }
        int from = Math.min(out.size(), offset);
        return new ArrayList<>(out.subList(from, (int) Math.min(out.size(), (long) from + limit)));
    }
}
