package app.login.callbacks;

import android.widget.Toast;

import tasks.CompleteListener;
import tasks.FailureListener;
import tasks.SuccessListener;
import tasks.Task;

import com.elbevo.animepedia.java.login.LoginFragment;

/**
 * Handles the sign-in task's completion. onSuccess and onFailure do nothing, so all handling
 * happens in onComplete.
 */
public final class SignInListener implements CompleteListener, FailureListener, SuccessListener {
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
        // Both branches end by calling onUserSignedIn. A failed sign-in re-enables the login
        // button, then passes null as the user.
        if (task.isSuccessful()) {
            // Sign in success, update UI with the signed-in user's information
            LoginFragment.onUserSignedIn(fragment, fragment.firebaseAuth.currentUser);
        } else {
            // If sign in fails, display a message to the user.
            fragment.loginButton.setEnabled(true);

            task.getException();
            Toast.makeText(fragment.context, "signInWithCredential Failed " + task.getException().getLocalizedMessage(), Toast.LENGTH_LONG).show();
            LoginFragment.onUserSignedIn(fragment, null);
        }
    }
}
