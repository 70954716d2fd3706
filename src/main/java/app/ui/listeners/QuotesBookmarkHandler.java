/*
 * Handles Firestore results for a paged quote feed whose data lives in a shared
 * FragmentFeedBinding. A non-empty query page stores its last document as the paging cursor. It
 * then starts one lookup per quote under Quotes/{quoteId}/Bookmarks/{uid}, and each
 * BookmarkCompleteListener later appends its quote to the shared list. An empty page raises either
 * the no-data flag or the last-page flag, depending on type.
 */
package app.ui.listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.elbevo.animepedia.kt.model.Quote;

import java.util.Iterator;
import java.util.Objects;

import m.FragmentFeedBinding;

/**
 * Type 1 handles quotes and other success types handle bookmarks. Failures with types 0 and 2 set
 * isError; other types only read the exception.
 */
public final class QuotesBookmarkHandler implements OnFailureListener, OnSuccessListener {
    public final int type;
    /**
     * Shared with every BookmarkCompleteListener this handler creates. They append to its quotes
     * list and push that list to its viewModel.
     */
    public final FragmentFeedBinding state;

    public QuotesBookmarkHandler(FragmentFeedBinding state, int type) {
        this.type = type;
        this.state = state;
    }

    // Remembers the last document, then checks each quote's bookmark entry for the current user.
    public final void handleSnapshot(QuerySnapshot snapshot) {
        int type = this.type;
        FragmentFeedBinding state = this.state;
        switch (type) {
            case 1:
                if (!snapshot.isEmpty()) {
                    // For a page of 10 documents this stores index 9. The empty check above keeps
                    // the index from becoming -1.
                    state.lastSnapshot = snapshot.getDocuments().get(snapshot.size() - 1);
                    Iterator iterator = snapshot.iterator();
                    while (iterator.hasNext()) {
                        Quote quote = ((DocumentSnapshot) iterator.next()).toObject(Quote.class);
                        // The quote id and the signed-in user's uid select the bookmark document.
                        // The lookups run side by side, so quotes reach the shared list in the
                        // order they complete, not in query order.
                        state.firestore.collection("Quotes").document(quote.getQuoteId()).collection("Bookmarks").document(state.auth.getUid()).get().addOnCompleteListener(new BookmarkCompleteListener(this, quote, 0));
                    }
                    return;
                }
                // Type 1 reports an empty result through isNoData.
                state.viewModel.isNoData.setValue(Boolean.TRUE);
                return;
            default:
                if (!snapshot.isEmpty()) {
                    state.lastSnapshot = snapshot.getDocuments().get(snapshot.size() - 1);
                    Iterator iterator2 = snapshot.iterator();
                    while (iterator2.hasNext()) {
                        Quote quote = ((DocumentSnapshot) iterator2.next()).toObject(Quote.class);
                        state.firestore.collection("Quotes").document(quote.getQuoteId()).collection("Bookmarks").document(state.auth.getUid()).get().addOnCompleteListener(new BookmarkCompleteListener(this, quote, 1));
                    }
                    return;
                }
                // Other types report an empty page through isLastQuote instead.
                state.viewModel.isLastQuote.setValue(Boolean.TRUE);
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.type) {
            case 0:
                this.state.viewModel.isError.setValue(Boolean.TRUE);
                return;
            case 2:
                this.state.viewModel.isError.setValue(Boolean.TRUE);
                return;
            default:
                Objects.toString(exc.fillInStackTrace());
                exc.getMessage();
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 1:
                // Both branches expect a QuerySnapshot, because handleSnapshot does its own switch
                // on type.
                handleSnapshot((QuerySnapshot) obj);
                return;
            default:
                handleSnapshot((QuerySnapshot) obj);
                return;
        }
    }
}
