/*
 * Static helpers over the platform back-invoked dispatcher: they fetch an activity's dispatcher,
 * register a Runnable as a back callback and later unregister it.
 */
package app.compat;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

import activity.back.BackInvokedDispatcherCompat;

public abstract class BackInvokedHelper {
    public static OnBackInvokedDispatcher getDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback registerCallback(Object onBackInvokedDispatcher, Runnable delegate) {
        Objects.requireNonNull(delegate);
        // The returned wrapper is the object actually registered, so callers must keep it and pass
        // it to unregisterCallback; the raw Runnable would not match.
        OnBackInvokedCallback backCallbackWrapper = delegate::run;
        BackInvokedDispatcherCompat.register((OnBackInvokedDispatcher) onBackInvokedDispatcher, backCallbackWrapper);
        return backCallbackWrapper;
    }

    public static void unregisterCallback(Object dispatcher, Object onBackInvokedCallback) {
        ((OnBackInvokedDispatcher)dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback)onBackInvokedCallback);
    }
}
