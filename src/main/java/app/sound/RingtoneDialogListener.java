/*
 * Handles a press in a BottomSheetSound confirmation dialog. It shows a long toast naming the
 * chosen use: ringtone, notification, alarm, or a plain download for any other option. It then
 * calls downloadOrSetAudio with the two flags captured at construction. Every branch makes the
 * same call, so the option only changes the toast text, and the which argument is never read.
 */
package app.sound;

import android.content.DialogInterface;
import android.widget.Toast;

import com.elbevo.animepedia.kt.ui.sound.BottomSheetSound;

public final class RingtoneDialogListener implements DialogInterface.OnClickListener {

    public final int option;
    public final BottomSheetSound sheet;
    public final boolean replaceExisting;
    public final boolean forceRefresh;

    public RingtoneDialogListener(BottomSheetSound sheet, boolean replaceExisting, boolean forceRefresh, int option) {
        this.option = option;
        this.sheet=sheet;
        this.replaceExisting = replaceExisting;
        this.forceRefresh = forceRefresh;
    }

    @Override

    public final void onClick(DialogInterface dialog, int which) {
        switch (option) {
            case 0:
                Toast.makeText(sheet.requireContext(), "Setting Sound as Ringtone ", Toast.LENGTH_LONG).show();
                sheet.downloadOrSetAudio(replaceExisting, forceRefresh);
                break;
            case 1:
                Toast.makeText(sheet.requireContext(), "Setting Sound as Notification ", Toast.LENGTH_LONG).show();
                sheet.downloadOrSetAudio(replaceExisting, forceRefresh);
                break;
            case 2:
                Toast.makeText(sheet.requireContext(), "Setting Sound as Alarm ", Toast.LENGTH_LONG).show();
                sheet.downloadOrSetAudio(replaceExisting, forceRefresh);
                break;

            // Any option outside 0 to 2, negatives included, is announced as a download.
            default:
                Toast.makeText(sheet.requireContext(), "Downloading Sound ", Toast.LENGTH_LONG).show();
                sheet.downloadOrSetAudio(replaceExisting, forceRefresh);
                break;
        }
    }


}
