/*
 * Finishes one bookmark lookup for one quote. When the Firestore read of that quote's bookmark
 * document completes, it may mark the quote bookmarked, then appends the quote to the feed state's
 * shared list and pushes the whole list to the view model. QuotesBookmarkHandler creates one per
 * quote in a result page, so the list grows by one each time a lookup finishes.
 */
package app.ui.listeners;

import com.elbevo.animepedia.kt.model.Quote;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import feed.QuotesViewModel;

import java.util.ArrayList;

/**
 * The quote is always added, even if the lookup failed. It is marked bookmarked only when the task
 * succeeded and the returned document exists.
 */
public final class BookmarkCompleteListener implements OnCompleteListener {
    /**
     * Selects the branch in onComplete. QuotesBookmarkHandler passes 0 from its type-1 handler and
     * 1 from any other type.
     */
    public final int type;
    /**
     * Must be a QuotesBookmarkHandler, because onComplete casts it to reach the shared feed state.
     */
    public final OnSuccessListener listener;
    public final Quote quote;

    public BookmarkCompleteListener(OnSuccessListener listener, Quote quote, int type) {
        this.type = type;
        this.listener = listener;
        this.quote = quote;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.type) {
            case 0:
                // getResult is read only after isSuccessful is true, so a failed lookup never
                // casts a result. A missing document leaves the flag as it was, since nothing sets
                // it to false.
                if (task.isSuccessful() && ((DocumentSnapshot) task.getResult()).exists()) {
                    this.quote.setBookMarked(true);
                }
                QuotesBookmarkHandler quotesBookmarkHandler = (QuotesBookmarkHandler) this.listener;
                ((ArrayList) quotesBookmarkHandler.state.quotes).add(this.quote);
                ((QuotesViewModel) quotesBookmarkHandler.state.viewModel).setQuotes((ArrayList) quotesBookmarkHandler.state.quotes);
                return;
            default:
                if (task.isSuccessful() && ((DocumentSnapshot) task.getResult()).exists()) {
                    this.quote.setBookMarked(true);
                }
                QuotesBookmarkHandler quotesBookmarkHandler2 = (QuotesBookmarkHandler) this.listener;
                ((ArrayList) quotesBookmarkHandler2.state.quotes).add(this.quote);
                ((QuotesViewModel) quotesBookmarkHandler2.state.viewModel).setQuotes((ArrayList) quotesBookmarkHandler2.state.quotes);
                return;
        }
    }
}
