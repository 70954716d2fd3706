package com.elbevo.animepedia.java.login;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.f_2;

import apierrors.StatusErrors;

import auth.AuthApis;

import authapi.SignInApi;

import app.login.callbacks.SignInListener;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.internal.zzt;
import com.google.firebase.auth.internal.zzx;
import com.google.firebase.firestore.FirebaseFirestore;
import com.elbevo.animepedia.R;
import com.elbevo.animepedia.java.model.User;
import com.elbevo.animepedia.kt.MainActivityKt;

import app.compat.ClickHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import platform.SignInClients;

import signin.AccountClient;
import signin.AccountResult;

import tasks.Job;
import tasks.JobExecutors;

import taskutil.Jobs;

import updates.Checks;

/**
 * Signs in with Google, exchanges the ID token for a Firebase sign-in, then saves the user's
 * profile to Firestore.
 */
public class LoginFragment extends Fragment {
    public FirebaseAuth firebaseAuth;
    public Button loginButton;
    /**
     * onActivityResult only handles results tagged with this request code.
     */
    private static final int RC_SIGN_IN = 9001;
    public FirebaseFirestore firestore;
    public Context context;
    public AccountClient googleSignInClient;

    /**
     * getClass() throws if loginFragment is null. A null user does nothing.
     */
    public static void onUserSignedIn(LoginFragment loginFragment, FirebaseUser firebaseUser) {
        loginFragment.getClass();
        if (firebaseUser != null) {
            User user = new User();
            zzx userImpl = (zzx) firebaseUser;
            user.setEmailId(userImpl.x.B);
            user.setName(userImpl.x.y);
            zzt info = userImpl.x;
            String urlString = info.z;
            // The photo Uri is parsed from its string only once and then cached in info.A. An
            // empty string leaves A null, so no URL is set.
            if (!TextUtils.isEmpty(urlString) && info.A == null) {
                info.A = Uri.parse(urlString);
            }
            if (info.A != null) {
                StringBuilder stringBuilder = new StringBuilder();
                zzt info2 = userImpl.x;
                String urlString2 = info2.z;
                // A is already cached at this point, so this does not parse again.
                if (!TextUtils.isEmpty(urlString2) && info2.A == null) {
                    info2.A = Uri.parse(urlString2);
                }
                stringBuilder.append(info2.A);
                stringBuilder.append("");
                user.setUrl(stringBuilder.toString());
            }
            user.setUserId(userImpl.x.w);
            // The document id is the user id, so each user maps to one document under Users.
            Job task = loginFragment.firestore.a("Users").i(userImpl.x.w).d(user);
            task.addSuccessListener(JobExecutors.MAIN, new SignInListener(loginFragment));
            task.addFailureListener(new SignInListener(loginFragment));
            // The welcome message and the switch to the main screen do not wait for the write. The
            // listeners report its outcome later.
            Toast.makeText(loginFragment.context, "Welcome", Toast.LENGTH_SHORT).show();
            loginFragment.startActivity(new Intent(loginFragment.t(), MainActivityKt.class));
            // Finishing the host activity keeps Back from returning to login.
            loginFragment.t().finish();

        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == RC_SIGN_IN) {
            SignInApi signInApi = AuthApis.signInApi;
            AccountResult result;
            // A missing intent is treated as a failed result with Status.C.
            if (intent == null) {
                result = new AccountResult(null, Status.C);
            } else {
                Status status = (Status) intent.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
                // Any account present counts as success, whatever the status extra says.
                if (googleSignInAccount != null) {
                    result = new AccountResult(googleSignInAccount, Status.A);
                } else {
                    if (status == null) {
                        status = Status.C;
                    }
                    result = new AccountResult(null, status);
                }
            }
            Job task = null;
            Status resultStatus = result.status;
            GoogleSignInAccount resultAccount = result.account;
            // Both a success status and an account are needed. Otherwise the task carries the
            // status as an exception.
            if (resultStatus.x() && resultAccount != null) {
                task = Jobs.forResult(resultAccount);
            } else {
                task = Jobs.forException(StatusErrors.toException(resultStatus));
            }
            try {

                // For the failed case getResult throws, so the catch shows the error and turns the
                // button back on.
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) task.getResult(ApiException.class);
                String idToken = googleSignInAccount.y;

                // Firebase Authentication with the Google credential
                GoogleAuthCredential credential = new GoogleAuthCredential(idToken, null);
                firebaseAuth.e(credential).addCompleteListener(new SignInListener(this));

            } catch (Exception e) {
                Toast.makeText(context, "Google sign in failed " + e.getMessage(), Toast.LENGTH_LONG).show();
                loginButton.setEnabled(true);
            }
        } else {
            // Any other request code also turns the button back on, so it never stays disabled.
            loginButton.setEnabled(true);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The context is stored before super so it is set for the rest of the lifecycle.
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
        f_2.a(view);
        firebaseAuth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.c();

        // Configure Google Sign In
        GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.G;
        new HashSet();
        new HashMap();
        Checks.checkNotNull(googleSignInOptions);
        HashSet hashSet = new HashSet(googleSignInOptions.x);
        boolean booleanValue = googleSignInOptions.A;
        boolean flag = googleSignInOptions.B;
        String existingClientId = googleSignInOptions.C;
        Account account = googleSignInOptions.y;
        String extraOption = googleSignInOptions.D;
        HashMap extensionMap = GoogleSignInOptions.y(googleSignInOptions.E);
        String extraSetting = googleSignInOptions.F;
        String webClientId = getString(R.string.default_web_client_id);
        Checks.checkNotEmpty(webClientId);
        // An existing server client id that differs from webClientId is rejected.
        Checks.checkArgument("two different server client ids provided", existingClientId == null || existingClientId.equals(webClientId));
        hashSet.add(GoogleSignInOptions.H);
        // When K is requested, J is dropped from the scopes.
        if (hashSet.contains(GoogleSignInOptions.K)) {
            Scope scope = GoogleSignInOptions.J;
            if (hashSet.contains(scope)) {
                hashSet.remove(scope);
            }
        }
        if (account == null || !hashSet.isEmpty()) {
            hashSet.add(GoogleSignInOptions.I);
        }
        // webClientId becomes the server client id, and the scope set is copied into a list.
        GoogleSignInOptions googleSignInOptions2 = new GoogleSignInOptions(3, new ArrayList(hashSet), account, true, booleanValue, flag, webClientId, extraOption, extensionMap, extraSetting);

        googleSignInClient = SignInClients.getClient(view.getContext(), googleSignInOptions2);

        // The click handler is wired last, once googleSignInClient exists.
        loginButton.setOnClickListener(new ClickHandler(this, 6));
    }
}
