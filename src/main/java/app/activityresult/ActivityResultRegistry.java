package app.activityresult;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import androidx.activity.result.ActivityResultCallback;
import app.activityresult.d_2;
import app.activityresult.f_2;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Keeps the registered result callbacks, their request codes and the results that arrive
 * while no callback is ready to receive them.
 */
public abstract class ActivityResultRegistry {

    /**
     * Inverse of keyToRequestCode; both maps are always updated together.
     */
    public final HashMap requestCodeToKey = new HashMap();
    public final HashMap keyToRequestCode = new HashMap();
    public final HashMap keyToLifecycleContainer = new HashMap();
    /**
     * A key is removed once its result is delivered; while it is present, unregister keeps its
     * request code.
     */
    public ArrayList launchedKeys = new ArrayList();
    public final transient HashMap keyToCallback  = new HashMap();
    /**
     * Results already parsed by a contract.
     */
    public final HashMap pendingResults  = new HashMap();
    /**
     * Raw results, parsed only once a callback is attached.
     */
    public final Bundle pendingActivityResults = new Bundle();

    /**
     * Delivers a result to the callback registered for the request code, or stores it as
     * pending when that callback is missing or its key was not launched.
     *
     * @param requestCode The request code the result belongs to.
     * @param resultCode  The result code.
     * @param data        The result data.
     * @return {@code false} if no key is known for the request code, else {@code true}
     */
    public final boolean dispatchResult(final int requestCode, int resultCode,
                                        Intent data) {
        // The int is boxed to Integer, matching how allocateRequestCode stores the keys.
        String k = (String) requestCodeToKey.get(requestCode);
        if (k == null) {
            return false;
        }

        CallbackEntry callbackAndContract =
                (CallbackEntry) keyToCallback.get(k);
        if (callbackAndContract == null || callbackAndContract.callback == null
                || !launchedKeys.contains(k)) {
            // Remove any parsed pending result
            pendingResults.remove(k);
            // And add these pending results instead
            ActivityResult r = new ActivityResult(resultCode, data);
            pendingActivityResults.putParcelable(k, r);
            return true;
        }

        ActivityResultCallback callback =
                callbackAndContract.callback;
        ActivityResultContract contract = callbackAndContract.contract;

        // The key is removed from launchedKeys only after the callback returns; if it throws, the
        // key stays launched.
        callback.onActivityResult(contract.parseResult(resultCode, data));
        launchedKeys.remove(k);
        return true;
    }

    /**
     * Registers a contract and callback under {@code key}, bound to the lifecycle of
     * {@code lifecycleOwner}. Must be called before the owner is STARTED.
     *
     * @param key            The key tied to the incoming result
     * @param lifecycleOwner The lifecycle owner associated with this registration.
     * @param contract       Contract that parses the result
     * @param callback       Callback that receives the parsed result
     * @return the launcher for this registration
     */
    public final d_2 register(
            final String key,
            LifecycleOwner lifecycleOwner,
            final ActivityResultContract contract,
            final ActivityResultCallback callback) {
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        // STARTED or RESUMED is refused; only earlier states may register.
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            throw new IllegalStateException("LifecycleOwner " + lifecycleOwner + " is "
                    + "attempting to register while current state is "
                    + lifecycle.getCurrentState() + ". LifecycleOwners must call register before they "
                    + "are STARTED.");
        }
        // An existing key keeps its earlier request code, so results for a launch made before
        // re-registering still find it.
        allocateRequestCode(key);

        HashMap map = keyToLifecycleContainer;

        // One container per key collects every observer added for it, so unregister can remove all
        // of them.
        f_2 wrappedLifeCycle = ((f_2)map.get(key));

        f_2 wrappedLifecycleObserver = (wrappedLifeCycle != null)? wrappedLifeCycle :
                new f_2(lifecycle);

        LifecycleEventObserver lifecycleContainer = new ActivityResultObserver(this, key, callback, contract);
        wrappedLifecycleObserver.lifecycle.addObserver(lifecycleContainer);
        wrappedLifecycleObserver.b.add(lifecycleContainer);

