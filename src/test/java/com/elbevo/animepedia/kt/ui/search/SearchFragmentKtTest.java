/*
 * Robolectric tests for the search tab: each seeds data through SearchData, builds the main
 * activity with wifi on, selects the search tab and runs a few frames so the lists lay out. They
 * check the newly added row and the filterable grid, the arguments passed to the anime detail
 * (quoted characters, and sounds by ringtone count), the case where sounds have not loaded, and
 * the retry after a failed load. openSearch, frames, host and tap are static and package-visible.
 */
package com.elbevo.animepedia.kt.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevo.animepedia.DeviceNetwork;
import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.MainActivityKt;
import com.elbevo.animepedia.kt.model.Anime;
import com.elbevo.animepedia.kt.model.Character;
import com.elbevo.animepedia.kt.model.Sound;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.search.adapter.AnimeListAdapter;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentKtTest {
    private ActivityController<MainActivityKt> controller;

    @After
    public void tearDown() {
        // The controller is null when a test fails before building it; destroying it and clearing
        // the data keep the activity and the property out of the next test.
        if (controller != null) controller.destroy();
        SearchData.clear();
    }

    /** The main screen with its search tab chosen. */
    static MainActivityKt openSearch(ActivityController<MainActivityKt> controller) {
        DeviceNetwork.wifi(true);
        MainActivityKt activity = controller.setup().get();
        activity.binding.bottomNav.setSelectedItemId(R.id.searchFragmentKt);
        frames();
        return activity;
    }

    /** Runs the main looper through a few frames, so that lists lay out their rows. */
    static void frames() {
        // idleFor moves the looper's clock ahead by 100 ms and runs the messages that fall due,
        // including delayed ones such as layout passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static NavHostFragment host(MainActivityKt activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
    }

    private SearchFragmentKt search() {
        return (SearchFragmentKt) host(controller.get()).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps a list's row, scrolled into view first. */
    static void tap(RecyclerView list, int position) {
        // Scrolling and running frames come first, because findViewHolderForAdapterPosition
        // returns null for a row not yet laid out.
        list.scrollToPosition(position);
        frames();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        frames();
    }

    private static List<String> names(AnimeListAdapter adapter) {
        List<String> names = new ArrayList<>();
        // items is read as a raw list and each element is cast to Anime.
        for (Object anime : (List<?>) adapter.items) names.add(((Anime) anime).getAnimeName());
        return names;
    }

    @Test
    public void searchShowsTheListsAndFiltersTheGridByTheTextTyped() throws Exception {
        SearchData.seed(true);
        controller = Robolectric.buildActivity(MainActivityKt.class);
        openSearch(controller);
        SearchFragmentKt search = search();
        // newly added: indicator 1 and quotes, last name first; the grid: every anime with quotes, most quotes first
        assertEquals(List.of("One Piece", "Naruto"), names(search.newlyAddedAdapter));
        // Worked case: Death Note has size 0 and is left out; the rest sort by size 30, 12, 5.
        assertEquals(List.of("Bleach", "Naruto", "One Piece"), names(search.animeListAdapter));
        assertEquals(View.VISIBLE, search.getBinding().llRvParent.getVisibility());
        assertEquals(View.GONE, search.getBinding().progressBar.getVisibility());

        search.getBinding().searchView.setQuery("E", false);
        shadowOf(Looper.getMainLooper()).idle();
        // Only names holding an e in either case remain: Bleach and One Piece but not Naruto, so
        // the match ignores case.
        assertEquals(List.of("Bleach", "One Piece"), names(search.animeListAdapter));
        // An empty query brings back the full grid.
        search.getBinding().searchView.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Bleach", "Naruto", "One Piece"), names(search.animeListAdapter));
    }

    @Test
    public void tappingAnAnimeOpensItsDetailWithItsQuotedCharactersAndItsSounds() throws Exception {
        SearchData.seed(true);
        controller = Robolectric.buildActivity(MainActivityKt.class);
        MainActivityKt activity = openSearch(controller);
        // Grid position 1 is Naruto, by the order checked in the first test.
        tap(search().getBinding().animeListRv, 1);

        assertEquals(R.id.searchDetailFragmentKt, host(activity).getNavController().getCurrentDestination().getId());
        Bundle args = host(activity).getNavController().getCurrentBackStackEntry().getArguments();
        assertEquals("Naruto", ((Anime) args.getParcelable("animeObj")).getAnimeName());
        List<String> characters = new ArrayList<>();
        for (Character character : args.<Character>getParcelableArrayList("charObj")) characters.add(character.getCharName());
        // Sasuke is left out because his quoteExists is NO.
        assertEquals(List.of("Naruto Uzumaki", "Kakashi"), characters);
        // the anime's sounds, most set as ringtone first
        List<String> sounds = new ArrayList<>();
        for (Sound sound : args.<Sound>getParcelableArrayList("soundObj")) sounds.add(sound.getSoundName());
        // Dattebayo was set as ringtone 5 times and Believe it once; the One Piece sound is not
        // included.
        assertEquals(List.of("Dattebayo", "Believe it"), sounds);

        // an anime without sounds gets no sound list
        activity.onBackPressed();
        frames();
        // Position 0 is Bleach, whose soundSize is 0 and which has no sounds in the list.
        tap(search().getBinding().animeListRv, 0);
        args = host(activity).getNavController().getCurrentBackStackEntry().getArguments();
        assertEquals("Bleach", ((Anime) args.getParcelable("animeObj")).getAnimeName());
        assertNull(args.get("soundObj"));
    }

    @Test
    public void anAnimeOpensWithoutSoundsWhileTheSoundsHaveNotLoaded() throws Exception {
        SearchData.seed(true);
        // The sounds document is deleted before the activity loads, so only the anime and
        // character lists arrive.
        FirebaseFirestore.getInstance().collection("SoundsJson").document("1").delete();
        controller = Robolectric.buildActivity(MainActivityKt.class);
        MainActivityKt activity = openSearch(controller);
        // Called directly with grid item 1, Naruto; although the seed gives Naruto two sounds,
        // none are passed.
        search().openAnimeDetail((Anime) ((List<?>) search().animeListAdapter.items).get(1));
        frames();

        Bundle args = host(activity).getNavController().getCurrentBackStackEntry().getArguments();
        assertEquals("Naruto", ((Anime) args.getParcelable("animeObj")).getAnimeName());
        assertNull(args.get("soundObj"));
    }

    @Test
    public void aFailedLoadShowsRetryAndRetryLoadsTheListsAgain() throws Exception {
        SearchData.seed(false);
        controller = Robolectric.buildActivity(MainActivityKt.class);
        openSearch(controller);
        SearchFragmentKt search = search();
        // seed(false) gives no lists, so the load fails: retry is shown, the lists are hidden and
        // an error is toasted.
        assertEquals(View.VISIBLE, search.getBinding().retryBtn.getVisibility());
        assertEquals(View.GONE, search.getBinding().llRvParent.getVisibility());
        assertEquals("Some error occurred please retry ", ShadowToast.getTextOfLatestToast());

        // Reseeding before the click lets the retried load find the full lists.
        SearchData.seed(true);
        search.getBinding().retryBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, search.getBinding().retryBtn.getVisibility());
        assertEquals(View.VISIBLE, search.getBinding().llRvParent.getVisibility());
        assertEquals(List.of("Bleach", "Naruto", "One Piece"), names(search.animeListAdapter));
        assertFalse(names(search.newlyAddedAdapter).isEmpty());
    }
}
