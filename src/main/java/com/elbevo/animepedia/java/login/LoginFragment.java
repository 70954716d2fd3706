/*
 * Signs a user in with Google and then with Firebase Authentication. onViewCreated builds a Google
 * sign-in client that requests an ID token and the email, and hands the login button to a
 * LoginClickListener holding this fragment. onActivityResult takes a result with request code
 * RC_SIGN_IN, turns its ID token into a Firebase credential and passes the sign-in outcome to a
 * SignInListener. Given a Firebase user, onUserSignedIn writes a User record into the Firestore
 * "Users" collection keyed by UID, then opens MainActivityKt and finishes the current activity.
 */
package com.elbevo.animepedia.java.login;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.login.callbacks.LoginClickListener;
import app.login.callbacks.SignInListener;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.FirebaseFirestore;
import com.elbevo.animepedia.R;
import com.elbevo.animepedia.java.model.User;
import com.elbevo.animepedia.kt.MainActivityKt;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

public class LoginFragment extends Fragment {
    public FirebaseAuth firebaseAuth;
    public Button loginButton;
    /**
     * Request code that onActivityResult matches to tell a Google sign-in result apart from other
     * results.
     */
    private static final int RC_SIGN_IN = 9001;
    public FirebaseFirestore firestore;
    /**
     * Captured in onAttach and used as the Context for toasts.
     */
    public Context context;
    public GoogleSignInClient googleSignInClient;

    /**
     * A null user does nothing: no write, no toast and no navigation. The fragment must be
     * attached, since requireActivity throws otherwise.
     */
    public static void onUserSignedIn(LoginFragment loginFragment, FirebaseUser firebaseUser) {
        loginFragment.getClass();
        if (firebaseUser != null) {
            User user = new User();
            user.setEmailId(firebaseUser.getEmail());
            user.setName(firebaseUser.getDisplayName());
            // A user without a photo gets no URL.
            if (firebaseUser.getPhotoUrl() != null) {
                // The Uri is appended through its toString form; appending the empty string leaves
                // the text unchanged.
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(firebaseUser.getPhotoUrl());
                stringBuilder.append("");
                user.setUrl(stringBuilder.toString());
            }
            user.setUserId(firebaseUser.getUid());
            // set replaces the whole document rather than merging, so signing in again overwrites
            // the stored record with the current profile.
            Task<Void> task = loginFragment.firestore.collection("Users").document(firebaseUser.getUid()).set(user);
            // Success runs on the main thread. The failure listener has no executor, so it uses
            // the Task default, which is also the main thread.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SignInListener(loginFragment));
            task.addOnFailureListener(new SignInListener(loginFragment));
            // The toast and navigation run as soon as the write starts, without waiting for it, so
            // the screen changes even if the write later fails.
            Toast.makeText(loginFragment.context, "Welcome", Toast.LENGTH_SHORT).show();
            loginFragment.startActivity(new Intent(loginFragment.requireActivity(), MainActivityKt.class));
            // Finishing the activity takes the login screen off the back stack, so Back from the
            // main screen does not return here.
            loginFragment.requireActivity().finish();

        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == RC_SIGN_IN) {
            // Any account present counts as success, whatever the status extra says.
            // Both a success status and an account are needed. Otherwise the task carries the
            // status as an exception.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {

                // getResult rethrows a failed Google sign-in as ApiException, which the catch
                // below reports.
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) task.getResult(ApiException.class);
                // This token is present on the account because the sign-in options in
                // onViewCreated called requestIdToken.
                String idToken = googleSignInAccount.getIdToken();

                // Firebase Authentication with the Google credential
                AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
                // Completion, whether success or failure, goes to a SignInListener holding this
                // fragment.
                firebaseAuth.signInWithCredential(credential).addOnCompleteListener(new SignInListener(this));

            } catch (Exception e) {
                // Any exception lands here, not only ApiException; the button is enabled again so
                // the user can retry.
                Toast.makeText(context, "Google sign in failed " + e.getMessage(), Toast.LENGTH_LONG).show();
                loginButton.setEnabled(true);
            }
        } else {
            // A result with any other request code also re-enables the login button.
            loginButton.setEnabled(true);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Stored before super.onAttach so the Context is ready for later toasts.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_login, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        loginButton = view.findViewById(R.id.login_btn);
        Navigation.findNavController(view);
        firebaseAuth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();

        // Configure Google Sign In
        String webClientId = getString(R.string.default_web_client_id);
        // An existing server client id that differs from webClientId is rejected.
        // webClientId becomes the server client id, and the scope set is copied into a list.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(webClientId).requestEmail().build();

        // The client carries these options, so any sign-in it starts asks for the ID token and the
        // email.
        googleSignInClient = GoogleSignIn.getClient(view.getContext(), googleSignInOptions);

        // The listener receives this fragment, so it can reach the client and the button through
        // the public fields.
        loginButton.setOnClickListener(new LoginClickListener(this));
    }
}
