package app.sound;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;

import com.elbevo.animepedia.kt.model.Sound;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads sound.getSoundUrl() to <soundId>.mp3 in the external cache. The strings passed to
 * execute are not used.
 */
public final class SoundDownloadTask extends AsyncTask<String, Integer, String> {
    public final DownloadCallback callback;
    public final Sound sound;
    public final Activity activity;
    public File outputFile;

    public SoundDownloadTask(DownloadCallback callback, Sound sound, Activity activity){
        this.callback=callback;
        this.sound=sound;
        this.activity = activity;
    }

    @Override
    public final String doInBackground(String... aurl) {

        try {

            URL url = new URL(sound.getSoundUrl());
            URLConnection connection = url.openConnection();
            connection.connect();
            // getting file length
            int lenghtOfFile = connection.getContentLength();

            // input stream to read file
            InputStream input = new BufferedInputStream(url.openStream());

            // Output stream to write file
            OutputStream output;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                outputFile =fileInside(new File(activity.getExternalCacheDir().getAbsolutePath()),sound.getSoundId() + ".mp3");
                output= new FileOutputStream(outputFile);
            } else {
                outputFile =fileInside(activity.getExternalCacheDir(),sound.getSoundId() + ".mp3");
                output =  new FileOutputStream(outputFile);
            };

            byte[] data = new byte[1024];

            long total = 0;

            int count;
            // Progress is a percentage, so 512 of 2048 bytes gives 25. getContentLength returns -1
            // when the length is unknown, which makes the values negative.
            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress....
                // After this onProgressUpdate will be called
                publishProgress((int) ((total * 100) / lenghtOfFile));

                // writing data to file
                output.write(data, 0, count);
            }

            // flushing output
            output.flush();

            // closing streams
            output.close();
            input.close();

        } catch (Exception e) {
            // On any failure the task still reaches onPostExecute, with outputFile null, never
            // pointing at a partly written file.
            e.getLocalizedMessage();
            if (outputFile != null) outputFile.delete();
            outputFile = null;
            return null;
        }
        return null;
    }
    /**
     * Rejects names whose canonical parent is not dir, such as "../x" or "a/b", by throwing
     * IOException. A null dir is checked against the working directory.
     */
    private static File fileInside(File dir, String name) throws IOException {
        File base = (dir != null ? dir : new File("")).getCanonicalFile();
        File file = new File(dir, name);
        if (!base.equals(file.getCanonicalFile().getParentFile())) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    @Override
    public final void onPostExecute(String result) {
        callback.onFileReady(sound, outputFile);
    }


}
