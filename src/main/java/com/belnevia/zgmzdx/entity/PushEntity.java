package com.belnevia.zgmzdx.entity;

import java.io.Serializable;

/**
 * A push notice. It is parsed with Gson from the push message's JSON, whose keys are these field
 * names, and travels between screens as the EXTRA_NOTICE extra.
 */
public class PushEntity implements Serializable {
    /**
     * Fixed, so an entity serialized into an extra still reads back after fields change.
     */
    private static final long serialVersionUID = 1L;

    /** Also the status-bar notification id, so a later notice with the same id replaces it. */
    private long id;
    private String subject;
    /** The module or item to open, e.g. scc://belnevia.com/news/12. */
    private String url;
    private String bizKey;

    public long getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Gson fills the fields directly, so the other fields need no setters for parsing.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getBizKey() {
        return bizKey;
    }
}
