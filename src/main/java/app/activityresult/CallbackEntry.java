/*
 * Pairs a result callback with the contract that parses its raw result, kept per key in the
 * registry's keyToCallback map.
 */
package app.activityresult;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

public final class CallbackEntry {

    public final ActivityResultCallback callback ;
    public final ActivityResultContract contract ;

    public CallbackEntry(ActivityResultCallback callback, ActivityResultContract contract) {
        this.callback = callback;
        this.contract = contract;
    }
}
