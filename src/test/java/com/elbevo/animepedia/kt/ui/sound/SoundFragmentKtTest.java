/*
 * Exercises the sounds tab of MainActivityKt and its options sheet: listing and filtering, playing
 * from cache or by streaming, the retry path after a failed load, setting a ringtone and queuing a
 * download. openSoundsTab uses Gson to write a Firestore SoundsJson document and a database node
 * of counters for s2 into a temporary file. It then resets StandInData, switches the bottom
 * navigation to the tab and keeps the fragment for later lookups. stored reads counters back
 * through FirebaseDatabase, and each counted action is expected to raise s2's value by one from
 * the seeded 4 plays, 2 rings and 7 downloads. Where a test needs background work finished at
 * once, ShadowPausedAsyncTask.overrideExecutor makes it run in line.
 */
package com.elbevo.animepedia.kt.ui.sound;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.DownloadManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.sound.SoundViewHolder;

import com.elbevo.animepedia.DeviceNetwork;
import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.MainActivityKt;
import com.elbevo.animepedia.kt.model.Anime;
import com.elbevo.animepedia.kt.model.Sound;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.gms.tasks.Task;
import com.google.firebase.StandInData;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The sounds tab (in the main screen, as its bottom navigation opens it) and its sound options sheet. */
@RunWith(RobolectricTestRunner.class)
public class SoundFragmentKtTest {
    private static final Gson GSON = new Gson();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MainActivityKt activity;
    private SoundFragmentKt fragment;

    private static Sound sound(String id, String name, String anime, String character, int indicator) {
        // Only the id, name, anime, character and indicator vary; the URL is <id>.mp3 under one
        // fixed host, and the remaining fields are the same for every sound.
        return new Sound(id, name, anime, "https://sounds.example/" + id + ".mp3", character, null, "c", "a", 0, 0, 0, 0, 4, indicator);
    }

