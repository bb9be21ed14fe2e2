/*
 * Lazily created process-wide singleton that stores one Android Context for any caller of
 * getInstance.
 */
package com.obderen.framework.constant;

import android.content.Context;

public class Global {
    /**
     * volatile lets threads that skip the lock after the first null check see a fully constructed
     * instance.
     */
    private static volatile Global instance = null;
    private Context context;

    public static Global getInstance() {
        if (instance == null) {
            synchronized (Global.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new Global();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Replaces any earlier context; getContext returns null until this has been called.
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
