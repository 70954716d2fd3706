/*
 * Drives the anime detail screen inside MainActivityKt and checks its header, its character and
 * sound lists, playback with caching and play counting, offline handling, sharing and onward
 * navigation. setUp seeds SearchData and turns the network on before building the activity, and
 * open navigates the host's NavController to the detail with a Parcelable anime plus optional
 * character and sound lists. Sound URLs point at files in SearchData.soundFolder, so a download
 * yields known bytes, and play counts are read back from the StandInData database map. Downloads
 * finish off the main thread, so the tests poll the cache directory and the player's loading
 * state, advancing the looper clock between polls.
 */
package com.elbevo.animepedia.kt.ui.searchDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevo.animepedia.DeviceNetwork;
import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.MainActivityKt;
import com.elbevo.animepedia.kt.model.Anime;
import com.elbevo.animepedia.kt.model.Character;
import com.elbevo.animepedia.kt.model.Sound;
import com.elbevo.animepedia.kt.ui.search.SearchData;
import com.google.firebase.StandInData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SearchDetailFragmentKtTest {
    /**
     * The 12 here is what the header is expected to print as "12 Quotes", and a1 is the anime id
     * the sounds below carry.
     */
    private static final Anime NARUTO = new Anime("Naruto", "", "a1", "Ninjas.", 12, 2, 1);
    private ActivityController<MainActivityKt> controller;
    private NavController navController;

    @Before
    public void setUp() throws Exception {
        SearchData.seed(true);
        DeviceNetwork.wifi(true);
        controller = Robolectric.buildActivity(MainActivityKt.class);
        MainActivityKt activity = controller.setup().get();
        // The NavController is taken from the host fragment so tests can navigate and read the
        // back stack directly.
        navController = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_container)).getNavController();
    }

    @After
    public void tearDown() {
        controller.destroy();
        SearchData.clear();
    }

    private static Sound sound(String id, String name, int ringsCount) {
        // Each URL is a file URI for <id>.mp3 in SearchData.soundFolder; the content test expects
        // that file for s2 to hold "sound s2".
        return new Sound(id, name, "Naruto", new File(SearchData.soundFolder, id + ".mp3").toURI().toString(), "Naruto Uzumaki", "", "", "a1",
                ringsCount, 0, 0, 0, 0, 0);
    }

    /** The detail as the search screen opens it: Naruto with its quoted characters and its two sounds (or the sounds given). */
    private SearchDetailFragmentKt open(Anime anime, boolean withCharactersAndSounds, Sound... otherSounds) {
        Bundle args = new Bundle();
        args.putParcelable("animeObj", anime);
        if (withCharactersAndSounds) {
            ArrayList<Character> characters = new ArrayList<>();
            characters.add(new Character("a1", "Naruto", "Naruto Uzumaki", "", "", "YES", "c1", 7));
            characters.add(new Character("a1", "Naruto", "Kakashi", "", "", "YES", "c3", 3));
            args.putParcelableArrayList("charObj", characters);
            // With no sounds given the list is s2 (5 rings) then s1 (1 ring), and row 0 is
            // expected to show s2.
            ArrayList<Sound> sounds = new ArrayList<>(otherSounds.length > 0 ? List.of(otherSounds)
                    : List.of(sound("s2", "Dattebayo", 5), sound("s1", "Believe it", 1)));
            args.putParcelableArrayList("soundObj", sounds);
        }
        navController.navigate(R.id.searchDetailFragmentKt, args);
        idle();
        // The detail is the host's primary navigation fragment once the navigation has run, which
        // is why the looper is drained first.
        return (SearchDetailFragmentKt) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Runs the main looper through a few frames, so that lists finish laying out their rows. */
    private static void idle() {
        // idleFor advances the clock as well as running due tasks, so callbacks posted with a
        // delay of up to 100 ms also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row not laid out yet, so callers
        // idle before asking.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Object plays(String soundId) {
        // Reads sounds/<id>/playsCount from the StandInData database map; the tests compare it
        // with longs.
        return ((Map<?, ?>) ((Map<?, ?>) StandInData.database().get("sounds")).get(soundId)).get("playsCount");
    }

    private static Uri playing(SearchDetailFragmentKt detail) {
        // Fails with NullPointerException when no media item has been set, so it is only called
        // after a tap that plays.
        return detail.player.getCurrentMediaItem().localConfiguration.uri;
    }

    @Test
    public void theDetailShowsTheAnimeAndPlaysATappedSoundCachingItAndCountingThePlay() throws Exception {
        SearchDetailFragmentKt detail = open(NARUTO, true);
        assertEquals("Naruto", detail.binding.tvAnimeName.getText().toString());
        assertEquals("12 Quotes", detail.binding.sizeTv.getText().toString());
        assertEquals("Ninjas.", detail.binding.tvDescription.getText().toString());
        // Character rows show the name followed by its count in parentheses; row 1 is the
        // character with count 3.
        assertEquals("Kakashi (3)", ((TextView) row(detail.binding.rvCharacters, 1).findViewById(R.id.charName_tv)).getText().toString());
        assertEquals("Dattebayo", ((TextView) row(detail.binding.rvAnimeSounds, 0).findViewById(R.id.soundName_tv)).getText().toString());

        // not cached yet: the sound streams from its URL while the download task caches it
        row(detail.binding.rvAnimeSounds, 0).performClick();
        idle();
        assertEquals(Uri.parse(new File(SearchData.soundFolder, "s2.mp3").toURI().toString()), playing(detail));
        // One tap raises s2's count by one, to 10 here, and the second tap below raises it to 11.
        assertEquals(10L, plays("s2"));
        File cached = new File(detail.requireActivity().getExternalCacheDir(), "s2.mp3");
        // Polls for at most 500 × 10 ms, five seconds, until the download has written a non-empty
        // cache file; sleeping on the test thread gives the background copy time to finish.
        for (int i = 0; i < 500 && cached.length() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("sound s2", new String(Files.readAllBytes(cached.toPath())));

        // cached now: the next tap, once the player has stopped loading, plays the file and counts again
        for (int i = 0; i < 500 && detail.player.isLoading(); i++) {
            Thread.sleep(10);
            idle();
        }
        row(detail.binding.rvAnimeSounds, 0).performClick();
        idle();
        // Uri.fromFile of the cache file shows the cached copy is chosen over the URL once it
        // exists.
        assertEquals(Uri.fromFile(cached), playing(detail));
        assertEquals(11L, plays("s2"));
    }

    @Test
    public void aSoundNamedAsAnotherPlaysItsOwnAudioNotTheOthersCachedFile() throws Exception {
        // Both sounds share one name but have different ids, s2 in row 0 and s1 in row 1.
        SearchDetailFragmentKt detail = open(NARUTO, true, sound("s2", "Dattebayo", 5), sound("s1", "Dattebayo", 1));
        row(detail.binding.rvAnimeSounds, 0).performClick();
        // wait until s2's download has cached it and the player has stopped loading
        File cache = detail.requireActivity().getExternalCacheDir();
        // Waits, at most five seconds, until any non-empty file exists in the cache directory and
        // the player has stopped loading.
        for (int i = 0; i < 500 && (cache.list((dir, name) -> new File(dir, name).length() > 0).length == 0 || detail.player.isLoading()); i++) {
            Thread.sleep(10);
            idle();
        }

        row(detail.binding.rvAnimeSounds, 1).performClick();
        idle();
        // The expected URI is s1's own source file, not the file cached for s2.
        assertEquals(Uri.parse(new File(SearchData.soundFolder, "s1.mp3").toURI().toString()), playing(detail));
    }

    @Test
    public void offlineNothingPlaysAndTheOptionsStayClosed() {
        SearchDetailFragmentKt detail = open(NARUTO, true);
        // The network is turned off only after the detail is open, so both lists are already
        // shown.
        DeviceNetwork.wifi(false);
        int toasts = ShadowToast.shownToastCount();
        row(detail.binding.rvAnimeSounds, 1).performClick();
        detail.binding.rvAnimeSounds.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.moreOptionsBtmSht_iv).performClick();
        idle();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        // The row tap and the options button are each expected to raise one "No Internet" toast.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertNull(detail.player.getCurrentMediaItem());
        // s1's count keeps its seeded value because nothing played.
        assertEquals(4L, plays("s1"));
        // "btm" is the tag the options sheet is shown under; its absence means the tap opened
        // nothing.
        assertNull(detail.getParentFragmentManager().findFragmentByTag("btm"));

        DeviceNetwork.wifi(true);
        row(detail.binding.rvAnimeSounds, 1).findViewById(R.id.moreOptionsBtmSht_iv).performClick();
        idle();
        // With the network back, the same button opens the sheet.
        assertNotNull(detail.getParentFragmentManager().findFragmentByTag("btm"));
    }

    @Test
    public void shareSendsTheSoundAsText() {
        SearchDetailFragmentKt detail = open(NARUTO, true);
        row(detail.binding.rvAnimeSounds, 1).findViewById(R.id.shareSound_iv).performClick();
        // The share button starts a chooser, and the ACTION_SEND intent travels as its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text is built from row 1's character, sound name and anime, followed by the
        // downloadAppSound string.
        assertEquals("Listen to Naruto Uzumaki's Believe it from Naruto\n" + detail.getString(R.string.downloadAppSound),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutSoundsTheSoundSectionIsHiddenAndNoPlayerIsMade() {
        // With no charObj or soundObj arguments, the screen has to cope with both lists absent.
        SearchDetailFragmentKt detail = open(new Anime("Bleach", "", "a2", "Reapers.", 30, 0, 0), false);
        assertEquals("30 Quotes", detail.binding.sizeTv.getText().toString());
        assertEquals(View.GONE, detail.binding.rvAnimeSounds.getVisibility());
        assertEquals(View.GONE, detail.binding.playerCardViewSearch.getVisibility());
        assertEquals(0, detail.binding.rvCharacters.getAdapter().getItemCount());
        // A null player means none was created when there is nothing to play.
        assertNull(detail.player);
    }

    @Test
    public void theQuotesButtonAndACharacterOpenTheSearchFeedAndRequestOpensTheForm() {
        SearchDetailFragmentKt detail = open(NARUTO, true);
        detail.binding.animeFeedBt.performClick();
        idle();
        // The new back stack entry holds what the detail passed on; case 2 marks an anime feed.
        Bundle args = navController.getCurrentBackStackEntry().getArguments();
        assertEquals(R.id.searchFeedFragmentKt, navController.getCurrentDestination().getId());
        assertEquals(2, args.getInt("case"));
        assertEquals(NARUTO, args.getParcelable("animeObj"));

        navController.popBackStack();
        idle();
        // The detail is looked up again after popping back, rather than reusing the reference held
        // from before navigating away.
        detail = (SearchDetailFragmentKt) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        row(detail.binding.rvCharacters, 1).performClick();
        idle();
        args = navController.getCurrentBackStackEntry().getArguments();
        // A character tap passes case 1 with the tapped character, c3 in row 1, together with the
        // anime.
        assertEquals(1, args.getInt("case"));
        assertEquals("c3", ((Character) args.getParcelable("charObj")).getCharId());
        assertEquals(NARUTO, args.getParcelable("animeObj"));

        navController.popBackStack();
        idle();
        detail = (SearchDetailFragmentKt) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_container)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        detail.binding.requestAnimeBtn.performClick();
        idle();
        // requestAnimeBtn leads to the request form.
        assertEquals(R.id.requestFragment, navController.getCurrentDestination().getId());
    }
}
