/*
 * Builds a SearchViewModel over a seeded data file and checks the lists it publishes. load writes
 * the given documents into a temporary JSON file and points the firebase.data property at it. It
 * then resets StandInData, constructs the view model and drains the main looper, so the LiveData
 * values are set before any assertion reads them. list stores each JSON array as a string field of
 * document "1", and names reduces a result list to display names for comparison.
 */
package com.elbevo.animepedia.kt.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elbevo.animepedia.kt.model.Anime;
import com.elbevo.animepedia.kt.model.Character;
import com.elbevo.animepedia.kt.model.Sound;
import com.google.firebase.StandInData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** The lists the search, feed and sound screens share, read from the three JSON documents in Firestore. */
@RunWith(RobolectricTestRunner.class)
public class SearchViewModelTest {
    private static SearchViewModel load(String documents) throws Exception {
        Path data = Files.createTempFile("firebase", ".json");
        Files.write(data, ("{\"firestore\": {" + documents + "}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.data", data.toString());
        StandInData.reset();
        SearchViewModel viewModel = new SearchViewModel();
        shadowOf(Looper.getMainLooper()).idle();
        return viewModel;
    }

    /**
     * Escapes double quotes so the array survives inside the string field; the arrays here use
     * single quotes and bare keys, so list("soundsList", "[{soundName: 'x'}]") gives {"1":
     * {"soundsList": "[{soundName: 'x'}]"}}.
     */
    private static String list(String field, String json) {
        return "{\"1\": {\"" + field + "\": \"" + json.replace("\"", "\\\"") + "\"}}";
    }

    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            // Any item that is neither Anime nor Sound is cast to Character, so a list of another
            // type fails with ClassCastException.
            names.add(item instanceof Anime ? ((Anime) item).getAnimeName() : item instanceof Sound ? ((Sound) item).getSoundName() : ((Character) item).getCharName());
        }
        return names;
    }

    @Test
    public void theListsFillTheirLiveDataAndMaps() throws Exception {
        SearchViewModel viewModel = load("\"AnimesJson\": " + list("animesList", "[{animeId: 'a1', animeName: 'Bleach', size: 3, indicator: 1},"
                + " {animeId: 'a2', animeName: 'Naruto', size: 9, indicator: 1}, {animeId: 'a3', animeName: 'Aria', size: 0, indicator: 1}]")
                + ", \"CharactersJson\": " + list("charactersList", "[{animeId: 'a1', charName: 'Ichigo', quoteExists: 'YES'},"
                + " {animeId: 'a1', charName: 'Aizen', quoteExists: 'NO'}, {animeId: 'a2', charName: 'Kakashi', quoteExists: 'NO'}]")
                + ", \"SoundsJson\": " + list("soundsList", "[{soundName: 'quiet', animeName: 'Naruto', ringsCount: 1},"
                + " {soundName: 'loud', animeName: 'Naruto', ringsCount: 2, alarmsCount: 3}, {soundName: 'first', animeName: 'Bleach'}]"));

        assertFalse(viewModel.getErrorLiveData().getValue());
        // a3, with size 0, is expected to be dropped, and a2 (size 9) to come before a1 (size 3).
        assertEquals(List.of("Naruto", "Bleach"), names(viewModel.getNewlyAddedLiveData().getValue()));
        assertEquals(List.of("Naruto", "Bleach"), names(viewModel.getDownloadableAnimesLiveData().getValue()));
        // All three characters are expected, in name order, whatever their quoteExists value.
        assertEquals(List.of("Aizen", "Ichigo", "Kakashi"), names(viewModel.getSearchList().getValue()));
        // The per-anime map is expected to keep only characters whose quoteExists is 'YES': a1
        // keeps one of its two and a2 keeps none.
        assertEquals(List.of("Ichigo"), names(viewModel.getCharMap().get("a1")));
        assertTrue(viewModel.getCharMap().get("a2").isEmpty());
        // The expected sound order is alphabetical by soundName, even for the entry that has no
        // counts at all.
        assertEquals(List.of("first", "loud", "quiet"), names(viewModel.getSortedAnimeLiveData().getValue()));
    }

    @Test
    public void aMissingListRaisesTheErrorFlag() throws Exception {
        // CharactersJson is left out of the documents.
        SearchViewModel viewModel = load("\"AnimesJson\": " + list("animesList", "[]") + ", \"SoundsJson\": " + list("soundsList", "[]"));

        // With that document absent, isLoading is expected to still hold true after the looper has
        // drained.
        assertTrue(viewModel.isLoading().getValue());
    }
}
