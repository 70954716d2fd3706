/*
 * Application subclass that, at process start, registers one ActivityLifecycleTracker for
 * lifecycle callbacks of all the app's activities.
 */
package com.elbevo.animepedia;

import android.app.Application;

import shared.ActivityLifecycleTracker;

public class MyApplicationContext extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
    }

}
