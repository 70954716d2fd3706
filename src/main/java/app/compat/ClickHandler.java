/*
 * Serves as one click listener for several unrelated widgets, choosing behaviour from kind and
 * casting target to the type each branch expects. Kind 0 sends the message tied to the clicked
 * dialog button and then always posts message 1 with the dialog. Kind 1 collapses a toolbar's
 * expanded action view, and kind 2 edits a track selection view's override map and then refreshes
 * it. Kind 3 may cancel a bottom sheet dialog, kind 4 hands off to the calendar and kind 5
 * performs a navigation menu item. Any other kind does nothing.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.common.collect.ImmutableList;
import com.google.firebase.auth.internal.zzx;
import com.elbevo.animepedia.R;
import com.elbevo.animepedia.java.login.LoginFragment;
import com.elbevo.animepedia.java.profile.RequestFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import bottomsheet.BottomSheetDialog;
import client.GoogleApiClient;
import app.common.CommonUtils;
import constants.AppConstants;
import menu.MenuItemImpl;
import navigation.MenuItemView;
import navigation.MenuPresenter;
import selection.TrackSelection;
import signin.GoogleSignInApi;
import source.TrackGroup;
import tracks.TrackGroupInfo;
import ui.TrackTag;
import widget.ActionViewHolder;

public final class ClickHandler implements View.OnClickListener {
    public int kind;
    /**
     * Its runtime type must match kind, or the cast in onClick throws ClassCastException.
     */
    public final Object target;

    public ClickHandler(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    public ClickHandler(final TrackSelectionView trackSelectionView) {
        // Fixes kind at 2, the branch that edits TrackSelectionView overrides.
        this(trackSelectionView, 2);
    }

    public void onClick(final View view) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind){
            case 0: {
                final SnackbarController snackbarController = (SnackbarController)target;
                Message message = null;
                if (view == snackbarController.positiveButton && snackbarController.positiveMessage != null) {
                    // Message.obtain copies the stored message, so sending consumes only the copy
                    // and the stored one stays usable for later clicks.
                    message = Message.obtain(snackbarController.positiveMessage);
                }
                else if (view == snackbarController.negativeButton && snackbarController.negativeMessage != null) {
                    message = Message.obtain(snackbarController.negativeMessage);
                }
                else if (view == snackbarController.neutralButton) {
                    if (snackbarController.neutralMessage != null) {
                        message = Message.obtain(snackbarController.neutralMessage);
                    }
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Runs for every click, whether a button matched or not, so the handler always
                // receives message 1 with the dialog.
                snackbarController.handler.obtainMessage(1, (Object)snackbarController.dialog).sendToTarget();
                return;
            }
            case 1: {
                final ActionViewHolder actionViewHolder = ((Toolbar)target).k0;
                MenuItemImpl item;
                // k0 may be null; then there is nothing to collapse.
                if (actionViewHolder == null) {
                    item = null;
                }
                else {
                    item = actionViewHolder.expandedItem;
                }
                if (item != null) {
                    item.collapseActionView();
                }
                return;
            }
            case 2: {
                final TrackSelectionView trackSelectionView = (TrackSelectionView)target;
                final CheckedTextView disableView = trackSelectionView.y;
                final Map<TrackGroup, TrackSelection> overrides = trackSelectionView.C;
                // Clicking the view held in y sets H and clears every override; clicking z clears
                // H and the overrides; any other view is treated as a track row.
                if (view == disableView) {
                    trackSelectionView.H = true;
                    overrides.clear();
                }
                else if (view == trackSelectionView.z) {
                    trackSelectionView.H = false;
                    overrides.clear();
                }
                else {
                    trackSelectionView.H = false;
                    final Object tag = view.getTag();
                    // getClass throws NullPointerException here if the clicked row has no tag.
                    tag.getClass();
                    final TrackTag trackTag = (TrackTag)tag;
                    final TrackGroupInfo groupInfo = trackTag.trackGroup;
                    final TrackGroup trackGroup = groupInfo.mediaGroup;
                    final TrackSelection selection = overrides.get(trackGroup);
                    final int trackIndex = trackTag.trackIndex;
                    if (selection == null) {
                        // With E false, any existing overrides are cleared first, so this group's
                        // override ends up as the only one.
                        if (!trackSelectionView.E && overrides.size() > 0) {
                            overrides.clear();
                        }
                        overrides.put(trackGroup, new TrackSelection(trackGroup, ImmutableList.H(trackIndex)));
                    }
                    else {
                        final ArrayList list = new ArrayList(selection.trackIndices);
                        final boolean checked = ((CheckedTextView)view).isChecked();
                        int adaptive;
                        if (trackSelectionView.D && groupInfo.adaptiveSupported) {
                            adaptive = 1;
                        }
                        else {
                            adaptive = 0;
                        }
                        int removable;
                        // Example: D false gives adaptive 0; then with E true and three entries in
                        // B, removable is 1, but with E false or only one entry in B it is 0.
                        if (adaptive == 0 && (!trackSelectionView.E || trackSelectionView.B.size() <= 1)) {
                            removable = 0;
                        }
                        else {
                            removable = 1;
                        }
                        // A checked row is removed only when removable, and removing its last
                        // index drops the group's override entirely; a checked row that is not
                        // removable changes nothing.
                        if (checked && removable != 0) {
                            list.remove(Integer.valueOf(trackIndex));
                            if (list.isEmpty()) {
                                overrides.remove(trackGroup);
                            }
                            else {
                                overrides.put(trackGroup, new TrackSelection(trackGroup, list));
                            }
                        }
                        else if (!checked) {
                            // Unchecked row: adaptive groups gain this index alongside the
                            // existing ones, while any other group's selection is rebuilt from
                            // trackIndex alone.
                            if (adaptive != 0) {
                                list.add(Integer.valueOf(trackIndex));
                                overrides.put(trackGroup, new TrackSelection(trackGroup, list));
                            }
                            else {
                                overrides.put(trackGroup, new TrackSelection(trackGroup, ImmutableList.H(trackIndex)));
                            }
                        }
                    }
                }
                // Called after every path of this kind, including clicks that changed nothing.
                trackSelectionView.a();
                return;
            }
            case 3: {
                final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)target;
                // Nothing happens unless the dialog is both cancelable and showing.
                if (bottomSheetDialog.cancelable && bottomSheetDialog.isShowing()) {
                    // The theme attribute is read once and cached, guarded by
                    // canceledOnTouchOutsideSet; a theme without it yields true.
                    if (!bottomSheetDialog.canceledOnTouchOutsideSet) {
                        // android.R.attr.windowCloseOnTouchOutside
                        final TypedArray obtainStyledAttributes = bottomSheetDialog.getContext().obtainStyledAttributes(new int[] { 16843611 });
                        bottomSheetDialog.canceledOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                        obtainStyledAttributes.recycle();
                        bottomSheetDialog.canceledOnTouchOutsideSet = true;
                    }
                    if (bottomSheetDialog.canceledOnTouchOutside) {
                        bottomSheetDialog.cancel();
                    }
                }
                return;
            }
            case 4: {
                ((MaterialCalendar)target).j0();
                return;
            }
            case 5: {
                final MenuItemImpl itemData = ((MenuItemView)view).getItemData();
                final MenuPresenter menuPresenter = (MenuPresenter)target;
                // performItemAction is called with flags 0; when it reports false, the item is
                // marked checked instead.
                if (!menuPresenter.menu.performItemAction(itemData, menuPresenter.presenter, 0)) {
                    itemData.setChecked(true);
                }
                return;
            }
        }
    }
}
