/*
 * Mutable data holder for one upload record: id, name, owner, catalog, scope, user id, position,
 * size and update time, next to a row of boolean flags. Value fields and flags are independent,
 * because no value setter touches any flag. A caller that fills a value and wants it marked must
 * also call the matching setSetX. Every field starts at its Java default of 0, null or false.
 */
package com.belnevia.zgmzdx.entity;

public class UploadEntity {
    /**
     * The numeric fields are primitives and cannot hold null, so an id that was never given reads
     * as 0; only the matching flag records whether it was supplied.
     */
    private long id;
    private String name;
    private String bizKey;
    private String owner;
    private String catalog;
    private int index;
    private int size;
    private String scope;
    private int userId;

    private long updateAt;
    /**
     * metaSize and attrSize are counts stored as given; nothing here keeps them non-negative or in
     * step with the setMeta and setAttr flags.
     */
    private int metaSize;
    private int attrSize;

    /**
     * Each flag is written only by its own setSetX method and read only by its isSetX method.
     * setUser and setDesc have no value field of the same name here, while setUserId pairs with
     * userId.
     */
    private boolean setId;
    private boolean setUser;
    private boolean setName;
    private boolean setBizKey;
    private boolean setOwner;
    private boolean setCatalog;
    private boolean setDesc;
    private boolean setUpdateAt;
    private boolean setIndex;
    private boolean setSize;
    private boolean setScope;
    private boolean setUserId;
    private boolean setAttr;
    private boolean setMeta;

    public int getAttrSize() {
        return attrSize;
    }

    public void setAttrSize(int attrSize) {
        this.attrSize = attrSize;
    }

    public String getBizKey() {
        return bizKey;
    }

    public void setBizKey(String bizKey) {
        this.bizKey = bizKey;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getMetaSize() {
        return metaSize;
    }

    public void setMetaSize(int metaSize) {
        this.metaSize = metaSize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * The flag accessors carry a doubled prefix: in setSetAttr the first "set" is the setter verb
     * and "SetAttr" is the flag name.
     */
    public boolean isSetAttr() {
        return setAttr;
    }

    public void setSetAttr(boolean setAttr) {
        this.setAttr = setAttr;
    }

    public boolean isSetBizKey() {
        return setBizKey;
    }

    public void setSetBizKey(boolean setBizKey) {
        this.setBizKey = setBizKey;
    }

    public boolean isSetCatalog() {
        return setCatalog;
    }

    public void setSetCatalog(boolean setCatalog) {
        this.setCatalog = setCatalog;
    }

    public boolean isSetDesc() {
        return setDesc;
    }

    /**
     * setDesc is stored like the other flags even though the class keeps no description text;
     * reading it back returns whatever was written.
     */
    public void setSetDesc(boolean setDesc) {
        this.setDesc = setDesc;
    }

    public boolean isSetId() {
        return setId;
    }

    public void setSetId(boolean setId) {
        this.setId = setId;
    }

    public boolean isSetIndex() {
        return setIndex;
    }

    public void setSetIndex(boolean setIndex) {
        this.setIndex = setIndex;
    }

    public boolean isSetMeta() {
        return setMeta;
    }

    public void setSetMeta(boolean setMeta) {
        this.setMeta = setMeta;
    }

    public boolean isSetName() {
        return setName;
    }

    public void setSetName(boolean setName) {
        this.setName = setName;
    }

    public boolean isSetOwner() {
        return setOwner;
    }

    public void setSetOwner(boolean setOwner) {
        this.setOwner = setOwner;
    }

    public boolean isSetScope() {
        return setScope;
    }

    public void setSetScope(boolean setScope) {
        this.setScope = setScope;
    }

    public boolean isSetSize() {
        return setSize;
    }

    public void setSetSize(boolean setSize) {
        this.setSize = setSize;
    }

    public boolean isSetUpdateAt() {
        return setUpdateAt;
    }

    public void setSetUpdateAt(boolean setUpdateAt) {
        this.setUpdateAt = setUpdateAt;
    }

    public boolean isSetUser() {
        return setUser;
    }

    public void setSetUser(boolean setUser) {
        this.setUser = setUser;
    }

    public boolean isSetUserId() {
        return setUserId;
    }

    public void setSetUserId(boolean setUserId) {
        this.setUserId = setUserId;
    }

    /**
     * size and index are ints taken as given; nothing ties index to size or rejects negative
     * values.
     */
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Like the other value setters, this leaves setUserId unchanged, so isSetUserId can still
     * report false after a user id has been stored.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }
}
