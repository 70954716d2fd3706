/*
 * Hands back a sound with its downloaded file; SoundDownloadTask passes null when the download
 * failed.
 */
package app.sound;

import com.elbevo.animepedia.kt.model.Sound;

import java.io.File;

public interface DownloadCallback {
    public void onFileReady(Sound sound,File file);

}
