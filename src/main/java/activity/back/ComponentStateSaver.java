/*
 * Supplies saved-state bundles for three kinds of owner, chosen by the kind number. Kind 0 writes
 * a HostActivity's activity result registry. Kind 1 drives a FragmentActivityBase's fragments to
 * created, stops its fragment lifecycle and returns an empty bundle. Any other kind delegates to a
 * FragmentManager. The owner is cast by kind, so a mismatched pair throws ClassCastException.
 */
package activity.back;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.activityresult.ActivityResultRegistry;

import fragmenthost.FragmentActivityBase;

import savedstate.StateProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class ComponentStateSaver implements StateProvider {
    public final Object owner;
    public final int kind;
    
    @Override
    public Bundle saveState() {
        switch (kind) {
            case 0: {
                HostActivity activity = (HostActivity) owner;
                Bundle outState = new Bundle();
                ActivityResultRegistry activityResultRegistry = activity.activityResultRegistry;
                HashMap<String, Integer> keyToRcMap = activityResultRegistry.keyToRequestCode;
                Collection<Integer> rcs = keyToRcMap.values();
                // Codes and keys come from the same unchanged map, so index i of each list belongs
                // to the same registration.
                outState.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(rcs));
                outState.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(keyToRcMap.keySet()));
                outState.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(activityResultRegistry.launchedKeys));
                // Cloned so that later changes to the registry's bundle do not alter the saved
                // copy.
                outState.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) activityResultRegistry.pendingActivityResults.clone());
                return outState;
            }
            case 1: {
                FragmentActivityBase activity = (FragmentActivityBase) owner;
                int classInit = FragmentActivityBase.CLASS_INIT;
                // Mark fragments created until no further state change happens
                while (FragmentActivityBase.markState(activity.fragmentController.getSupportFragmentManager())) {
                }
                // Sent only after the loop ends, when no fragment's state changes any further.
                activity.fragmentLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                return new Bundle();
            }
            default:
                // Any kind other than 0 or 1 treats owner as a FragmentManager.
                return ((FragmentManager) owner).saveAllStateInternal();
        }
    }
    
    public ComponentStateSaver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
