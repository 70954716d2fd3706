/*
 * One observer class carries four lifecycle behaviours for a HostActivity, chosen by the kind
 * number given at construction. Kind 0 cancels pending input on the decor view at stop. Kind 1
 * tears down the holder, the view model store and the draw listener at destroy. Kind 2 sets up the
 * view model store on its first event and then unregisters itself. Any other kind links the back
 * dispatcher to the platform back-invoked dispatcher at create on API 33 and up. All of them read
 * and write the owner's shared fields.
 */
package activity.back;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

public final class ComponentLifecycleObserver implements LifecycleEventObserver {
    /**
     * Selects the branch in onStateChanged: 0, 1 or 2, or any other value for the back-dispatcher
     * setup.
     */
    public final int kind;
    public final HostActivity owner;
    
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (kind) {
            case 0: {
                if (event == Lifecycle.Event.ON_STOP) {
                    Window window = owner.getWindow();
                    // peekDecorView does not create a decor view that is missing; a null window or
                    // decor view skips the cancel.
                    var much = window == null ? null : window.peekDecorView();
                    if (much != null) {
                        much.cancelPendingInputEvents();
                    }
                }
                return;
            }
            case 1: {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    owner.holder.value = null;
                    // During a configuration change the store is kept for the recreated activity;
                    // it is cleared only when the activity is really going away.
                    if (!owner.isChangingConfigurations()) {
                        owner.getViewModelStore().clear();
                    }
                    DecorDrawListener listener = owner.drawListener;
                    Activity activity1 = listener.activity;
                    View drawListener = activity1.getWindow().getDecorView();
                    
                    // Both the posted callback and the draw listener are removed so the listener
                    // no longer runs against the destroyed window.
                    drawListener.removeCallbacks(listener);
                    ViewTreeObserver treeObserver = activity1.getWindow().getDecorView().getViewTreeObserver();
                    treeObserver.removeOnDrawListener(listener);
                }
                return;
            }
            case 2: {
                HostActivity activity = owner;
                
                // Reacts to whatever event arrives first, and a store already set is left alone.
                // The previous instance's store is preferred, and a new empty one is created only
                // if none came back.
                if (activity.viewModelStore == null) {
                    NonConfigInstances nc = (NonConfigInstances)
                            activity.getLastNonConfigurationInstance();
                    if (nc != null) {
                        // Restore the ViewModelStore from NonConfigurationInstances
                        activity.viewModelStore = nc.viewModelStore;
                    }
                    if (activity.viewModelStore == null) {
                        activity.viewModelStore = new ViewModelStore();
                    }
                }
                // Unregistering makes this a one-shot setup, so later events never reach this
                // branch.
                activity.lifecycleRegistry.removeObserver(this);
                return;
            }
            default: {
                // Runs only at create and only on TIRAMISU (API 33) or later, where
                // OnBackInvokedDispatcher exists.
                if (event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    OnBackPressedDispatcher backHandler = owner.onBackPressedDispatcher;
                    OnBackInvokedDispatcher invoker = BackInvokedHelper.dispatcherOf((HostActivity) source);
                    
                    backHandler.invokedDispatcher = invoker;
                    // Passes the current enabled-callbacks flag so the newly attached platform
                    // dispatcher is brought in line with callbacks added before create.
                    backHandler.updateBackInvokedCallbackState(backHandler.hasEnabledCallbacks);
                }
                return;
            }
        }
    }
    
    public ComponentLifecycleObserver(HostActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
