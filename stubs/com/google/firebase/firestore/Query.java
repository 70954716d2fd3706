/*
 * Stand-in for Cloud Firestore's Query (Firestore is not served here): the documents of one collection of
 * the in-memory store (or, for a collection group, of every collection with that id) that pass its
 * filters, in Firestore's order (the orderBy fields, else the field of a range filter, then the document
 * path), after the startAfter document if one is given, up to its limit.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.StandInData;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;
import java.util.function.IntPredicate;

/**
 * get filters and sorts the in-memory documents at once, and its order treats any two lists, and
 * any two maps, as equal, where Firestore compares lists element by element and maps by their
 * entries.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final String path;
    private List<BiPredicate<String, Map<String, Object>>> filters = new ArrayList<>();
    private List<FieldPath> orderFields = new ArrayList<>();
    private List<Direction> directions = new ArrayList<>();
    private FieldPath rangeField;
    private long limit = -1;
    boolean group;
    private DocumentSnapshot after;

    Query(String path) {
        this.path = path;
    }

    private Query copy() {
        Query query = new Query(path);
        query.filters = new ArrayList<>(filters);
        query.orderFields = new ArrayList<>(orderFields);
        query.directions = new ArrayList<>(directions);
        query.rangeField = rangeField;
        query.limit = limit;
        query.group = group;
        query.after = after;
        return query;
    }

    public Query whereEqualTo(String field, Object value) {
        return whereEqualTo(FieldPath.fromDotted(field), value);
    }

    public Query whereEqualTo(FieldPath fieldPath, Object value) {
        return where(fieldPath, value, false, order -> order == 0);
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return whereGreaterThanOrEqualTo(FieldPath.fromDotted(field), value);
    }

    public Query whereGreaterThanOrEqualTo(FieldPath fieldPath, Object value) {
        return where(fieldPath, value, true, order -> order >= 0);
    }

    public Query whereLessThan(String field, Object value) {
        return whereLessThan(FieldPath.fromDotted(field), value);
    }

    public Query whereLessThan(FieldPath fieldPath, Object value) {
        return where(fieldPath, value, true, order -> order < 0);
    }

    /** Keeps the documents whose field holds a value of the same kind that compares to value as test says. */
    private Query where(FieldPath fieldPath, Object value, boolean range, IntPredicate test) {
        Object operand = FirebaseFirestore.normalize(value);
        Query query = copy();
        query.filters.add((id, fields) -> {
            Object held = fieldPath.valueIn(id, fields);
            return held != FieldPath.MISSING && rank(held) == rank(operand) && test.test(compare(held, operand));
        });
        if (range && query.rangeField == null) query.rangeField = fieldPath;
        return query;
    }

    public Query orderBy(String field, Direction direction) {
        return orderBy(FieldPath.fromDotted(field), direction);
    }

    /** Orders by the field; documents without it drop out, as in Firestore. */
    public Query orderBy(FieldPath fieldPath, Direction direction) {
        Query query = copy();
        query.orderFields.add(fieldPath);
        query.directions.add(direction);
        return query;
    }

    /** Starts after the given document, by this query's order. */
    public Query startAfter(DocumentSnapshot snapshot) {
        Query query = copy();
        query.after = snapshot;
        return query;
    }

    /**
     * A limit of zero gives no documents and a negative one gives all of them, where Firestore
     * refuses any limit that is not positive.
     */
    public Query limit(long limit) {
        Query query = copy();
        query.limit = limit;
        return query;
    }

    public Task<QuerySnapshot> get() {
        List<FieldPath> fields = new ArrayList<>(orderFields);
        List<Direction> order = new ArrayList<>(directions);
        if (fields.isEmpty() && rangeField != null) {
            fields.add(rangeField);
            order.add(Direction.ASCENDING);
        }
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> document : StandInData.documents().entrySet()) {
            String documentPath = document.getKey();
            int slash = documentPath.lastIndexOf('/');
            String id = documentPath.substring(slash + 1);
            String parent = documentPath.substring(0, slash);
            boolean passes = (group ? parent.substring(parent.lastIndexOf('/') + 1) : parent).equals(path);
            for (BiPredicate<String, Map<String, Object>> filter : filters) passes = passes && filter.test(id, document.getValue());
            for (FieldPath field : fields) passes = passes && field.valueIn(id, document.getValue()) != FieldPath.MISSING;
            if (passes) found.add(new QueryDocumentSnapshot(documentPath, document.getValue()));
        }
        Comparator<DocumentSnapshot> sort = (a, b) -> 0;
        for (int i = 0; i < fields.size(); i++) {
            FieldPath field = fields.get(i);
            Comparator<DocumentSnapshot> byField = (a, b) -> compare(field.valueIn(a.getId(), a.data), field.valueIn(b.getId(), b.data));
            sort = sort.thenComparing(order.get(i) == Direction.DESCENDING ? byField.reversed() : byField);
        }
        Comparator<DocumentSnapshot> byPath = Comparator.comparing(snapshot -> snapshot.path);
        boolean lastDescending = !order.isEmpty() && order.get(order.size() - 1) == Direction.DESCENDING;
        Comparator<DocumentSnapshot> full = sort.thenComparing(lastDescending ? byPath.reversed() : byPath);
        found.sort(full);
        if (after != null) found.removeIf(snapshot -> full.compare(snapshot, after) <= 0);
        if (limit >= 0 && found.size() > limit) found = new ArrayList<>(found.subList(0, (int) limit));
        return StandInData.answer(new QuerySnapshot(found));
    }

    /** Firestore's order of kinds: null, booleans, numbers, timestamps, strings, lists, maps. */
    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Timestamp) return 3;
        if (value instanceof String) return 4;
        return value instanceof List ? 5 : 6;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (rank(a) != rank(b)) return Integer.compare(rank(a), rank(b));
        if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
        // Double.compare puts NaN after every other number, where Firestore sorts NaN before all
        // numbers.
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Comparable) return ((Comparable) a).compareTo(b);
        return 0;
    }
}
