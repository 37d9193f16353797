package util;

import com.google.gson.Gson;

import entity.TimeTableEntity;

/** Turns the phone service's JSON replies into entities. */
public class Gson2Object {

    /**
     * Fields missing from the JSON keep their defaults. Malformed JSON throws rather than giving
     * null.
     */
    public static TimeTableEntity GetTimeTabelEntity(String json) {
        return new Gson().fromJson(json, TimeTableEntity.class);
    }
}
