/*
 * Keeps a static, ordered list of Activity instances that callers register and unregister, so they
 * can later be finished by class name or all at once. The list holds strong references until an
 * activity is removed or finishAll clears it. The same activity can be added more than once.
 */
package com.galvivo.utils.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AtyContainer {

    private static AtyContainer instance = new AtyContainer();
    private static List<Activity> activities = new ArrayList<>();

    public static AtyContainer getInstance() {
        return instance;
    }


    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new ArrayList<>();
        }
        activities.add(activity);
    }

    /**
     * name must be a non-null, fully qualified class name; every matching entry, duplicates
     * included, is removed and finished.
     */
    public void finishActivityByName(String name) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (name.equals(activity.getClass().getName())) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // looping.
                iterator.remove();
                activity.finish();
            }
        }
    }

    public void finishAll() {
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (null != activities.get(i)) {
                activities.get(i).finish();
            }
        }
        // Clearing after the loop also drops entries that were null.
        activities.clear();
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            // Removes only the first occurrence when the same activity was added twice.
            activities.remove(activity);
        }

    }


}
