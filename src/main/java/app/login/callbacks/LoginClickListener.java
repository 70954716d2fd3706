package app.login.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elbevo.animepedia.java.login.LoginFragment;

import app.common.CommonUtils;

/**
 * The login button: online, it disables itself and starts Google sign-in, whose result comes back
 * to LoginFragment.onActivityResult; offline, it shows a toast.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginFragment target;

    public LoginClickListener(LoginFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        final LoginFragment loginFragment = (LoginFragment)target;
        if (CommonUtils.isNetworkConnected(loginFragment.getContext())) {
            // Disabled before the sign-in intent starts. This branch never re-enables it.
            loginFragment.loginButton.setEnabled(false);
            final Intent signInIntent = loginFragment.googleSignInClient.getSignInIntent();
            // The result comes back to the fragment under request code 9001.
            loginFragment.startActivityForResult(signInIntent, 9001);
        }
        else {
            Toast.makeText((Context)loginFragment.context, (CharSequence)"Please check you Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
