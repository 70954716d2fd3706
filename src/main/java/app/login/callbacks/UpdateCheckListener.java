package app.login.callbacks;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.text.Html;

import tasks.FailureListener;
import tasks.SuccessListener;

import com.elbevo.animepedia.R;
import com.elbevo.animepedia.java.login.UpdateCheckActivity;

import appupdate.AppUpdateInfo;

/**
 * Decides after the update check whether to show the update dialog or go on. A failed check simply
 * continues to the next screen.
 */
public final class UpdateCheckListener implements SuccessListener, FailureListener
{
    public final UpdateCheckActivity activity;
    
    @Override
    public void onFailure(Exception exception)
    {
        final int DEFAULT_CODE = UpdateCheckActivity.DEFAULT_CODE;
        
        activity.navigateToNextScreen();
    }
    
    @Override
    public void onSuccess(Object appUpdateInfo)
    {
        AppUpdateInfo updateInfo = (AppUpdateInfo) appUpdateInfo;
        final int DEFAULT_CODE = UpdateCheckActivity.DEFAULT_CODE;
        
        // Only an availability value of exactly 2 leads toward the dialog. Every other value
        // continues to the next screen.
        boolean updateAvailable = updateInfo.updateAvailability == 2;
         if (updateAvailable) {
            // Required-property check of the update options; both flags are always set here
            byte setFlags = (byte) ((byte) 1 | 2);
            if (setFlags != 3) {
                StringBuilder missing = new StringBuilder();
                if ((setFlags & 1) == 0) {
                    missing.append(" appUpdateType");
                }
                if ((setFlags & 2) == 0) {
                    missing.append(" allowAssetPackDeletion");
                }
                throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
            }
            PendingIntent intent = updateInfo.pendingIntent;
            // Without a pending intent there is nothing to launch, so the flow continues to the
            // next screen instead.
            if (intent != null) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.MyDialogTheme);
                dialog.setTitle("New Update is available");
                // Not cancelable, so the dialog can only be left through its single positive
                // button.
                dialog.setCancelable(false);
                dialog.setMessage(Html.fromHtml("Update the App to have the latest features and error free experience " + "Datebayooo!!!"));
                dialog.setPositiveButton("YES, UPDATE NOW :)", new ConfirmClickListener(activity, 0));
                dialog.create().show();
            } else activity.navigateToNextScreen();
        } else activity.navigateToNextScreen();
    }
    
    public UpdateCheckListener(UpdateCheckActivity activity)
    {
        super();
        this.activity = activity;
    }
}
