/*
 * Keeps one swipe-back page per activity, in the order the activities were created.
 */
package com.galvivo.utils.swip;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class BSwipeBackHelper {
    private static final List<BSwipeBackPage> pages = new ArrayList<>();

    public static void onCreate(Activity activity) {
        if (findPage(activity) == null) {
            pages.add(new BSwipeBackPage(activity));
        }
    }

    /** The page of this activity; onCreate must have run. */
    public static BSwipeBackPage getCurrentPage(Activity activity) {
        BSwipeBackPage page = findPage(activity);
        if (page == null) {
            throw new IllegalStateException("BSwipeBackHelper.onCreate was not called for " + activity);
        }
        return page;
    }

    public static void onPostCreate(Activity activity) {
        getCurrentPage(activity).attach();
    }

    /** Safe to call more than once (finish and onDestroy both call it). */
    public static void onDestroy(Activity activity) {
        BSwipeBackPage page = findPage(activity);
        if (page != null) {
            pages.remove(page);
        }
    }

    /** The page created before this one, or null. */
    static BSwipeBackPage getPrePage(BSwipeBackPage page) {
        int index = pages.indexOf(page);
        return index > 0 ? pages.get(index - 1) : null;
    }

    private static BSwipeBackPage findPage(Activity activity) {
        for (BSwipeBackPage page : pages) {
            if (page.activity == activity) {
                return page;
            }
        }
        return null;
    }
}
