/*
 * Row actions SoundAdapter forwards: play, show options, and whether a row may be selected.
 */
package app.sound;

import com.elbevo.animepedia.kt.model.Sound;

public interface SoundActionListener {
    void play(Sound sound);
    void showOptions(Sound sound);
    boolean isSelectable(Sound sound);
}
