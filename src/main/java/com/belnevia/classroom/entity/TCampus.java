/*
 * Campus id and name, serialisable, built from a JSON object by resloveTCampus.
 */
package com.belnevia.classroom.entity;

import java.io.Serializable;

import org.json.JSONObject;

public class TCampus implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A missing key gets "", as in TBuilding.
     */
    public static TCampus resloveTCampus(JSONObject json) {
        TCampus tCampus = new TCampus();
        // If getString throws, the exception is only printed: an id already set is kept, the name
        // stays null, and the half-filled object is still returned rather than null.
        try {
            tCampus.setId(json.has("id") ? json.getString("id") : "");
            tCampus.setName(json.has("name") ? json.getString("name") : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tCampus;
    }
}
