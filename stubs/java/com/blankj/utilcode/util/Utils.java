/* Stand-in for AndroidUtilCode 1.x (the only served version needs androidx): remembers the Application and tracks the top activity. */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public final class Utils {

    private static Application sApp;
    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    private Utils() {
    }

    public static void init(Application app) {
        if (sApp == app) {
            return;
        }
        sApp = app; // a new application (a new test in the same class loader) starts with no activities
        synchronized (ACTIVITIES) {
            ACTIVITIES.clear();
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                moveToTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                moveToTop(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                moveToTop(activity);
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
                synchronized (ACTIVITIES) {
                    ACTIVITIES.remove(activity);
                }
            }
        });
    }

    public static Application getApp() {
        if (sApp == null) {
            throw new IllegalStateException("Utils.init(Application) has not been called");
        }
        return sApp;
    }

    /** The most recently created, started or resumed activity that is not destroyed, or null. */
    static Activity getTopActivity() {
        synchronized (ACTIVITIES) {
            return ACTIVITIES.isEmpty() ? null : ACTIVITIES.getLast();
        }
    }

    private static void moveToTop(Activity activity) {
        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(activity);
            ACTIVITIES.addLast(activity);
        }
    }
}
