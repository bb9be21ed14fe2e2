/*
 * Keeps a static stack of activities that callers register and unregister, and finishes every
 * registered activity whose class is not in a given list. addActivity must run before
 * removeActivity or finishActivitiesExcept, because the stack is only created on the first add.
 */
package com.obderen.framework.utils;

import android.app.Activity;

import java.util.Stack;

public class ActivityUtils {
    private static Stack<Activity> activityStack;

    public static void addActivity(Activity activity){
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    public static void removeActivity(Activity activity){
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    public static void finishActivitiesExcept(Class... expectedActivities){
        if (expectedActivities != null) {
            Stack<Activity> cacheStack = new Stack<>();

            for (Activity activity : activityStack) {
                int i;

                for (i = 0; i < expectedActivities.length; i ++) {
                    if (activity.getClass().equals(expectedActivities[i])) {
                        break;
                    }
                }

                // The loop ran to the end only when no listed class matched; matching is by exact
                // class, so a subclass of a listed class is still finished.
                if (i == expectedActivities.length) {
                    activity.finish();
                } else {
                    cacheStack.add(activity);
                }
            }

            activityStack = cacheStack;
        }
    }
}
