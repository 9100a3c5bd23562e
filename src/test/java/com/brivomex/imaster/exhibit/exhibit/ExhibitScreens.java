package com.brivomex.imaster.exhibit.exhibit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.Screens;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;

import server.Data;

/**
 * For the exhibit and exhibitor detail tests: rows of a list laid out and tapped.
 */
public final class ExhibitScreens {

    private ExhibitScreens() {
    }

    /**
     * Lets time pass, so that the next tap is not taken for a repeat of the last one (ClickUtils,
     * whose last tap may come from an earlier test's clock).
     */
    public static void later() {
        while (ClickUtils.isFastClick()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Taps the view viewId of the row at position (the row itself for View.NO_ID).
     */
    public static void tapRow(RecyclerView list, int position, int viewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        later();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == View.NO_ID ? row : row.findViewById(viewId)).performClick();
        Screens.idle();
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
