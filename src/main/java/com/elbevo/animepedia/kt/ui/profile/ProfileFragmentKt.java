/*
 * Builds the profile screen. onCreateView inflates the layout, checks that each expected child
 * view is present, and stores nine of those views in a binding object. It then sets up a logout
 * confirmation dialog builder, shows the installed app version, and gives seven tappable views
 * click listeners that differ only by an integer index. openUrl passes a link to any activity that
 * can view it, and sneakyThrow lets a checked exception escape without a throws clause. binding
 * and logoutAlertDialog are assigned only in onCreateView, so they stay null until that method has
 * run.
 */
package com.elbevo.animepedia.kt.ui.profile;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.elbevo.animepedia.R;

import app.login.callbacks.ConfirmClickListener;
import databinding.ProfileFragmentBinding;
import app.feed.DismissDialogListener;
import app.doc.watch.ViewFinder;

/**
 * The fragment's state lives in the two public fields below; both are written once per
 * onCreateView call and read by that same method afterwards.
 */
public final class ProfileFragmentKt extends Fragment {

    public static final int INITIAL_VALUE = 0;

    /**
     * Stays null until onCreateView completes. It is assigned just before the dialog setup and the
     * listener wiring that read it, so a failed view lookup leaves it unassigned.
     */
    public ProfileFragmentBinding binding;

