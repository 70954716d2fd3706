/*
 * Receives the result of an app update check for an UpdateCheckActivity. A failed check, no
 * available update, or an update that is not allowed as an immediate update each lead straight to
 * navigateToNextScreen. When an immediate update is available, the info is stored on the activity
 * and a dialog is shown whose only button is handled by a ConfirmClickListener with index 0.
 */
package app.login.callbacks;

import android.app.AlertDialog;
import android.text.Html;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import com.elbevo.animepedia.R;
import com.elbevo.animepedia.java.login.UpdateCheckActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class UpdateCheckListener implements OnSuccessListener, OnFailureListener
{
    public final UpdateCheckActivity activity;
    
    @Override
    public void onFailure(Exception exception)
    {
        final int DEFAULT_CODE = UpdateCheckActivity.DEFAULT_CODE;
        
        // A failed check is handled like having no update, so startup continues.
        activity.navigateToNextScreen();
    }
    
    @Override
    public void onSuccess(Object appUpdateInfo)
    {
        AppUpdateInfo updateInfo = (AppUpdateInfo) appUpdateInfo;
        final int DEFAULT_CODE = UpdateCheckActivity.DEFAULT_CODE;
        
        boolean updateAvailable = updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE;
         if (updateAvailable) {
            // Stored on the activity before the dialog appears, so code run later from the dialog
            // can read it there.
            activity.appUpdateInfo = updateInfo;
            if (updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.MyDialogTheme);
                dialog.setTitle("New Update is available");
                // With cancelling off and only a positive button, confirming is the only way to
                // close the dialog.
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
