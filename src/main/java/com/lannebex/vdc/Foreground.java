/*
 * Keeps one process-wide count of started activities, fed by lifecycle callbacks that init
 * registers once. Activities started before init are not counted. The count is guarded by the
 * instance's lock, while init and get lock the class.
 */
package com.lannebex.vdc;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells whether the host application has an activity started, counted through the activity
 * lifecycle callbacks it registers on init.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {
    private static Foreground instance;

    private int startedActivities;

    public static synchronized Foreground init(Application application) {
        // Later calls return the first instance and do not register the application passed to
        // them.
        if (instance == null) {
            instance = new Foreground();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /** @throws IllegalStateException before init was called */
    public static synchronized Foreground get() {
        if (instance == null) {
            throw new IllegalStateException("Foreground is not initialised");
        }
        return instance;
    }

    public synchronized boolean isForeground() {
        // For example: A starts (1), B starts (2), A stops (1) and the app is in the foreground; B
        // stops (0) and it is not.
        return startedActivities > 0;
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        // The floor at zero stops the count from going negative when an activity started before
        // init is stopped.
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
