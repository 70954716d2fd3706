package app.actionmode;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

import androidx.appcompat.view.menu.MenuBuilder;

public final class StandaloneActionMode extends ActionMode implements MenuBuilder.Callback
{
	public ActionMode.Callback callback;
	public Context context;
	public ActionBarContextView contextView;
	public WeakReference customViewRef;
	public boolean finished;
	public MenuBuilder menu;

	@Override
	public final void finish() {
		if (this.finished) {
			return;
		}
		this.finished = true;
		this.callback.onDestroyActionMode(this);
	}

	@Override
	public final View getCustomView() {
		// The custom view is held weakly, so once it is collected this returns null.
		WeakReference weakReference = this.customViewRef;
		if (weakReference != null) {
			return (View) weakReference.get();
		}
		return null;
	}

	@Override
	public final MenuBuilder getMenu() {
		return this.menu;
	}

	@Override
	public final MenuInflater getMenuInflater() {
		// A new inflater is built on each call from the context view's context.
		return new SupportMenuInflater(this.contextView.getContext());
	}

	@Override
	public final CharSequence getSubtitle() {
		return this.contextView.getSubtitle();
	}

	@Override
	public final CharSequence getTitle() {
		return this.contextView.getTitle();
	}

	@Override
	public final void invalidate() {
		this.callback.onPrepareActionMode(this, this.menu);
	}

	@Override
	public final boolean isTitleOptional() {
		return this.contextView.isTitleOptional();
	}

	@Override
	public final void setCustomView(View view) {
		this.contextView.setCustomView(view);
		// Passing null clears both the custom view and the stored reference.
		this.customViewRef = view != null ? new WeakReference(view) : null;
	}

	@Override
	public final void setSubtitle(int titleId) {
		setSubtitle(this.context.getString(titleId));
	}

	@Override
	public final void onMenuModeChange(MenuBuilder menuBuilder) {
		// Menu changes rerun the prepare callback first. Without an action menu, only that step runs.
		invalidate();
		ActionBarContextView actionMenu = this.contextView;
		if (actionMenu != null) {
			actionMenu.showOverflowMenu();
		}
	}

	@Override
	public final void setSubtitle(CharSequence subtitle) {
		this.contextView.setSubtitle(subtitle);
	}

	@Override
	public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
		return this.callback.onActionItemClicked(this, menuItem);
	}

	@Override
	public final void setTitle(int resId) {
		setTitle(this.context.getString(resId));
	}

	@Override
	public final void setTitle(CharSequence title) {
		this.contextView.setTitle(title);
	}

	@Override
	public final void setTitleOptionalHint(boolean titleOptional) {
		super.setTitleOptionalHint(titleOptional);
		this.contextView.setTitleOptional(titleOptional);
	}
}
