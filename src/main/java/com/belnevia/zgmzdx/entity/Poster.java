package com.belnevia.zgmzdx.entity;

import com.belnevia.sdk.ui.view.advance.poster.PosterView;

/**
 * One banner of the app store's poster strip.
 */
public class Poster implements PosterView.Item {
    /**
     * A Long, so it may be null.
     */
    private Long id;
    /** 0 for a link poster, 1 for any other kind. */
    private int posterType;
    /** The picture shown. */
    private String url;
    /** What a tap opens. */
    private String uri;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPosterType() {
        return posterType;
    }

    public void setPosterType(int posterType) {
        this.posterType = posterType;
    }

    /**
     * From PosterView.Item: the strip shows the picture at this url, while uri is what a tap
     * opens.
     */
    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
