/*
 * Holds one stored system message with plain getters and setters and no logic of its own; bizKey,
 * catalog and read can only be set here, not read back.
 */
package com.belnevia.zgmzdx.entity;

import com.belnevia.sdk.db.DbManager;

/**
 * A system message as the message screens keep it on the device (stored with DbManager through
 * DbCommandImp), keyed by the server's message id.
 */
public class TalkMsgEntity {
    @DbManager.Id
    private String messageId;
    private String bizKey;
    private String catalog;
    private String subject;
    private String body;
    /**
     * Boxed, so it stays null until setTimeline runs; unboxing getTimeline() into a long then
     * throws.
     */
    private Long timeline;
    /**
     * False on a new instance until setRead(true) is called.
     */
    private boolean read;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Long getTimeline() {
        return timeline;
    }

    public void setTimeline(Long timeline) {
        this.timeline = timeline;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
