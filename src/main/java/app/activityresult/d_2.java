package app.activityresult;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

/**
 * The launcher handed back by a registration: it marks its key as launched and has the registry
 * launch it under the key's request code.
 */
public final class d_2 extends ActivityResultLauncher {

    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultContract contract;
    /** 0 for a lifecycle-bound registration, 1 for one without a lifecycle; both launch alike. */
    public final int kind;

    public d_2(ActivityResultRegistry registry, String key, ActivityResultContract contract, int kind) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
        this.kind = kind;
    }

    @Override
    public void launch(Object input, ActivityOptionsCompat options) {
        Integer requestCode = (Integer) registry.keyToRequestCode.get(key);
        if (requestCode == null) {
            throw new IllegalStateException("Launching the unregistered key " + key + " with input "
                    + input + ": register it before launch.");
        }
        registry.launchedKeys.add(key);
        try {
            registry.onLaunch(requestCode, contract, input);
        } catch (RuntimeException e) {
            // A launch that failed leaves no result to wait for.
            registry.launchedKeys.remove(key);
            throw e;
        }
    }

    @Override
    public void unregister() {
        registry.unregister(key);
    }

    @Override
    public ActivityResultContract getContract() {
        return contract;
    }
}
