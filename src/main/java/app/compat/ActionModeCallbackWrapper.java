/*
 * Wraps an action mode callback and passes create, prepare, click and destroy events straight
 * through to it, while keeping the delegate's views in step. Preparing asks subDecor to reapply
 * window insets before the inner callback runs. Destroying lets the inner callback finish first.
 * It then tears down the delegate's action mode state: any pending popup show is dropped, the mode
 * view fades out, the popup is dismissed, actionMode is cleared and insets are requested again.
 */
package app.compat;

import android.view.MenuItem;
import android.view.ViewGroup;

import java.util.WeakHashMap;

import app.actionmode.ActionMode;
import app.actionmode.ActionModeCallback;
import callback.WindowCallback;
import menu.MenuBuilder;
import views.ViewCompat;
import views.ViewGroupCompat;
import views.ViewPropertyAnimator;

public final class ActionModeCallbackWrapper implements ActionModeCallback {
    public final AppCompatDelegateImpl delegate;
    public final ActionModeCallback callback;

    public ActionModeCallbackWrapper(AppCompatDelegateImpl appCompatDelegateImpl, WindowCallback windowCallback) {
        this.delegate = appCompatDelegateImpl;
        this.callback = windowCallback;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return this.callback.onActionItemClicked(actionMode, menuItem);
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, MenuBuilder menuBuilder) {
        ViewGroup viewGroup = this.delegate.subDecor;
        WeakHashMap weakHashMap = ViewCompat.viewMap;
        ViewGroupCompat.requestApplyInsets(viewGroup);
        return this.callback.onPrepareActionMode(actionMode, menuBuilder);
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, MenuBuilder menuBuilder) {
        return this.callback.onCreateActionMode(actionMode, menuBuilder);
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        this.callback.onDestroyActionMode(actionMode);
        AppCompatDelegateImpl appCompatDelegateImpl = this.delegate;
        // Removing the posted showActionModePopup runnable stops a show that is still queued from
        // firing after the mode has ended.
        if (appCompatDelegateImpl.actionModePopup != null) {
            appCompatDelegateImpl.window.getDecorView().removeCallbacks(appCompatDelegateImpl.showActionModePopup);
        }
        if (appCompatDelegateImpl.actionModeView != null) {
            ViewPropertyAnimator viewPropertyAnimator = appCompatDelegateImpl.fadeAnim;
            // A running fade is cancelled first so two animators do not drive the same view's
            // alpha at once; the new animator is stored so the next destroy can cancel it.
            if (viewPropertyAnimator != null) {
                viewPropertyAnimator.cancel();
            }
            ViewPropertyAnimator animator = ViewCompat.animate(appCompatDelegateImpl.actionModeView);
            animator.alpha(0.0f);
            appCompatDelegateImpl.fadeAnim = animator;
            animator.setListener(new ListenerAdapter(this, 2));
        }
        PopupHelper popupHelper = appCompatDelegateImpl.popupHelper;
        if (popupHelper != null) {
            popupHelper.dismiss();
        }
        // This is cleared only after the inner callback's onDestroyActionMode has run, so that
        // callback still finds actionMode set on the delegate.
        appCompatDelegateImpl.actionMode = null;
        ViewGroup viewGroup = appCompatDelegateImpl.subDecor;
        WeakHashMap weakHashMap = ViewCompat.viewMap;
        ViewGroupCompat.requestApplyInsets(viewGroup);
        appCompatDelegateImpl.afterActionModeDestroyed();
    }
}
