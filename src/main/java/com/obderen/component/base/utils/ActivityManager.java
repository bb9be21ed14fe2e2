/*
 * Process-wide registry of live activities, kept as a stack whose last element is the top. Reads
 * and changes of the stack happen under the instance lock. The finishing methods copy what they
 * need under that lock, then call Activity.finish outside it.
 */
package com.obderen.component.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈管理，由 Application 的生命周期回调负责入栈和出栈
 */
public class ActivityManager {

    private static volatile ActivityManager sInstance;

    private final Stack<Activity> mActivityStack = new Stack<>();

    private ActivityManager() {
    }

    /**
     * Double-checked locking. The volatile field makes the fully built instance visible to threads
     * that skip the synchronized block.
     */
    public static ActivityManager getAppInstance() {
        if (sInstance == null) {
            synchronized (ActivityManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 添加 Activity 到栈顶
     */
    public synchronized void addActivity(Activity activity) {
        // Null and already registered activities are ignored, so registering the same activity
        // twice leaves one entry.
        if (activity != null && !mActivityStack.contains(activity)) {
            mActivityStack.add(activity);
        }
    }

    /**
     * 从栈中移除 Activity（不结束它）
     */
    public synchronized void removeActivity(Activity activity) {
        if (activity != null) {
            mActivityStack.remove(activity);
        }
    }

    /**
     * 结束栈顶（当前）的 Activity
     */
    public void finishActivity() {
        Activity activity;
        synchronized (this) {
            // An empty stack yields null, which finish ignores.
            activity = mActivityStack.isEmpty() ? null : mActivityStack.lastElement();
        }
        finish(activity);
    }

    /**
     * 结束指定类名的所有 Activity
     */
    public void finishActivity(Class<?> cls) {
        List<Activity> targets = new ArrayList<>();
        synchronized (this) {
            for (Activity activity : mActivityStack) {
                // Uses an exact class match, so subclasses of cls are not finished.
                if (activity.getClass().equals(cls)) {
                    targets.add(activity);
                }
            }
        }
        // Finishing runs over the copied list, so removeActivity running meanwhile cannot disturb
        // this loop.
        for (Activity activity : targets) {
            finish(activity);
        }
    }

    /**
     * 结束所有的 Activity
     */
    public void finishAllActivity() {
        List<Activity> activities;
        synchronized (this) {
            activities = new ArrayList<>(mActivityStack);
            // The stack is emptied up front instead of removing activities one by one as they
            // finish.
            mActivityStack.clear();
        }
        // Walks from the top of the stack down, so the newest activity finishes first.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private void finish(Activity activity) {
        if (activity == null) {
            return;
        }
        // The activity leaves the stack before finish, so a later finishActivity call will not
        // pick it again.
        removeActivity(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
