/*
 * Handles the outcome of a sign-in Task for a LoginFragment, and only onComplete acts on it. On
 * success it passes the fragment's current signed-in user to LoginFragment.onUserSignedIn. On
 * failure it re-enables the login button, shows the exception message in a long toast, then calls
 * onUserSignedIn with null.
 */
package app.login.callbacks;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import com.elbevo.animepedia.java.login.LoginFragment;

public final class SignInListener implements OnCompleteListener, OnFailureListener, OnSuccessListener {
    public final LoginFragment fragment;

    public SignInListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onFailure(Exception e) {

    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            // Sign in success, update UI with the signed-in user's information
            LoginFragment.onUserSignedIn(fragment, fragment.firebaseAuth.getCurrentUser());
        } else {
            // If sign in fails, display a message to the user.
            fragment.loginButton.setEnabled(true);

            task.getException();
            Toast.makeText(fragment.context, "signInWithCredential Failed " + task.getException().getLocalizedMessage(), Toast.LENGTH_LONG).show();
            // Null tells onUserSignedIn that no user signed in.
            LoginFragment.onUserSignedIn(fragment, null);
        }
    }
}
