/*
 * Logs each lifecycle step of every activity under the tag ActivityLifecycle, as the activity's
 * simple class name and the step, e.g. "MainActivity resumed". It takes effect only once
 * registered as the Application's activity lifecycle callbacks, and the application field is
 * stored but not read here.
 */
package shared;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * Tracks the app's activities: logs each one's lifecycle steps.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final Application application;

    public ActivityLifecycleTracker(Application application) {
        this.application = application;
    }

    private void log(Activity activity, String step) {
        Log.d("ActivityLifecycle", activity.getClass().getSimpleName() + " " + step);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log(activity, "created");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        log(activity, "started");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        log(activity, "resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        log(activity, "paused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        log(activity, "stopped");
    }

    /**
     * Saving instance state is the one callback that logs nothing.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        log(activity, "destroyed");
    }
}
