/*
 * Not a Firebase class: the data behind the Cloud Firestore and Realtime Database stand-ins (Firebase is
 * not served here), and the way both answer. Both load their first contents from the JSON file that the
 * system property firebase.data names (unset: both start empty):
 *   {"firestore": {"<collection>": {"<document id>": {<fields>, "__collections__": {<sub-collections>}}}},
 *    "database": {<the Realtime Database's JSON tree>}}
 * In Firestore fields, an object holding just "seconds" and "nanoseconds" is a Timestamp. Answers are gms
 * Tasks completed on the main thread, as the real clients do.
 */
package com.google.firebase;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class StandInData {
    private static final Gson GSON = new Gson();
    private static TreeMap<String, Map<String, Object>> documents;
    private static Map<String, Object> database;

    private StandInData() {
    }

    /** Firestore's documents by path ("Quotes/q1", "Quotes/q1/Bookmarks/u1"), in path order. */
    public static synchronized TreeMap<String, Map<String, Object>> documents() {
        if (documents == null) load();
        return documents;
    }

    /** The Realtime Database's root node. */
    public static synchronized Map<String, Object> database() {
        if (database == null) load();
        return database;
    }

    /** Forgets both stores' contents: the next use loads them again from the file firebase.data names now. */
    public static synchronized void reset() {
        documents = null;
        database = null;
    }

    @SuppressWarnings("unchecked")
    private static void load() {
        documents = new TreeMap<>();
        database = new LinkedHashMap<>();
        String file = System.getProperty("firebase.data");
        if (file == null || file.isEmpty()) return;
        JsonObject root;
        try {
            root = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("firebase.data: cannot read " + file, e);
        }
        if (root.has("firestore")) addCollections("", root.getAsJsonObject("firestore"));
        if (root.has("database")) database.putAll((Map<String, Object>) fromJson(root.get("database"), false));
    }

    @SuppressWarnings("unchecked")
    private static void addCollections(String parent, JsonObject collections) {
        for (Map.Entry<String, JsonElement> collection : collections.entrySet()) {
            for (Map.Entry<String, JsonElement> document : collection.getValue().getAsJsonObject().entrySet()) {
                String path = parent + collection.getKey() + "/" + document.getKey();
                JsonObject fields = document.getValue().getAsJsonObject().deepCopy();
                JsonElement children = fields.remove("__collections__");
                documents.put(path, (Map<String, Object>) fromJson(fields, true));
                if (children != null) addCollections(path + "/", children.getAsJsonObject());
            }
        }
    }

    /** JSON as plain values: maps, lists, Long, Double, String, Boolean, null (and Timestamps if asked). */
    private static Object fromJson(JsonElement json, boolean timestamps) {
        if (json.isJsonNull()) return null;
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : json.getAsJsonArray()) list.add(fromJson(item, timestamps));
            return list;
        }
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (timestamps && object.size() == 2 && object.has("seconds") && object.has("nanoseconds")) {
                return new Timestamp(object.get("seconds").getAsLong(), object.get("nanoseconds").getAsInt());
            }
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) map.put(entry.getKey(), fromJson(entry.getValue(), timestamps));
            return map;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        if (primitive.isString()) return primitive.getAsString();
        return primitive.getAsString().matches("-?\\d+") ? (Object) primitive.getAsLong() : (Object) primitive.getAsDouble();
    }

    /** Any Java value (number, map, list, bean) as the plain values a JSON tree holds. */
    public static Object plain(Object value) {
        return fromJson(GSON.toJsonTree(value), false);
    }

    /** A stored value as the given type: itself when it is one already, else mapped field by field (Gson). */
    public static <T> T convert(Object value, Class<T> type) {
        if (value == null || type.isInstance(value)) return type.cast(value);
        return GSON.fromJson(GSON.toJsonTree(value), type);
    }

    /** A deep copy of maps and lists, so that a snapshot does not change with the store. */
    @SuppressWarnings("unchecked")
    public static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) map.put(entry.getKey(), copy(entry.getValue()));
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<Object>) value) list.add(copy(item));
            return list;
        }
        return value;
    }

    /** A Task that succeeds with the result on the main thread. */
    public static <T> Task<T> answer(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(result));
        return source.getTask();
    }

    /** A Task that fails with the error on the main thread. */
    public static <T> Task<T> failure(Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.setException(error));
        return source.getTask();
    }
}
