package app.sound;

/**
 * The sounds tab's name for SoundAdapter2's owner.
 */
public interface SoundPlaybackListener extends SoundListener {
}
