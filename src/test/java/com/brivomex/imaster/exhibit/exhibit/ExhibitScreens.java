package com.brivomex.imaster.exhibit.exhibit;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.Data;

/**
 * For the exhibit and exhibitor detail tests: the footprints the server recorded.
 */
public final class ExhibitScreens {

    private ExhibitScreens() {
    }

    /**
     * When the server last recorded that the user opened the target (type EXHIBITOR or PRODUCT);
     * -1 when never.
     */
    public static long footprintTime(String userId, String type, String targetId) {
        for (JsonElement element : Data.list("footprints")) {
            JsonObject item = element.getAsJsonObject();
            if (userId.equals(item.get("userId").getAsString()) && type.equals(item.get("type").getAsString())
                    && targetId.equals(item.get("targetId").getAsString())) {
                return item.get("time").getAsLong();
            }
        }
        return -1;
    }
}