    /**
     * Only s2 has indicator 1, and s1 and s3 share one anime.
     */
    private static final List<Sound> SOUNDS = List.of(
            sound("s1", "Dattebayo", "Naruto", "Naruto Uzumaki", 0),
            sound("s2", "Bankai", "Bleach", "Ichigo Kurosaki", 1),
            sound("s3", "Believe it", "Naruto", "Naruto Uzumaki", 0));

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the main screen with the given sounds stored (none: no sounds document) and opens the sounds tab. */
    private void openSoundsTab(List<Sound> sounds) throws Exception {
        // A null list leaves Firestore empty, so there is no SoundsJson document and the tab takes
        // its error path.
        Map<String, Object> firestore = sounds == null ? Map.of()
                : Map.of("SoundsJson", Map.of("1", Map.of("soundsList", GSON.toJson(sounds))));
        // The notification node has an empty message and show set to false; the s2 counters are
        // the baseline that stored reads back.
        Map<String, Object> database = Map.of("notification", Map.of("msg", "", "show", false),
                "sounds", Map.of("s2", Map.of("playsCount", 4, "ringsCount", 2, "downsCount", 7)));
        File data = folder.newFile();
        Files.write(data.toPath(), GSON.toJson(Map.of("firestore", firestore, "database", database)).getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.data", data.getPath());
        StandInData.reset();
        DeviceNetwork.wifi(true);
        ActivityController<MainActivityKt> controller = Robolectric.buildActivity(MainActivityKt.class);
        activity = controller.setup().get();
        // Selecting the bottom navigation item opens the tab the way a user would.
        activity.binding.bottomNav.setSelectedItemId(R.id.soundFragmentKt);
        idle();
        fragment = (SoundFragmentKt) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private List<String> shownSoundIds() {
        List<String> ids = new ArrayList<>();
        // Reads the adapter's current list, so the result reflects any filtering.
        for (Object sound : fragment.soundsAdapter.sounds) ids.add(((Sound) sound).getSoundId());
        return ids;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Sound stored(String soundId) {
        Task<DataSnapshot> read = FirebaseDatabase.getInstance().getReference("sounds").child(soundId).get();
        // The task completes only once the looper runs, and getResult on an unfinished task throws
        // IllegalStateException.
        idle();
        return read.getResult().getValue(Sound.class);
    }

    @Test
    public void showsTheSoundsByCharacterAndFiltersThemByAnimeRowAndText() throws Exception {
        openSoundsTab(SOUNDS);
        // The expected order puts s2 first, then the two sounds of the other character, s3 before
        // s1.
        assertEquals(List.of("s2", "s3", "s1"), shownSoundIds());
        RecyclerView animeRow = fragment.binding.animeListSoundRv;
        List<String> chips = new ArrayList<>();
        for (Object anime : fragment.animeAdapter.items) chips.add(((Anime) anime).getAnimeName());
        // Two fixed chips come before the anime names, and each anime is listed once although two
        // sounds share one.
        assertEquals(List.of("All Sounds", "Newly Added", "Bleach", "Naruto"), chips);

        row(animeRow, 1).performClick();
        idle();
        // The second chip, "Newly Added", is expected to keep only s2, the one sound with
        // indicator 1.
        assertEquals(List.of("s2"), shownSoundIds());

        fragment.binding.searchViewSounds.setQuery("dattebayo", false);
        // The query is lower case while the sound name is capitalized, and setQuery with submit
        // set to false is expected to filter at once.
        assertEquals(List.of("s1"), shownSoundIds());

        // Tapping the chip at position 3 is expected to clear the query and show all three sounds
        // again.
        row(animeRow, 3).performClick();
        idle();
        assertEquals("", fragment.binding.searchViewSounds.getQuery().toString());
        assertEquals(List.of("s2", "s3", "s1"), shownSoundIds());
    }

    @Test
    public void tapPlaysTheCachedFileAndCountsThePlay() throws Exception {
        openSoundsTab(SOUNDS);
        File cached = new File(activity.getExternalCacheDir(), "s2.mp3");
        // The file is written under the name the tab is expected to look for, <id>.mp3 in the
        // external cache directory.
        Files.write(cached.toPath(), new byte[]{1, 2, 3});

        row(fragment.binding.soundsRv, 0).performClick();
        idle();

        MediaItem playing = fragment.binding.soundView.getPlayer().getCurrentMediaItem();
        assertEquals(Uri.fromFile(cached), playing.localConfiguration.uri);
        // One play raises s2 from 4 to 5.
        assertEquals(5, stored("s2").getPlaysCount());
    }

    @Test
    public void tapOnAnUncachedSoundStreamsItAndCachesIt() throws Exception {
        File source = folder.newFile("Dattebayo.mp3");
        Files.write(source.toPath(), new byte[]{1, 2, 3});
        Sound dattebayo = sound("s1", "Dattebayo", "Naruto", "Naruto Uzumaki", 0);
        // A file URI lets the stream and the caching copy read local bytes.
        dattebayo.setSoundUrl(Uri.fromFile(source).toString());
        openSoundsTab(List.of(dattebayo));
        // AsyncTask work now runs on the calling thread, so the copy into the cache has finished
        // by the time the tap is handled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        row(fragment.binding.soundsRv, 0).performClick();
        idle();

        MediaItem playing = fragment.binding.soundView.getPlayer().getCurrentMediaItem();
        assertEquals(dattebayo.getSoundUrl(), playing.localConfiguration.uri.toString());
        // The cache file is named by id, s1.mp3, not by the sound's name.
        assertTrue(new File(activity.getExternalCacheDir(), "s1.mp3").exists());
    }

    @Test
    public void failedLoadShowsRetryAndRetryLoadsAgain() throws Exception {
        openSoundsTab(null);
        assertEquals(View.VISIBLE, fragment.binding.retryBtn.getVisibility());
        assertEquals("Some error occurred please retry ", ShadowToast.getTextOfLatestToast());

        // Writes the missing document through the Firestore API so that the retry finds it.
        FirebaseFirestore.getInstance().collection("SoundsJson").document("1").set(Map.of("soundsList", GSON.toJson(SOUNDS)));
        idle();
        fragment.binding.retryBtn.performClick();
        idle();

        assertEquals(View.GONE, fragment.binding.retryBtn.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.contentView.getVisibility());
        assertEquals(3, shownSoundIds().size());
    }

    /** Opens the sounds tab and the options sheet of the first sound shown, Bankai (s2). */
    private BottomSheetSound openSheetOfBankai() throws Exception {
        openSoundsTab(SOUNDS);
        return openSheetOfFirstSound();
    }

    /** Opens the options sheet of the first sound shown, from its row's options button. */
    private BottomSheetSound openSheetOfFirstSound() {
        ((SoundViewHolder) fragment.binding.soundsRv.findViewHolderForAdapterPosition(0)).binding.optionsButton.performClick();
        idle();
        // The sheet is found by its "btm" tag in the fragment's parent manager.
        return (BottomSheetSound) fragment.getParentFragmentManager().findFragmentByTag("btm");
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the looper so whatever the positive button starts has run before the assertions.
        idle();
    }

    @Test
    public void ringtoneWithTheWriteSettingsGrantBecomesTheDefaultAndIsCounted() throws Exception {
        BottomSheetSound sheet = openSheetOfBankai();
        // With s2 already cached these bytes are what the ringtone should carry into the media
        // store.
        Files.write(new File(activity.getExternalCacheDir(), "s2.mp3").toPath(), new byte[]{1, 2, 3});
        // the media store's first new row and the bytes written into it
        Uri row = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Captures everything written to that row so it can be compared with the cached bytes.
        shadowOf(activity.getContentResolver()).registerOutputStream(row, written);

        sheet.setRingtone.performClick();
        confirm();

        assertEquals(row, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
        assertArrayEquals(new byte[]{1, 2, 3}, written.toByteArray());
        // Setting a ringtone raises the stored rings count from 2 to 3, and the sheet then shows
        // its rating layout.
        assertEquals(3, stored("s2").getRingsCount());
        assertEquals(View.VISIBLE, sheet.rateLayout.getVisibility());
    }

    @Test
    public void aDownloadCutOffMidwayIsReportedAndSetsNothing() throws Exception {
        // Port 0 takes any free port on the loopback address.
        try (ServerSocket server = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            // every request gets the first chunk of the sound, then the connection drops
            Thread serving = new Thread(() -> {
                while (true) {
                    try (Socket client = server.accept()) {
                        BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
                        // Skips the request headers up to the blank line that ends them.
                        while (!request.readLine().isEmpty()) {
                        }
                        // Declares a chunked body and sends one 3-byte chunk but never the closing
                        // zero-length chunk; leaving the try closes the socket, so the reader sees
                        // the body end early.
                        client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n3\r\nabc\r\n".getBytes(StandardCharsets.US_ASCII));
                    } catch (Exception closed) {
                        // accept throws once the server socket is closed at the end of the test,
                        // which ends the loop.
                        return;
                    }
                }
            });
            // As a daemon, the serving thread cannot keep the test JVM running.
            serving.setDaemon(true);
            serving.start();
            Sound bankai = sound("s2", "Bankai", "Bleach", "Ichigo Kurosaki", 1);
            bankai.setSoundUrl("http://localhost:" + server.getLocalPort() + "/s2.mp3");
            openSoundsTab(List.of(bankai));
            // Runs the download in line so that its failure is reported by the time confirm has
            // idled.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            BottomSheetSound sheet = openSheetOfFirstSound();

            sheet.setRingtone.performClick();
            confirm();

            // The error toast ends with the sound's name.
            assertEquals("Some Error for this sound please email us the issue or Please try Again Bankai", ShadowToast.getTextOfLatestToast());
            assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
            // No partial s2.mp3 is expected to remain in the cache.
            assertFalse(new File(activity.getExternalCacheDir(), "s2.mp3").exists());
        }
    }

    @Test
    public void ringtoneWithoutTheGrantOpensTheWriteSettingsScreen() throws Exception {
        BottomSheetSound sheet = openSheetOfBankai();
        // MODE_ERRORED for OP_WRITE_SETTINGS withdraws the write-settings grant for this app.
        shadowOf((AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);

        sheet.setRingtone.performClick();

        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // The package: URI makes the settings screen open on this app.
        assertEquals("package:com.elbevo.animepedia", settings.getDataString());
        assertEquals("Please click again after giving the permission", ShadowToast.getTextOfLatestToast());
        // Without the grant nothing is set, and the rings count stays at 2.
        assertEquals(2, stored("s2").getRingsCount());
    }

    @Test
    public void downloadQueuesTheSoundInDownloadsAndCountsItThenCloseDismisses() throws Exception {
        BottomSheetSound sheet = openSheetOfBankai();

        sheet.download_cl.performClick();
        // The download asks for confirmation before it is queued.
        confirm();

        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals("https://sounds.example/s2.mp3", shadowOf(request).getUri().toString());
        // The destination is the public Download folder, subfolder animePediaSounds, with the file
        // named after the sound rather than its id.
        assertTrue(new File(shadowOf(request).getDestination().getPath()).getPath().endsWith("/Download/animePediaSounds/Bankai.mp3"));
        // downsCount rises from 7 to 8.
        assertEquals(8, stored("s2").getDownsCount());

        sheet.closebtn.performClick();
        idle();
        // Either state is accepted, since a dismissed fragment may still be mid-removal when
        // checked.
        assertTrue(sheet.isRemoving() || !sheet.isAdded());
    }
}
