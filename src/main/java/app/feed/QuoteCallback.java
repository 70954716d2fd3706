package app.feed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.elbevo.animepedia.kt.model.Quote;

/**
 * Ends the bookmark lookup of one quote found by the feed's query: the quote is marked bookmarked
 * when the user's bookmark document exists, then added to the loaded quotes, which are posted
 * again. A failed lookup still adds the quote, unmarked.
 */
public final class QuoteCallback implements OnCompleteListener<DocumentSnapshot> {
    public final RingQueue query;
    public final Quote quote;

    /** kind is the query's tag for this listener (10); the feed has no other. */
    public QuoteCallback(int kind, RingQueue query, Quote quote) {
        this.query = query;
        this.quote = quote;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful() && task.getResult().exists()) {
            quote.setBookMarked(true);
        }
        QuoteFetcher fetcher = (QuoteFetcher) query.values;
        fetcher.quotes.add(quote);
        fetcher.viewModel.onQuotesLoaded(fetcher.quotes);
    }
}
