/* Plain stand-in for the Baidu Map SDK 2.x (not rebuilt): just enough for this project's code to run; no map is drawn. */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/** Keeps its graphics in a list. */
public class GraphicsOverlay extends Overlay {

    private final List<Graphic> graphics = new ArrayList<Graphic>();

    public GraphicsOverlay(MapView mapView) {
    }

    /** Adds the graphic; returns its id. */
    public long setData(Graphic graphic) {
        graphics.add(graphic);
        return graphics.size();
    }
}
