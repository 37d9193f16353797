/*
 * Stand-in server (test scope): OPosterService over the data file's "posters" (TPoster fields: "id" and
 * "base", a TPosterBase whose numView counts the views).
 */
package com.belnevia.standin;

import com.belnevia.scc.api.internal.poster.TPoster;
import com.belnevia.scc.api.internal.poster.TPosterDataOptions;
import com.belnevia.scc.api.internal.poster.TPosterOrderType;
import com.belnevia.scc.api.internal.poster.TPosterPage;
import com.belnevia.scc.api.internal.poster.TPosterQuery;
import com.belnevia.scc.api.open.poster.OPosterService;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

public class PosterHandler implements OPosterService.Iface {
    private final Store store;

    public PosterHandler(Store store) {
        this.store = store;
    }

    /** The posters of the query's status, location and platform, by position, paged. */
    @Override
    public TPosterPage query(TPosterQuery query, TPosterDataOptions options) {
        List<JsonObject> all = store.find("posters", o -> matches(o.getAsJsonObject("base"), "status", query.getStatus())
                && matches(o.getAsJsonObject("base"), "location", query.getLocation())
                && matches(o.getAsJsonObject("base"), "platform", query.getPlatform()));
        Comparator<JsonObject> byPosition = Comparator.comparingInt(o -> o.getAsJsonObject("base").get("position").getAsInt());
        all.sort(query.getTPosterOrderType() == TPosterOrderType.DESC ? byPosition.reversed() : byPosition);
        TPosterPage page = new TPosterPage();
        page.setItems(store.page(all, query.getOffset() == null ? null : query.getOffset().longValue(),
                query.getLimit() == null || query.getLimit() < 1 ? null : query.getLimit().longValue(), TPoster.class));
        page.setTotal((long) all.size());
        return page;
    }

    @Override
    public void addPosterView(Long posterId) {
        JsonObject poster = store.get("posters", posterId);
        if (poster != null) {
            JsonObject base = poster.getAsJsonObject("base");
            base.addProperty("numView", (base.has("numView") ? base.get("numView").getAsInt() : 0) + 1);
            store.save("posters", poster);
        }
    }

    private static boolean matches(JsonObject base, String field, Enum<?> wanted) {
        return wanted == null || base.has(field) && base.get(field).getAsString().equals(wanted.name());
    }
}
