/*
 * Activity that only inflates activity_login_n_splash; any further behavior comes from what that
 * layout contains.
 */
package com.elbevo.animepedia.java.login;

import android.os.Bundle;

import com.elbevo.animepedia.R;

import androidx.appcompat.app.AppCompatActivity;

public class LoginNSplashActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_n_splash);
    }

}
