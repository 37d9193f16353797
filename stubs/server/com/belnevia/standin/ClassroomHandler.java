/*
 * Stand-in server (test scope): OClassroomService's JSON calls as the classroom module sends them, over the data
 * file's "campuses" {"id","name"}, "buildings" {"id","name","campusId"} and "classrooms" {"id","name","buildingId",
 * "busy":{key:[lessons]}}; a busy key is a date "yyyy-MM-dd" (that day) or a weekday "1".."7" (Monday..Sunday,
 * every week). A room is free in lessons st..ed on a date when none of them is busy then.
 */
package com.belnevia.standin;

import com.belnevia.scc.api.open.classroom.TBuilding;
import com.belnevia.scc.api.open.classroom.TCampus;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ClassroomHandler {
    private final Store store;

    public ClassroomHandler(Store store) {
        this.store = store;
    }

    public List<TCampus> queryCampus(Form form) {
        return store.page(store.list("campuses"), null, null, TCampus.class);
    }

    /** The campus's buildings, num = their rooms. */
    public List<TBuilding> queryBuildings(Form form) {
        return buildings(form.get("campusId"), room -> true);
    }

    /** The campus's buildings, num = their rooms free in lessons st..ed on date. */
    public List<TBuilding> queryBuildingDatas(Form form) {
        return buildings(form.get("campusId"), free(form));
    }

    /** The names of the building's rooms free in lessons st..ed on date. */
    public List<String> queryClassroom(Form form) {
        List<String> names = new ArrayList<>();
        for (JsonObject room : rooms(form.get("buildingId"), free(form))) {
            names.add(room.get("name").getAsString());
        }
        return names;
    }

    private List<TBuilding> buildings(String campusId, Predicate<JsonObject> counted) {
        List<TBuilding> out = new ArrayList<>();
        for (JsonObject b : store.find("buildings", b -> b.get("campusId").getAsString().equals(campusId))) {
            TBuilding building = store.as(b, TBuilding.class);
            building.setNum(rooms(building.getId(), counted).size());
            out.add(building);
        }
        return out;
    }

    private List<JsonObject> rooms(String buildingId, Predicate<JsonObject> test) {
        return store.find("classrooms", r -> r.get("buildingId").getAsString().equals(buildingId) && test.test(r));
    }

    private static Predicate<JsonObject> free(Form form) {
        int st = Integer.parseInt(form.get("st"));
        int ed = Integer.parseInt(form.get("ed"));
        LocalDate date = LocalDate.parse(form.get("date"));
        String[] keys = {date.toString(), String.valueOf(date.getDayOfWeek().getValue())};
        return room -> {
            JsonObject busy = room.getAsJsonObject("busy");
            for (String key : keys) {
                for (JsonElement lesson : busy != null && busy.has(key) ? busy.getAsJsonArray(key) : new JsonArray()) {
                    if (lesson.getAsInt() >= st && lesson.getAsInt() <= ed) {
                        return false;
                    }
                }
            }
            return true;
        };
    }
}
