/*
 * Stand-in server (test scope): OCampusViewService over the data file's "imageViews" (TImageView fields plus
 * "viewCount"; imageId is a "files" id) and "imageLikes" ({id, accountId, imageViewId, on}). The paging cursor is
 * the number of photos already handed out.
 */
package com.belnevia.standin;

import com.belnevia.scc.api.open.campusView.ImageViewPage;
import com.belnevia.scc.api.open.campusView.OCampusViewService;
import com.belnevia.scc.api.open.campusView.TImageView;
import com.belnevia.scc.api.open.campusView.TImageViewListType;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

public class CampusViewHandler implements OCampusViewService.Iface {
    private static final Comparator<JsonObject> HOT = Comparator.comparingLong((JsonObject o) -> o.get("favoriteCount").getAsLong())
            .thenComparingLong(o -> o.get("viewCount").getAsLong()).reversed();
    private static final Comparator<JsonObject> LATEST = Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed();

    private final Store store;

    public CampusViewHandler(Store store) {
        this.store = store;
    }

    /** The collage: the 11 hottest photos. */
    @Override
    public List<TImageView> index(Integer type) {
        return queryImageView(TImageViewListType.HOT, 0L, 11).getImageView();
    }

    @Override
    public ImageViewPage queryImageView(TImageViewListType type, Long cursor, Integer size) {
        List<JsonObject> all = store.list("imageViews");
        all.sort(type == TImageViewListType.LATEST ? LATEST : HOT);
        List<TImageView> items = new ArrayList<>();
        for (JsonObject o : all.subList((int) Math.min(all.size(), cursor), (int) Math.min(all.size(), cursor + size))) {
            items.add(view(o));
        }
        ImageViewPage page = new ImageViewPage();
        page.setImageView(items);
        page.setCursor(cursor + items.size());
        return page;
    }

    /** A new photo of the caller's, shown at once, with the size of its uploaded image. */
    @Override
    public TImageView createImageView(TImageView image) {
        BufferedImage picture;
        try {
            picture = ImageIO.read(new ByteArrayInputStream(store.fileBytes(image.getImageId())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonObject o = new JsonObject();
        o.addProperty("imageId", image.getImageId());
        o.addProperty("imageWidth", picture.getWidth());
        o.addProperty("imageHeigth", picture.getHeight());
        o.addProperty("description", image.getDescription());
        o.addProperty("locationName", image.getLocationName());
        o.addProperty("uploader", store.account().getAsJsonObject("user").get("nickname").getAsString());
        o.addProperty("createTime", System.currentTimeMillis());
        o.addProperty("favoriteCount", 0);
        o.addProperty("viewCount", 0);
        return view(store.save("imageViews", o));
    }

    @Override
    public Long addFavorite(Long imageViewId) {
        return favorite(imageViewId, true);
    }

    @Override
    public Long removeFavorite(Long imageViewId) {
        return favorite(imageViewId, false);
    }

    @Override
    public void incrViewCount(Long imageViewId) {
        JsonObject o = photo(imageViewId);
        o.addProperty("viewCount", o.get("viewCount").getAsLong() + 1);
    }

    /** Turns the caller's like on or off; the count changes only when the like did. */
    private Long favorite(long id, boolean on) {
        long account = store.account().get("id").getAsLong();
        JsonObject o = photo(id);
        if (NewsHandler.linked(store, "imageLikes", account, "imageViewId", id, false) != on) {
            NewsHandler.setLink(store, "imageLikes", account, "imageViewId", id, on);
            o.addProperty("favoriteCount", o.get("favoriteCount").getAsLong() + (on ? 1 : -1));
        }
        return o.get("favoriteCount").getAsLong();
    }

    private JsonObject photo(long id) {
        JsonObject o = store.get("imageViews", id);
        if (o == null) {
            throw Store.error(404, "图片不存在");
        }
        return o;
    }

    private TImageView view(JsonObject o) {
        TImageView v = store.as(o, TImageView.class);
        v.setHasFavorited((short) (NewsHandler.linked(store, "imageLikes", NewsHandler.caller(store), "imageViewId", v.getId(), false) ? 1 : 0));
        return v;
    }
}
