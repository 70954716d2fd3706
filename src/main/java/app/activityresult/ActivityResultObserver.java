/*
 * Ties one registry key's callback to a lifecycle. On ON_START it installs the callback and
 * contract in the registry and delivers any results stored while none was installed. On ON_STOP it
 * removes only the callback, and on ON_DESTROY it unregisters the key completely.
 */
package app.activityresult;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

public final class ActivityResultObserver implements LifecycleEventObserver {

    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultCallback callback;
    public final ActivityResultContract contract;

    public ActivityResultObserver(ActivityResultRegistry activityResultRegistry, String key, ActivityResultCallback callback, ActivityResultContract contract) {
        this.registry = activityResultRegistry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        boolean equals = Lifecycle.Event.ON_START.equals(event);
        String str = this.key;
        ActivityResultRegistry activityResultRegistry = this.registry;
        if (equals) {
            // The entry is stored first so that dispatchResult finds a callback and delivers
            // directly from now on.
            activityResultRegistry.keyToCallback.put(str, new CallbackEntry(callback, contract));
            HashMap map = activityResultRegistry.pendingResults;
            // An already parsed result is passed on as is and removed before delivery, so a later
            // ON_START does not repeat it.
            if (map.containsKey(str)) {
                Object obj = map.get(str);
                map.remove(str);
                callback.onActivityResult(obj);
            }
            // A raw stored result still has to go through the contract's parseResult before
            // delivery.
            Bundle bundle = activityResultRegistry.pendingActivityResults;
            ActivityResult activityResult = (ActivityResult) bundle.getParcelable(str);
            if (activityResult != null) {
                bundle.remove(str);
                callback.onActivityResult(contract.parseResult(activityResult.getResultCode(), activityResult.getData()));
            }
        } else if (Lifecycle.Event.ON_STOP.equals(event)) {
            // With no callback for the key, dispatchResult stores results as pending until the
            // next ON_START.
            activityResultRegistry.keyToCallback.remove(str);
        } else if (Lifecycle.Event.ON_DESTROY.equals(event)) {
            activityResultRegistry.unregister(str);
        }
    }
}
