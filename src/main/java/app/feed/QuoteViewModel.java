package app.feed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.activityresult.RingQueue;
import app.data.QuoteSource;
import app.nullsafety.NullChecks;
import app.random.RandomIds;
import app.store.CollectionRef;
import app.store.DocumentPath;
import app.store.FieldCondition;
import app.tasks.QueryTask;
import app.tasks.TaskThreads;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.core.FieldFilter$Operator;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.List;

/**
 * quotes receives lists through onQuotesLoaded. isLoading starts as false.
 */
public final class QuoteViewModel extends ViewModel {
    public final QuoteSource firestoreSource;
    public final MutableLiveData isLoading;
    public final MutableLiveData quotes;

    public QuoteViewModel() {
        this.quotes = new MutableLiveData();
        this.isLoading = new MutableLiveData(Boolean.FALSE);
        this.firestoreSource = new QuoteSource(this);
        // A query starts as soon as the view model is created.
        loadQuotes(2);
    }

    public final void loadQuotes(int i) {
        this.isLoading.i(Boolean.FALSE);
        QuoteSource quoteSource = this.firestoreSource;
        CollectionRef quotesRef = ((FirebaseFirestore) quoteSource.firestore).a("Quotes");
        SecureRandom random = RandomIds.RANDOM;
        // Random 20-character document id, used as the starting point of the query
        StringBuilder sb = new StringBuilder();
        // nextInt(62) returns 0 to 61, which always indexes into the 62-character alphabet. 20
        // picks give 62^20 possible ids.
        for (int j = 0; j < 20; j++) {
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".charAt(RandomIds.RANDOM.nextInt(62)));
        }
        String k = quotesRef.document(sb.toString()).key.path.lastSegment();
        // Count of ids already in quoteIds, taken before the query runs.
        int size = ((HashSet) quoteSource.quoteIds).size();
        com.google.firebase.firestore.b_2 quotesQuery = ((FirebaseFirestore) quoteSource.firestore).a("Quotes");
        DocumentPath keyPath = DocumentPath.KEY;
        // Only documents whose key is greater than or equal to k match, so each call starts at a
        // random point in Quotes.
        QueryTask task = quotesQuery.h(new FieldCondition(keyPath, FieldFilter$Operator.GREATER_THAN_OR_EQUAL, k)).b(i).a();
        // This RingQueue only carries quoteSource, k, i and the earlier id count to the listener,
        // which runs on TaskThreads.MAIN.
        RingQueue ringQueue = new RingQueue(0);
        ringQueue.values = quoteSource;
        ringQueue.buffer = k;
        ringQueue.head = i;
        ringQueue.size = size;
        task.addListener(TaskThreads.MAIN, ringQueue);
    }

    /**
     * The list must not be null. It replaces the current value of quotes.
     */
    public final void onQuotesLoaded(List list) {
        NullChecks.requireParameter(list, "quoteModelList");
        this.quotes.i(list);
    }
}
