/*
 * An action mode that drives an ActionBarContextView directly and relays menu events to an
 * ActionModeCallback. Title and subtitle setters and getters go straight to the context view. A
 * selected menu item is forwarded to the callback's onActionItemClicked, and a menu mode change
 * re-runs the prepare callback. Finishing is guarded by a flag, so onDestroyActionMode is reached
 * at most once per instance.
 */
package app.actionmode;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

import menu.MenuBuilder;
import menu.MenuCallback;

public final class StandaloneActionMode extends ActionMode implements MenuCallback
{
	public ActionModeCallback callback;
	public Context context;
	public ActionBarContextView contextView;
	/**
	 * Held weakly so this mode does not keep the custom view reachable; b() returns null when none
	 * was set or once it has been collected.
	 */
	public WeakReference customViewRef;
	/**
	 * Set on the first a() call and never reset here, so later calls return without notifying the
	 * callback again.
	 */
	public boolean finished;
	public MenuBuilder menu;

	@Override
	public final void a() {
		if (this.finished) {
			return;
		}
		this.finished = true;
		this.callback.onDestroyActionMode(this);
	}

	@Override
	public final View b() {
		WeakReference weakReference = this.customViewRef;
		if (weakReference != null) {
			return (View) weakReference.get();
		}
		return null;
	}

	@Override
	public final MenuBuilder c() {
		return this.menu;
	}

	@Override
	public final MenuInflater d() {
		return new ActionModeMenuInflater(this.contextView.getContext());
	}

	@Override
	public final CharSequence e() {
		return this.contextView.getSubtitle();
	}

	@Override
	public final CharSequence f() {
		return this.contextView.getTitle();
	}

	@Override
	public final void g() {
		this.callback.onPrepareActionMode(this, this.menu);
	}

	@Override
	public final boolean h() {
		return this.contextView.O;
	}

	@Override
	public final void i(View view) {
		this.contextView.setCustomView(view);
		// Passing null clears the context view's custom view and drops the reference, so b()
		// returns null afterwards.
		this.customViewRef = view != null ? new WeakReference(view) : null;
	}

	@Override
	public final void j(int titleId) {
		l(this.context.getString(titleId));
	}

	@Override
	public final void onMenuModeChange(MenuBuilder menuBuilder) {
		// The prepare callback runs first so it can update the menu before n() is called on the
		// context view's z; that call is skipped when z is null.
		g();
		androidx.appcompat.widget.b_2 actionMenu = this.contextView.z;
		if (actionMenu != null) {
			actionMenu.n();
		}
	}

	@Override
	public final void l(CharSequence subtitle) {
		this.contextView.setSubtitle(subtitle);
	}

	@Override
	public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
		return this.callback.onActionItemClicked(this, menuItem);
	}

	@Override
	public final void n(int resId) {
		o(this.context.getString(resId));
	}

	@Override
	public final void o(CharSequence title) {
		this.contextView.setTitle(title);
	}

	@Override
	public final void p(boolean titleOptional) {
		// The flag is kept on this mode as well as handed to the context view.
		this.x = titleOptional;
		this.contextView.setTitleOptional(titleOptional);
	}
}
