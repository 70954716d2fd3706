package soundsheet;

/**
 * Told by the sound options sheet when it has finished an action (a download queued, a ringtone,
 * notification or alarm sound set).
 */
public interface SoundCallback {
    void onComplete();
}
