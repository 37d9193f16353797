/*
 * Parses buildings out of JSON with org.json. The single-object parser fills each field from its
 * key, or uses "" or 0 when the key is missing, and both list parsers run it over every element of
 * a JSON array string. The campus-aware variant also builds a name array headed by a fixed label,
 * then attaches the list and the array to each campus whose id matches. Parse errors are printed,
 * and whatever was built so far is returned.
 */
package com.belnevia.classroom.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TBuilding implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private int num;
    private String campusId;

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCampusId() {
        return campusId;
    }

    public void setCampusId(String campusId) {
        this.campusId = campusId;
    }

    /**
     * If a getter throws, for example on a value of the wrong type, the trace is printed and the
     * object comes back with only the fields set before the failure.
     */
    public static TBuilding resloveTCampus(JSONObject json) {
        TBuilding tBuilding = new TBuilding();
        try {
            tBuilding.setId(json.has("id") ? json.getString("id") : "");
            tBuilding.setName(json.has("name") ? json.getString("name") : "");
            tBuilding.setNum(json.has("num") ? json.getInt("num") : 0);
            tBuilding.setCampusId(json.has("campusId") ? json.getString("campusId") : "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tBuilding;
    }

    public static List<TBuilding> resloveTCampus(List<TCampusInfo> campusInfo, String data) {
        List<TBuilding> buildingList = new ArrayList<TBuilding>();
        try {
            JSONArray jsonArr = new JSONArray(data);
            // Sized one larger than the parsed count so that index 0 holds the fixed label and
            // building i goes to i+1; three buildings give four entries.
            String[] buildingArr = new String[jsonArr.length() + 1];
            buildingArr[0] = "所有";
            int len = jsonArr.length();
            for (int i = 0; i < len; i++) {
                buildingList.add(resloveTCampus(jsonArr.getJSONObject(i)));
                buildingArr[i + 1] = buildingList.get(i).getName();
            }

            if (campusInfo != null && campusInfo.size() > 0 && buildingList != null && buildingList.size() > 0) {

                for (TCampusInfo tCampusInfo : campusInfo) {
                    // Only the first building's campusId is compared, so the whole list is taken
                    // to belong to one campus, and each matching campus gets the same list and
                    // array instances.
                    if (buildingList.get(0).getCampusId().equals(tCampusInfo.gettCampus().getId())) {
                        tCampusInfo.setBuildingList(buildingList);
                        tCampusInfo.setBuildingArr(buildingArr);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildingList;

    }

    /**
     * Same parse as above, without the label array or campus binding; unparseable data yields an
     * empty list.
     */
    public static List<TBuilding> resloveTCampus(String data) {
        List<TBuilding> buildingList = new ArrayList<TBuilding>();
        try {
            JSONArray jsonArr = new JSONArray(data);
            int len = jsonArr.length();
            for (int i = 0; i < len; i++) {
                buildingList.add(resloveTCampus(jsonArr.getJSONObject(i)));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return buildingList;

    }

}
