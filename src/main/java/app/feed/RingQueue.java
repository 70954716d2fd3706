package app.feed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.QuerySnapshot;
import com.elbevo.animepedia.kt.model.Quote;

import java.util.HashSet;
import java.util.Iterator;

/**
 * The listener of QuoteViewModel's quote query. values is the QuoteFetcher, buffer the random id
 * the query starts at, head the query's limit and size the number of quotes seen before it. Each
 * quote not seen yet has its bookmark looked up (QuoteCallback adds it to the list); when nothing
 * is found at or above the id, the same query runs again below it.
 */
public final class RingQueue implements OnSuccessListener {
    public Object buffer;
    public int size;
    public Object values;
    public int head;

    /**
     * All fields keep their defaults.
     */
    public RingQueue(int capacity) {}

    @Override
    public final void onSuccess(Object o) {
        QuerySnapshot querySnapshot = (QuerySnapshot) o;
        if (!querySnapshot.isEmpty()) {
            Iterator it = querySnapshot.iterator();
            while (it.hasNext()) {
                Quote document = ((DocumentSnapshot) it.next()).toObject(Quote.class);
                // The id is recorded before the lookup, so a repeat in a later snapshot is
                // skipped.
                if (!((HashSet) ((QuoteFetcher) values).seenQuoteIds).contains(document.getQuoteId())) {
                    ((HashSet) ((QuoteFetcher) values).seenQuoteIds).add(document.getQuoteId());
                    ((QuoteFetcher) values).firestore.collection("Quotes").document(document.getQuoteId()).collection("Bookmarks").document(((QuoteFetcher) values).auth.getUid()).get().addOnCompleteListener(new QuoteCallback(10, this, document));
                }
            }
        } else {
            CollectionReference quotes = ((QuoteFetcher) values).firestore.collection("Quotes");
            FieldPath field = FieldPath.documentId();
            String boundary = (String) buffer;
            Task<QuerySnapshot> query = quotes.whereLessThan(field, boundary).limit(head).get();
            WrapAroundListener listener = new WrapAroundListener(this);
            query.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        }

        // size holds the target count of seen quotes.
        if (size == ((HashSet) ((QuoteFetcher) values).seenQuoteIds).size()) {
            ((QuoteFetcher) values).viewModel.isLoading.setValue(Boolean.TRUE);
        }
    }
}