    /**
     * Holds the configured logout confirmation builder. Nothing in this file calls create or show
     * on it.
     */
    public AlertDialog.Builder logoutAlertDialog;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because a fragment's returned view is added to the container by
        // the fragment manager, not by the inflater.
        View view = inflater.inflate(R.layout.fragment_profile_kt, container, false);
        // Tracks the id being looked up so a missing required view can be reported
        int id = R.id.appVersion_tv;
        // From here each lookup is nested inside the previous one's null check. A null result at
        // any level skips the rest of the chain and falls out to the throw after the braces.
        TextView appVersionTv = (TextView) ViewFinder.find(view, R.id.appVersion_tv);
        // For example, if the instabtn view is absent, id holds R.id.instabtn when control leaves
        // the chain, and the lookups for ll_c onward are never made.
        if (appVersionTv != null) {
            id = R.id.bookbtn;
            ConstraintLayout bookBtn = (ConstraintLayout) ViewFinder.find(view, R.id.bookbtn);
            if (bookBtn != null) {
                // The inflated root is cast directly, so a layout whose top element is not a
                // ConstraintLayout fails here with a ClassCastException rather than with the
                // missing-view message.
                ConstraintLayout rootLayout = (ConstraintLayout) view;
                id = R.id.constraintLayout23;
                // This view and the other constraintLayout, imageView, ll_c, ll_d, name_tv and
                // scrollView lookups only test for presence. Their results are discarded and never
                // reach the binding.
                if ((ConstraintLayout) ViewFinder.find(view, R.id.constraintLayout23) != null) {
                    id = R.id.constraintLayout24;
                    if ((ConstraintLayout) ViewFinder.find(view, R.id.constraintLayout24) != null) {
                        id = R.id.constraintLayout25;
                        if ((ConstraintLayout) ViewFinder.find(view, R.id.constraintLayout25) != null) {
                            id = R.id.constraintLayout27;
                            if ((ConstraintLayout) ViewFinder.find(view, R.id.constraintLayout27) != null) {
                                id = R.id.constraintLayout28;
                                if ((ConstraintLayout) ViewFinder.find(view, R.id.constraintLayout28) != null) {
                                    id = R.id.constraintLayout29;
                                    if ((ConstraintLayout) ViewFinder.find(view, R.id.constraintLayout29) != null) {
                                        id = R.id.deleteAccount;
                                        ConstraintLayout deleteAccount = (ConstraintLayout) ViewFinder.find(view, R.id.deleteAccount);
                                        if (deleteAccount != null) {
                                            id = R.id.imageView10;
                                            if ((ImageView) ViewFinder.find(view, R.id.imageView10) != null) {
                                                id = R.id.imageView5;
                                                if ((ImageView) ViewFinder.find(view, R.id.imageView5) != null) {
                                                    id = R.id.imageView6;
                                                    if ((ImageView) ViewFinder.find(view, R.id.imageView6) != null) {
                                                        id = R.id.imageView7;
                                                        if ((ImageView) ViewFinder.find(view, R.id.imageView7) != null) {
                                                            id = R.id.instabtn;
                                                            ConstraintLayout instaBtn = (ConstraintLayout) ViewFinder.find(view, R.id.instabtn);
                                                            if (instaBtn != null) {
                                                                id = R.id.ll_c;
                                                                if ((LinearLayout) ViewFinder.find(view, R.id.ll_c) != null) {
                                                                    id = R.id.ll_d;
                                                                    if ((LinearLayout) ViewFinder.find(view, R.id.ll_d) != null) {
                                                                        id = R.id.logout;
                                                                        ConstraintLayout logout = (ConstraintLayout) ViewFinder.find(view, R.id.logout);
                                                                        if (logout != null) {
                                                                            id = R.id.name_tv;
                                                                            if ((TextView) ViewFinder.find(view, R.id.name_tv) != null) {
                                                                                id = R.id.policybtn;
                                                                                ConstraintLayout policyBtn = (ConstraintLayout) ViewFinder.find(view, R.id.policybtn);
                                                                                if (policyBtn != null) {
                                                                                    id = R.id.requestAnime;
                                                                                    ConstraintLayout requestAnime = (ConstraintLayout) ViewFinder.find(view, R.id.requestAnime);
                                                                                    if (requestAnime != null) {
                                                                                        id = R.id.scrollView;
                                                                                        if ((ScrollView) ViewFinder.find(view, R.id.scrollView) != null) {
                                                                                            id = R.id.supportBtn;
                                                                                            Button supportBtn = (Button) ViewFinder.find(view, R.id.supportBtn);
                                                                                            if (supportBtn != null) {
                                                                                                // The constructor takes its arguments by position,
                                                                                                // so their order must match its parameter list. Only
                                                                                                // the root and the eight views that get listeners or
                                                                                                // text are passed.
                                                                                                this.binding = new ProfileFragmentBinding(
                                                                                                        rootLayout,
                                                                                                        appVersionTv,
                                                                                                        bookBtn,
                                                                                                        deleteAccount,
                                                                                                        instaBtn,
                                                                                                        logout,
                                                                                                        policyBtn,
                                                                                                        requestAnime,
                                                                                                        supportBtn
                                                                                                );
                                                                                                // requireActivity throws IllegalStateException if
                                                                                                // the fragment is not attached. The builder uses the
                                                                                                // activity as context, together with the dialog
                                                                                                // style resource.
                                                                                                this.logoutAlertDialog = new AlertDialog.Builder(requireActivity(), R.style.MyDialogTheme);
                                                                                                AlertDialog.Builder dialog = this.logoutAlertDialog;
                                                                                                // Each local alias points to the one builder in the
                                                                                                // field, so every setter below configures that same
                                                                                                // builder.
                                                                                                dialog.setTitle("Are You Sure ?");
                                                                                                AlertDialog.Builder dialog1 = this.logoutAlertDialog;
                                                                                                // Being cancelable lets the back key dismiss the
                                                                                                // dialog without invoking either button listener.
                                                                                                dialog1.setCancelable(true);
                                                                                                AlertDialog.Builder dialog2 = this.logoutAlertDialog;
                                                                                                dialog2.setMessage("You will be logged out after you click yes.");
                                                                                                AlertDialog.Builder dialog3 = this.logoutAlertDialog;
                                                                                                // The positive and negative buttons get listeners
                                                                                                // from other classes, each built with index 1. The
                                                                                                // positive listener also receives this fragment.
                                                                                                dialog3.setPositiveButton("Yes", new ConfirmClickListener(this, 1));
                                                                                                AlertDialog.Builder dialog4 = this.logoutAlertDialog;
                                                                                                dialog4.setNegativeButton("No", new DismissDialogListener(1));
                                                                                                ProfileFragmentBinding viewBinding = this.binding;
                                                                                                String versionName;
                                                                                                try {
                                                                                                    // Flags of 0 ask for the basic package information,
                                                                                                    // which is enough to read versionName. The fragment
                                                                                                    // looks up its own package name through the attached
                                                                                                    // activity.
                                                                                                    versionName = requireActivity().getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0).versionName;
                                                                                                } catch (Error e) {
                                                                                                    // Only an Error is handled locally. The user sees a
                                                                                                    // short toast, and the fixed fallback below takes
                                                                                                    // the place of the real version.
                                                                                                    Toast.makeText(getContext(), "Version Error", Toast.LENGTH_SHORT).show();
                                                                                                    versionName = "3.0";
                                                                                                } catch (PackageManager.NameNotFoundException e) {
                                                                                                    // Propagated unchanged without being declared
                                                                                                    throw sneakyThrow(e);
                                                                                                }
                                                                                                // With the fallback value the label reads "App
                                                                                                // Version : 3.0". Otherwise the installed package's
                                                                                                // versionName follows the same prefix.
                                                                                                String appVersionText = "App Version : ".concat(versionName);
                                                                                                viewBinding.appVersionTv.setText(appVersionText);
                                                                                                // The seven listeners share one class and each gets
                                                                                                // this fragment plus a distinct index. The order is
                                                                                                // 0 for support, then 1 request, 2 book, 3 insta, 4
                                                                                                // policy, 5 logout and 6 delete account.
                                                                                                listeners.ProfileClickListener supportListener = new listeners.ProfileClickListener(this, 0);
                                                                                                viewBinding.supportBtn.setOnClickListener(supportListener);
                                                                                                listeners.ProfileClickListener requestListener = new listeners.ProfileClickListener(this, 1);
                                                                                                viewBinding.requestAnime.setOnClickListener(requestListener);
                                                                                                listeners.ProfileClickListener bookListener = new listeners.ProfileClickListener(this, 2);
                                                                                                viewBinding.bookBtn.setOnClickListener(bookListener);
                                                                                                listeners.ProfileClickListener instaListener = new listeners.ProfileClickListener(this, 3);
                                                                                                viewBinding.instaBtn.setOnClickListener(instaListener);
                                                                                                listeners.ProfileClickListener policyListener = new listeners.ProfileClickListener(this, 4);
                                                                                                viewBinding.policyBtn.setOnClickListener(policyListener);
                                                                                                listeners.ProfileClickListener logoutListener = new listeners.ProfileClickListener(this, 5);
                                                                                                viewBinding.logout.setOnClickListener(logoutListener);
                                                                                                listeners.ProfileClickListener deleteListener = new listeners.ProfileClickListener(this, 6);
                                                                                                viewBinding.deleteAccount.setOnClickListener(deleteListener);
                                                                                                // The view returned is the binding's root field,
                                                                                                // which the framework then treats as this fragment's
                                                                                                // view.
                                                                                                ProfileFragmentBinding viewBinding1 = this.binding;
                                                                                                ConstraintLayout rootView = viewBinding1.root;
                                                                                                return rootView;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name, e.g. "Missing required view with ID:
        // com.elbevo.animepedia:id/logout". Nothing else catches this here.
        String resourceName = view.getResources().getResourceName(id);
        // This throw runs only when some lookup returned null, because the successful path returns
        // from inside the innermost block.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Launches an ACTION_VIEW intent for the given string, so the system picks whichever installed
     * activity handles that URI. Any app, browser or chooser that can handle it may open.
     */
    public final void openUrl(String url) {
        // Uri.parse does not validate the string, so a malformed link still produces a Uri, and
        // the failure, if any, shows up when no activity accepts it.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        try {
            // Calling startActivity on a fragment requires it to be attached to a host, otherwise
            // it throws IllegalStateException, which is not caught here.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no activity can handle the intent, the app stays on screen and the user gets a
            // short toast with the exception's message instead of a crash.
            Toast.makeText(getContext(), "Error Opening Instagram App :" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler sees no checked
     * exception to declare. The declared return type is never actually returned; it exists so
     * callers can write throw sneakyThrow(e) and the compiler knows control stops there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked and does nothing at run time, so the
        // original exception object, with its type and stack trace, is thrown as it is.
        throw (T) thrown;
    }
}
