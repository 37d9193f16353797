package com.belnevia.zgmzdx.entity;

import android.graphics.Bitmap;

/**
 * One style offered on the theme settings screen: its name and its preview picture.
 */
public class ThemeEntity {
    private String name;
    private boolean selected;
    /**
     * The preview picture shown for this style; null until setThemeBg is called.
     */
    private Bitmap themeBg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Bitmap getThemeBg() {
        return themeBg;
    }

    public void setThemeBg(Bitmap themeBg) {
        this.themeBg = themeBg;
    }
}
