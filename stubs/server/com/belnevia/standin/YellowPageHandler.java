/*
 * Stand-in server (test scope): OYellowPageService over the data file's "yellowpages" (TYellowPage fields plus
 * "parentId", 0 for the top level).
 */
package com.belnevia.standin;

import com.belnevia.scc.api.open.yellowpage.OYellowPageService;
import com.belnevia.scc.api.open.yellowpage.TYellowPage;
import com.belnevia.scc.api.open.yellowpage.TYellowPagePage;
import com.google.gson.JsonObject;

import java.util.List;

public class YellowPageHandler implements OYellowPageService.Iface {
    private final Store store;

    public YellowPageHandler(Store store) {
        this.store = store;
    }

    /** Entries whose name, extension or a phone number contains the keyword (all for an empty one), paged. */
    @Override
    public TYellowPagePage queryYellowPage(String keyWord, Long offset, Long size) {
        String key = keyWord == null ? "" : keyWord;
        return page(store.find("yellowpages", o -> o.get("name").getAsString().contains(key)
                || o.has("extension") && o.get("extension").getAsString().contains(key)
                || o.has("tels") && o.get("tels").toString().contains(key)), offset, size);
    }

    /** The callers pass (parent entry id, offset, limit): the children of that entry, paged. */
    @Override
    public TYellowPagePage queryYellowPageById(Long parentId, Long offset, Long limit) {
        long parent = parentId == null ? 0 : parentId;
        return page(store.find("yellowpages", o -> o.has("parentId") ? o.get("parentId").getAsLong() == parent : parent == 0),
                offset, limit);
    }

    private TYellowPagePage page(List<JsonObject> all, Long offset, Long limit) {
        TYellowPagePage page = new TYellowPagePage();
        page.setItems(store.page(all, offset, limit, TYellowPage.class));
        page.setTotal((long) all.size());
        return page;
    }
}
