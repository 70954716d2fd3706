/*
 * Handles taps on a BottomSheetSound's buttons, with the action fixed at construction. Actions 0,
 * 1 and 2 store ringtone, alarm or notification in setType as 1, 4 or 2. They then disable the
 * set-ringtone button and call requestWriteSettings. Action 3 starts the download flow, 4 closes
 * the sheet unless work is in progress, and any other value opens the app's store page.
 */
package app.sound;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.elbevo.animepedia.kt.ui.sound.BottomSheetSound;

public final class SoundSheetClickListener implements View.OnClickListener  {

    public final int action;
    public final BottomSheetSound sheet;

    public SoundSheetClickListener(BottomSheetSound sheet, int action) {
        this.action = action;
        this.sheet=sheet;


    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                //download and set sound as ringtone
                sheet.setType = 1;
                // The button stays disabled after this handler returns, so repeated taps cannot
                // queue a second request.
                sheet.setRingtone.setEnabled(false);

                sheet.requestWriteSettings();

                break;

            case 1:
                // download and set sound as Alarm
                sheet.setType = 4;
                sheet.setRingtone.setEnabled(false);

                sheet.requestWriteSettings();
                break;
            case 2:
                //download and set sound as Notification
                sheet.setType = 2;
                sheet.setRingtone.setEnabled(false);

                sheet.requestWriteSettings();
                break;

            case 3:
                // A download reuses the sheet's downloadType as its setType.
                sheet.setType = sheet.downloadType;
                sheet.download_cl.setEnabled(false);
                sheet.download_cl.setEnabled(true); //download layout

                // Below Android 10 (Q), saving needs both storage permissions. If either is
                // missing, they are requested with request code 1 and the confirm dialog is not
                // shown here. From Q on, the dialog opens directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    String[] PERMISSIONS = {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,

                    };
                    if (ContextCompat.checkSelfPermission(sheet.requireContext(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(sheet.activity,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {

                        sheet.showConfirmDialog(false, true);
                    } else {
                        sheet.requestPermissions(PERMISSIONS, 1);


                    }

                } else {
                    sheet.showConfirmDialog(false, true);
                }


                break;
            case 4 :
                // While the progress layout is visible, the sheet stays open and a short toast
                // explains why.
                if(sheet.progressLayout.getVisibility()==View.VISIBLE){
                    Toast.makeText(sheet.requireContext(), "Please wait until the process is finished", Toast.LENGTH_SHORT).show();
                }else{
                    sheet.dismiss();
                }
                break;

            default:
                // The market URI is handled by a store app if one is installed, and the sheet is
                // dismissed right after the intent is started.
                sheet.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.elbevo.animepedia")));
                sheet.dismiss();
                break;
        }
    }


}
