/*
 * Pairs a campus with its buildings and a name array. resloveCampusInfo creates one entry per JSON
 * array element with only the campus set. The building fields stay null until TBuilding's
 * campus-aware parser fills in the entries whose campus id matches.
 */
package com.belnevia.classroom.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class TCampusInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private TCampus tCampus;
    private List<TBuilding> buildingList;

    /**
     * When set by TBuilding, index 0 holds a fixed label and building names start at index 1.
     */
    private String[] buildingArr;

    public String[] getBuildingArr() {
        return buildingArr;
    }

    public void setBuildingArr(String[] buildingArr) {
        this.buildingArr = buildingArr;
    }

    public TCampus gettCampus() {
        return tCampus;
    }

    public void settCampus(TCampus tCampus) {
        this.tCampus = tCampus;
    }

    public List<TBuilding> getBuildingList() {
        return buildingList;
    }

    public void setBuildingList(List<TBuilding> buildingList) {
        this.buildingList = buildingList;
    }

    /**
     * If parsing fails partway, the entries added before the failure are returned.
     */
    public static List<TCampusInfo> resloveCampusInfo(String data) {
        List<TCampusInfo> campusInfo = new ArrayList<TCampusInfo>();
        try {
            JSONArray jsonArr = new JSONArray(data);
            int len = jsonArr.length();
            for (int i = 0; i < len; i++) {
                TCampusInfo info = new TCampusInfo();
                info.settCampus(TCampus.resloveTCampus(jsonArr.getJSONObject(i)));
                campusInfo.add(info);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return campusInfo;
    }
}
