/*
 * Stand-in server (test scope): OSplashService over the data file's "splash" (TImageItem fields; "idFile"
 * names the picture in "files").
 */
package com.belnevia.standin;

import com.belnevia.scc.api.center.open.imagelist.TImageItem;
import com.belnevia.scc.api.center.open.splash.OSplashService;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

public class SplashHandler implements OSplashService.Iface {
    private final Store store;

    public SplashHandler(Store store) {
        this.store = store;
    }

    /** The enabled picture first by index. */
    @Override
    public TImageItem querySplashImageItem() {
        List<JsonObject> items = store.find("splash", o -> !o.has("status") || "ENABLED".equals(o.get("status").getAsString()));
        items.sort(Comparator.comparingInt(o -> o.has("index") ? o.get("index").getAsInt() : 0));
        if (items.isEmpty()) {
            throw Store.error(404, "没有启动图片");
        }
        return store.as(items.get(0), TImageItem.class);
    }
}
