/*
 * Handles a press in a BottomSheetSound dialog. Option 0 ignores the press, and any other option
 * opens this app's details page in the system settings. The which argument is never read, so the
 * action depends only on the option fixed at construction.
 */
package app.sound;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.elbevo.animepedia.kt.ui.sound.BottomSheetSound;

public final class AppSettingsDialogListener implements DialogInterface.OnClickListener {

    public final int option;
    public final BottomSheetSound sheet;

    public AppSettingsDialogListener(BottomSheetSound sheet, int option) {
        this.option = option;
        this.sheet=sheet;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (option) {
            case 0:
                // do nothing
                break;

            default:
                // open this app's details screen in the system settings
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", sheet.requireContext().getPackageName(), null));
                // NEW_TASK lets the settings screen open in its own task, and the intent is
                // started through the sheet.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sheet.startActivity(intent);
                break;
        }
    }
}
