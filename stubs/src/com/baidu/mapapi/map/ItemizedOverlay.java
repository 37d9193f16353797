/* Plain stand-in for the Baidu Map SDK 2.x (not rebuilt): just enough for this project's code to run; no map is drawn. */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/** Keeps its items in a list; the stand-in map never taps them itself. */
public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

    private final ArrayList<Item> items = new ArrayList<Item>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
    }

    public void addItem(Item item) {
        items.add(item);
    }

    public boolean removeAll() {
        items.clear();
        return true;
    }

    public ArrayList<Item> getAllItem() {
        return new ArrayList<Item>(items);
    }

    public Item getItem(int index) {
        return items.get(index);
    }

    protected boolean onTap(int index) {
        return false;
    }

    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }
}
