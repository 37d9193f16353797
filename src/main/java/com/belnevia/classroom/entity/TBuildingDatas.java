/*
 * Plain holder of the free-classroom query settings with no logic: nothing here validates or
 * defaults a value, so unset strings read as null and unset ints as 0.
 */
package com.belnevia.classroom.entity;

/**
 * The saved query (Gson JSON under "classroom_setting_class"): owner, campus, building, lessons
 * (1-based) and day index (0 = today).
 */
public class TBuildingDatas {

    private String token;
    /**
     * isUser is an int, not a boolean; this class gives no meaning to its values.
     */
    private int isUser;
    private String campusId;
    private String campusName;
    private String buildingId;
    private String buildingName;
    /**
     * Nothing here checks that lessongStart is not above lessonEnd, or that either lies within the
     * day's lessons.
     */
    private int lessongStart;
    private int lessonEnd;
    private int dateIndex;
    private String dateTime;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getIsUser() {
        return isUser;
    }

    public void setIsUser(int isUser) {
        this.isUser = isUser;
    }

    public String getCampusId() {
        return campusId;
    }

    public void setCampusId(String campusId) {
        this.campusId = campusId;
    }

    public String getCampusName() {
        return campusName;
    }

    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public int getLessongStart() {
        return lessongStart;
    }

    public void setLessongStart(int lessongStart) {
        this.lessongStart = lessongStart;
    }

    public int getLessonEnd() {
        return lessonEnd;
    }

    public void setLessonEnd(int lessonEnd) {
        this.lessonEnd = lessonEnd;
    }

    public int getDateIndex() {
        return dateIndex;
    }

    public void setDateIndex(int dateIndex) {
        this.dateIndex = dateIndex;
    }

    /**
     * dateTime has a getter but no setter, so code using this class can only read it; it stays
     * null unless deserialisation fills the field.
     */
    public String getDateTime() {
        return dateTime;
    }
}
