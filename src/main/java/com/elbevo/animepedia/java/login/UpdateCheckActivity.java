/*
 * Startup screen that shows the installed version name, then asks the Play update service for
 * update info when a network is available. Both success and failure of that request go to
 * UpdateCheckListener instances holding this activity. With no network, it skips the check and
 * calls navigateToNextScreen. That method waits one second, then runs a StartActivityRunnable
 * whose integer argument depends on whether a Firebase user is signed in.
 */
package com.elbevo.animepedia.java.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import app.login.callbacks.StartActivityRunnable;
import app.login.callbacks.UpdateCheckListener;

import com.google.android.play.core.install.InstallException;
import com.google.firebase.auth.FirebaseAuth;
import com.elbevo.animepedia.R;

import app.common.CommonUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.util.concurrent.Executor;

public class UpdateCheckActivity extends AppCompatActivity {
    public TextView versionText;
    public AppUpdateManager appUpdateManager;
    public AppUpdateInfo appUpdateInfo;
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_check);

        versionText = findViewById(R.id.appVersion_tv);

        // The update component is created once and shared
        Context applicationContext = getApplicationContext();
        // Built from the application context, which outlives this activity.
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext);

        String version;
        try {
            // Flags 0 request only basic package info, which is enough for versionName. On failure
            // the app only shows a toast, and the label keeps whatever the layout gave it.
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            version = pInfo.versionName;
            versionText.setText("App Version : " + version);
        } catch (Exception pe) {
            Toast.makeText(getApplicationContext(), "Some Error in getting version no :" + pe.getMessage(), Toast.LENGTH_SHORT).show();
        }

        if (CommonUtils.isNetworkConnected(getApplicationContext())) {

            Task<AppUpdateInfo> task = appUpdateManager.getAppUpdateInfo();

            UpdateCheckListener updateCheckListener = new UpdateCheckListener(this);
            Executor executor = TaskExecutors.MAIN_THREAD;
            // Success is delivered on the main thread; the failure listener below uses the Task
            // default executor.
            task.addOnSuccessListener(executor, updateCheckListener);

            task.addOnFailureListener(new UpdateCheckListener(this));

        } else {
            Toast.makeText(getApplicationContext(), "No Internet - Cant check for updates", Toast.LENGTH_SHORT).show();
            // The app still moves on without a network, so startup does not stall on an update
            // check it cannot make.
            navigateToNextScreen();
        }
    }

    /**
     * Passes 0 when no Firebase user is signed in and 1 otherwise. new Handler() binds to the
     * calling thread's looper, which is the main thread when called from onCreate.
     */
    public final void navigateToNextScreen() {
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            new Handler().postDelayed(new StartActivityRunnable(this, 0), 1000L);
        } else {
            new Handler().postDelayed(new StartActivityRunnable(this, 1), 1000L);
        }
    }
}
