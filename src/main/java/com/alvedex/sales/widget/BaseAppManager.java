/*
 * Keeps one static list of activities that callers add and remove. The finish methods match by
 * exact runtime class and drop the finished activities from the list, and clear finishes them all
 * and can end the process.
 */
package com.alvedex.sales.widget;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open activities, filled by BaseActivity, so screens can be closed by class.
 */
public class BaseAppManager {

    private static final List<Activity> sActivities = new ArrayList<>();
    private static final BaseAppManager sInstance = new BaseAppManager();

    public static BaseAppManager getInstance() {
        return sInstance;
    }

    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    public static void finishActivity(Class<?> cls) {
        // Iterates a copy, so removing from the list inside the loop does not throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(sActivities)) {
            // Exact class comparison, so subclasses of cls do not match.
            if (activity.getClass() == cls) {
                activity.finish();
                sActivities.remove(activity);
            }
        }
    }

    public static void finishActivityExceptThis(Class<?> cls) {
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (activity.getClass() != cls) {
                activity.finish();
                sActivities.remove(activity);
            }
        }
    }

    public void clear(boolean exitApp) {
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
        sActivities.clear();
        if (exitApp) {
            // Ends the JVM process right after the finish calls are issued.
            System.exit(0);
        }
    }
}
