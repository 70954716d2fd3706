/*
 * Builds the JSON file that the Firebase classes read in the search tests and points the
 * firebase.data system property at it. seed must run before the activity is built; it makes a new
 * temporary folder, writes each sound's file there and assembles the lists from small string
 * builders. clear removes the property, and both end with StandInData.reset.
 */
package com.elbevo.animepedia.kt.ui.search;


import com.google.firebase.StandInData;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The search screens' server data for the Firebase stand-ins: four animes (Bleach, Death Note with no
 * quotes, Naruto and One Piece newly added), Naruto's characters (Sasuke without quotes) and three
 * sounds whose files lie in a temporary folder, with their counters in the Realtime Database.
 */
public final class SearchData {
    /**
     * Assigned at the start of seed, before any sound is built, because sound writes its file into
     * this folder; data.json goes here too.
     */
    public static File soundFolder;

    private SearchData() {
    }

    /** The Firestore documents hold their lists as JSON text, as the app reads them. */
    public static void seed(boolean withLists) throws IOException {
        soundFolder = Files.createTempDirectory("sounds").toFile();
        String animes = "[" + anime("Naruto", "a1", "Ninjas.", 12, 2, 1) + "," + anime("Bleach", "a2", "Reapers.", 30, 0, 0) + ","
                + anime("Death Note", "a3", "A notebook.", 0, 0, 1) + "," + anime("One Piece", "a4", "Pirates.", 5, 1, 1) + "]";
        String characters = "[" + character("a1", "Naruto Uzumaki", "c1", "YES", 7) + "," + character("a1", "Sasuke", "c2", "NO", 4) + ","
                + character("a1", "Kakashi", "c3", "YES", 3) + "]";
        String sounds = "[" + sound("s1", "Believe it", "Naruto", "a1", "Naruto Uzumaki", 1) + ","
                + sound("s2", "Dattebayo", "Naruto", "a1", "Naruto Uzumaki", 5) + "," + sound("s3", "Gomu", "One Piece", "a4", "Luffy", 0) + "]";
        // Without lists the Firestore part is an empty object, so the screen's loads find no
        // documents; the retry test starts this way.
        String firestore = !withLists ? "{}" : "{\"AnimesJson\": {\"1\": {\"animesList\": " + text(animes) + "}},"
                + " \"CharactersJson\": {\"1\": {\"charactersList\": " + text(characters) + "}},"
                + " \"SoundsJson\": {\"1\": {\"soundsList\": " + text(sounds) + "}}}";
        // The plays counters live in the Realtime Database part, separate from the playsCount of 0
        // inside each sound's Firestore entry.
        String database = "{\"notification\": {\"msg\": \"\", \"show\": false}, \"sounds\": {\"s1\": {\"playsCount\": 4}, \"s2\": {\"playsCount\": 9}, \"s3\": {\"playsCount\": 0}}}";
        File data = new File(soundFolder, "data.json");
        Files.write(data.toPath(), ("{\"firestore\": " + firestore + ", \"database\": " + database + "}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.data", data.getPath());
        StandInData.reset();
    }

    public static void clear() {
        System.clearProperty("firebase.data");
        StandInData.reset();
    }

    private static String anime(String name, String id, String description, int size, int soundSize, int indicator) {
        return "{\"animeName\": \"" + name + "\", \"bgUrl\": \"\", \"animeId\": \"" + id + "\", \"description\": \"" + description
                + "\", \"size\": " + size + ", \"soundSize\": " + soundSize + ", \"indicator\": " + indicator + "}";
    }

    private static String character(String animeId, String name, String id, String quoteExists, int size) {
        return "{\"animeId\": \"" + animeId + "\", \"animeName\": \"Naruto\", \"charName\": \"" + name + "\", \"bgUrl\": \"\","
                + " \"description\": \"\", \"quoteExists\": \"" + quoteExists + "\", \"charId\": \"" + id + "\", \"size\": " + size + "}";
    }

    private static String sound(String id, String name, String animeName, String animeId, String charName, int ringsCount) throws IOException {
        File file = new File(soundFolder, id + ".mp3");
        Files.write(file.toPath(), ("sound " + id).getBytes(StandardCharsets.UTF_8));
        // The sound URL is the local file's URI, so the sound is read from the temporary folder.
        return "{\"soundId\": \"" + id + "\", \"soundName\": \"" + name + "\", \"animeName\": \"" + animeName + "\", \"soundUrl\": \""
                + file.toURI() + "\", \"charName\": \"" + charName + "\", \"bgUrl\": \"\", \"charId\": \"\", \"animeId\": \"" + animeId
                + "\", \"ringsCount\": " + ringsCount + ", \"downsCount\": 0, \"notisCount\": 0, \"alarmsCount\": 0, \"playsCount\": 0, \"indicator\": 0}";
    }

    /** A JSON string holding the given JSON text. */
    private static String text(String json) {
        // Backslashes are doubled before quotes are escaped; in the other order the backslashes
        // added for quotes would be doubled too. Example: {"a":1} becomes "{\"a\":1}".
        return "\"" + json.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
