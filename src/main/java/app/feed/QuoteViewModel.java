package app.feed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.nullsafety.NullChecks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.QuerySnapshot;
import com.elbevo.animepedia.java.model.BookmarkModel;
import com.elbevo.animepedia.kt.model.Quote;

import java.util.List;

/**
 * quotes receives lists through onQuotesLoaded. isLoading starts as false.
 */
public final class QuoteViewModel extends ViewModel {
    public final QuoteFetcher firestoreSource;
    public final MutableLiveData<Boolean> isLoading;
    public final MutableLiveData quotes;

    public QuoteViewModel() {
        this.quotes = new MutableLiveData();
        this.isLoading = new MutableLiveData(Boolean.FALSE);
        this.firestoreSource = new QuoteFetcher(this);
        // A query starts as soon as the view model is created.
        loadQuotes(2);
    }

    public final void loadQuotes(int i) {
        this.isLoading.setValue(Boolean.FALSE);
        QuoteFetcher quoteSource = this.firestoreSource;
        CollectionReference quotesRef = quoteSource.firestore.collection("Quotes");
        // Random 20-character document id, used as the starting point of the query
        String k = quotesRef.document().getId();
        // Count of ids already in seenQuoteIds, taken before the query runs.
        int size = quoteSource.seenQuoteIds.size();
        CollectionReference quotesQuery = quoteSource.firestore.collection("Quotes");
        FieldPath keyPath = FieldPath.documentId();
        // Only documents whose key is greater than or equal to k match, so each call starts at a
        // random point in Quotes.
        Task<QuerySnapshot> task = quotesQuery.whereGreaterThanOrEqualTo(keyPath, k).limit(i).get();
        // This RingQueue only carries quoteSource, k, i and the earlier id count to the listener,
        // which runs on the main thread.
        RingQueue ringQueue = new RingQueue(0);
        ringQueue.values = quoteSource;
        ringQueue.buffer = k;
        ringQueue.head = i;
        ringQueue.size = size;
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, ringQueue);
    }

    /**
     * The list must not be null. It replaces the current value of quotes.
     */
    public final void onQuotesLoaded(List list) {
        NullChecks.requireParameter(list, "quoteModelList");
        this.quotes.setValue(list);
    }

    /**
     * Writes (add) or deletes the user's bookmark of the quote, Quotes/{quoteId}/Bookmarks/{uid};
     * once it is stored, the quote at that position takes the new state and the quotes are posted
     * again so that its page shows it. A failed write changes nothing.
     */
    public final void bookmarkQuote(boolean add, Quote quote, int position) {
        QuoteFetcher source = this.firestoreSource;
        DocumentReference bookmark = source.firestore.collection("Quotes").document(quote.getQuoteId())
                .collection("Bookmarks").document(source.auth.getUid());
        Task<Void> task;
        if (add) {
            BookmarkModel model = new BookmarkModel();
            model.setAnimeId(quote.getAnimeId());
            model.setAnimeName(quote.getAnimeName());
            model.setCharName(quote.getCharName());
            model.setQuote(quote.getQuote());
            model.setQuoteId(quote.getQuoteId());
            model.setBgUrl(quote.getBgUrl());
            model.setUserId(source.auth.getUid());
            task = bookmark.set(model);
        } else {
            task = bookmark.delete();
        }
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, done -> {
            source.quotes.get(position).setBookMarked(add);
            onQuotesLoaded(source.quotes);
        });
    }
}
