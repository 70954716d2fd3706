package app.sound;

/**
 * The owner of a SoundAdapter2 (the sounds tab's anime row); its holders cast it to the fragment.
 */
public interface SoundListener {
}