        map.put(key, wrappedLifecycleObserver);

        return new d_2(this, key, contract, 0);
    }

    /**
     * Registers a contract and callback under {@code key} without a lifecycle; any pending
     * result for the key is delivered right away.
     *
     * @param key      The key tied to the incoming result
     * @param contract Contract that parses the result
     * @param callback Callback that receives the parsed result
     * @return the launcher for this registration
     */
    public final d_2 registerFragment(
            final String key,
            final ActivityResultContract contract,
            final ActivityResultCallback callback) {

        allocateRequestCode(key);

        // With no lifecycle, the callback stays attached until unregister.
        keyToCallback.put(key, new CallbackEntry(callback, contract));

        // If both kinds are pending, both are delivered, the parsed one first.
        if (pendingResults.containsKey(key)) {
            Object pendingResult = pendingResults.get(key);
            // Remove the pending result so we don't repeat it if you re-register
            pendingResults.remove(key);
            callback.onActivityResult(pendingResult);
        }

        ActivityResult pendingResult =
                (ActivityResult) pendingActivityResults.getParcelable(key);
        if (pendingResult != null) {
            // Remove the pending result so we don't repeat it if you re-register
            pendingActivityResults.remove(key);
            callback.onActivityResult(contract.parseResult(pendingResult.getResultCode(),
                    pendingResult.getData()));
        }

        return new d_2(this, key, contract, 1);
    }

    /*
     * Generate a requestCode corresponding the given {@code key} and store it in {@link #requestCodeToKey}
     * and {@link #keyToRequestCode}.
     */
    public final void allocateRequestCode(final String key) {
        // If this was a previous registration, this will return the previous request code
        if (((Integer) keyToRequestCode.get(key)) != null) {
            return;
        }
        // Random value, offset by 65536
        int nextRequestCode = kotlin.random.Random.Default.nextInt(2147418112);

        // Ensure we don't collide with a previously generated requestCode
        while (requestCodeToKey.containsKey(nextRequestCode + 65536)) {
            nextRequestCode = kotlin.random.Random.Default.nextInt(2147418112);
        }

        // Both maps hold the offset code; a draw of 5 is stored as 65541.
        requestCodeToKey.put(nextRequestCode + 65536, key);
        keyToRequestCode.put(key, nextRequestCode + 65536);
    }

    /**
     * Unregister the registered activity result listener associated with {@code key}.
     * <p>
     * This will remove all pending results, any stored contracts, and stop tracking any
     * lifecycle observers for this {@code key}.
     *
     * @param key The key used to register the callback
     */
    public final void unregister(final String key) {
        // The request code is kept while the key is still launched
        if (!launchedKeys.contains(key)) {
            // remove returns the code, so the reverse entry can be dropped as well.
            Integer requestCode = (Integer) keyToRequestCode.remove(key);
            if (requestCode != null) {
                requestCodeToKey.remove(requestCode);
            }
        }

        keyToCallback.remove(key);

        if (pendingResults
                .containsKey(key)) {
            Objects.toString(pendingResults.get(key));
            pendingResults.remove(key);
        }
        if (pendingActivityResults.containsKey(key)) {
            Objects.toString(pendingActivityResults.getParcelable(key));
            pendingActivityResults.remove(key);
        }

        HashMap map = keyToLifecycleContainer;
        f_2 lifecycleContainer =
                (f_2) map.get(key);
        if (lifecycleContainer != null) {
            // Every observer is detached from the lifecycle before the list is cleared, so no
            // event reaches a removed key.
            for (LifecycleEventObserver observer : (ArrayList<LifecycleEventObserver>) lifecycleContainer.b) {
                lifecycleContainer.lifecycle.removeObserver(observer);
            }
            lifecycleContainer.b.clear();
            map.remove(key);
        }
    }

    /**
     * Performs the launch for the given request code.
     *
     * @param requestCode request code tied to the registered key.
     * @param contract    contract of the registration.
     * @param input       the input parameters for the contract.
     */
    public abstract void onLaunch(
            int requestCode,
            ActivityResultContract contract,
            Object input);
}
