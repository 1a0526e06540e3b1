package com.jalnoren.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Stand-in for the host app's Application (the host app is not in this repository): keeps the
 * instance for get() and tracks the activity that was resumed last.
 */
public class App extends Application {

    private static App instance;

    /** The resumed activity, read as a field by the plug-ins. */
    public Activity curActivity;

    public static App get() {
        return instance;
    }

    public Activity getCurAct() {
        return curActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                curActivity = activity;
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
                if (curActivity == activity) {
                    curActivity = null;
                }
            }
        });
    }
}
