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

import compat.CompatActivity;

import components.UpdateComponent;

import java.util.concurrent.Executor;

import logging.PlayLogger;

import modules.ContextModule;

import tasks.Job;
import tasks.JobExecutors;
import tasks.JobSource;

import taskutil.Jobs;

import updates.Checks;
import updates.UpdateManager;
import updates.UpdateService;

import updateservice.ManagerProvider;
import updateservice.ServiceBinder;
import updateservice.UpdateRequestTask;

/**
 * Shows the app version, checks for an update when there is a network connection, then moves on to
 * the next screen.
 */
public class UpdateCheckActivity extends CompatActivity {
    public TextView versionText;
    public UpdateManager appUpdateManager;
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_check);

        versionText = findViewById(R.id.appVersion_tv);

        // The update component is created once and shared
        Context applicationContext = getApplicationContext();
        UpdateComponent component;
        // Locking Checks.class means only one update component is ever built, and it lives as long
        // as the process.
        synchronized (Checks.class) {
            if (Checks.updateComponent == null) {
                Context appContext;
                // The application context is preferred so the component does not hold on to this
                // activity. The passed context is used only if that is null.
                ContextModule module = new ContextModule((appContext = applicationContext.getApplicationContext()) != null
                        ? appContext : applicationContext, 9, 0);
                Checks.updateComponent = new UpdateComponent(module);
            }
            component = Checks.updateComponent;
        }
        appUpdateManager = (UpdateManager) ((ManagerProvider) component.managerProvider).get();

        String version;
        try {
            // A failure here only shows a toast, and the update check still runs.
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            version = pInfo.versionName;
            versionText.setText("App Version : " + version);
        } catch (Exception pe) {
            Toast.makeText(getApplicationContext(), "Some Error in getting version no :" + pe.getMessage(), Toast.LENGTH_SHORT).show();
        }

        if (CommonUtils.isNetworkConnected(getApplicationContext())) {

            UpdateManager appUpdateManager = this.appUpdateManager;
            String packageName = appUpdateManager.context.getPackageName();
            PlayLogger logger = UpdateService.logger;
            UpdateService updateService = appUpdateManager.service;
            ServiceBinder binder = updateService.binder;
            Job task;
            // With no binder the task fails at once with code -9, so the failure listener still
            // runs.
            if (binder == null) {
                logger.error("onError(%d)", new Object[]{-9});
                task = Jobs.forException(new InstallException(-9));
            } else {
                logger.info("requestUpdateInfo(%s)", new Object[]{packageName});
                JobSource source = new JobSource();
                UpdateRequestTask request = new UpdateRequestTask(updateService, source, packageName, source);
                // The request runs on the binder's handler, and its result arrives through
                // source.job.
                binder.getHandler().post(new UpdateRequestTask(binder, source, source, request));
                task = source.job;
            }

            UpdateCheckListener updateCheckListener = new UpdateCheckListener(this);
            Executor executor = JobExecutors.MAIN;
            // Success is delivered on the main executor. The failure listener below uses the
            // task's default executor.
            task.addSuccessListener(executor, updateCheckListener);

            task.addFailureListener(new UpdateCheckListener(this));

        } else {
            // When offline, the check is skipped and the app goes straight on.
            Toast.makeText(getApplicationContext(), "No Internet - Cant check for updates", Toast.LENGTH_SHORT).show();
            navigateToNextScreen();
        }
    }

    /**
     * Chooses runnable 0 or 1 depending on whether f is null. Both start after 1000 ms on this
     * thread's looper.
     */
    public final void navigateToNextScreen() {
        if (FirebaseAuth.getInstance().f == null) {
            new Handler().postDelayed(new StartActivityRunnable(this, 0), 1000L);
        } else {
            new Handler().postDelayed(new StartActivityRunnable(this, 1), 1000L);
        }
    }
}
