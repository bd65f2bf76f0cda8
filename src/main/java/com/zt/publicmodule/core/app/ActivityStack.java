/*
 * Keeps one process-wide list of live activities, newest last, behind a singleton. After init
 * registers lifecycle callbacks, creating an activity adds it and destroying one removes it, and
 * duplicates are skipped. The finish methods take activities out under the lock and call finish()
 * outside it, so a destroy callback that arrives later finds nothing left to remove.
 */
package com.zt.publicmodule.core.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, newest last. Activities are tracked from creation to destruction
 * once init has been called, and may also add and remove themselves.
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    /**
     * Guarded by this: every read and change happens in a synchronized method or block.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    /**
     * Activities created before this registration are not tracked unless they add themselves.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }
        });
    }

    public synchronized void addActivity(Activity activity) {
        // Activity does not override equals, so contains compares instances and the same activity
        // is never listed twice; null is ignored.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Called from an activity's finish(): it leaves the stack. */
    public void onActivityFinish(Activity activity) {
        removeActivity(activity);
    }

    /** Finishes the newest activity. */
    public void finishCurrentActivity() {
        Activity top;
        synchronized (this) {
            if (activities.isEmpty()) {
                return;
            }
            // Taken out while the lock is held, so two callers cannot both get the same top; an
            // empty stack does nothing.
            top = activities.remove(activities.size() - 1);
        }
        top.finish();
    }

    public void finishAll() {
        List<Activity> all;
        synchronized (this) {
            // Copies and then clears under the lock, so activities destroyed during the loop below
            // find the list already empty.
            all = new ArrayList<>(activities);
            activities.clear();
        }
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void exitApp(Context context) {
        finishAll();
    }
}
