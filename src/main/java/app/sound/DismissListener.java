package app.sound;

import soundsheet.SoundCallback;

/**
 * The sounds tab's name for the sound sheet's callback: the sheet's onComplete is its onDismiss.
 */
public interface DismissListener extends SoundCallback {
    void onDismiss();

    @Override
    default void onComplete() {
        onDismiss();
    }
}
