package com.zalsavex.travel.other;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : The live activities, oldest first.
 */
public final class ActivityWatcher {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static void init() {
        ACTIVITIES.clear();
    }

    public static void watch(Activity activity) {
        if (!ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    public static void unwatch(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /**
     * A copy, so callers may finish activities while they walk it.
     */
    public static List<Activity> getActivities() {
        return new ArrayList<>(ACTIVITIES);
    }
}
