package sound;

import soundsheet.SoundCallback;

/**
 * The anime detail's name for the sound sheet's callback: the sheet's onComplete is its
 * onSoundsCleared.
 */
public interface SoundItemListener extends SoundCallback {
    void onSoundsCleared();

    @Override
    default void onComplete() {
        onSoundsCleared();
    }
}
