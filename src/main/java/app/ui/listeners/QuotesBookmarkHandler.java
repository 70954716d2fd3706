package app.ui.listeners;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.elbevo.animepedia.kt.model.Quote;

import java.util.Iterator;
import java.util.Objects;

import c8.OnFailureListener;
import c8.OnSuccessListener;

import m.FragmentFeedBinding;

import pb.f_2;
import pb.u_2;

/**
 * Type 1 handles quotes and other success types handle bookmarks. Failures with types 0 and 2 set
 * loadFailed; other types only read the exception.
 */
public final class QuotesBookmarkHandler implements OnFailureListener, OnSuccessListener {
    public final int type;
    public final FragmentFeedBinding state;

    public QuotesBookmarkHandler(FragmentFeedBinding state, int type) {
        this.type = type;
        this.state = state;
    }

    // Remembers the last document, then checks each quote's bookmark entry for the current user.
    public final void handleSnapshot(u_2 snapshot) {
        int type = this.type;
        FragmentFeedBinding state = this.state;
        switch (type) {
            case 1:
                if (!snapshot.isEmpty()) {
                    // The index of the last document comes from the size of snapshot.x.b.w, so
                    // that list must not be longer than h().
                    state.lastDocument = (f_2) snapshot.h().get(snapshot.x.b.w.size() - 1);
                    Iterator iterator = snapshot.iterator();
                    while (iterator.hasNext()) {
                        // Each bookmark lookup completes asynchronously, so quotes reach the list
                        // in completion order, not snapshot order.
                        Quote quote = (Quote) ((f_2) iterator.next()).d(Quote.class);
                        ((FirebaseFirestore) state.firestore).a("Quotes").i(quote.getQuoteId()).a().i(((FirebaseAuth) state.auth).d()).c().a(new BookmarkCompleteListener(this, quote, 0));
                    }
                    return;
                }
                ((QuotesViewModel) state.viewModel).quotesLoaded.i(Boolean.TRUE);
                return;
            default:
                if (!snapshot.isEmpty()) {
                    state.lastDocument = (f_2) snapshot.h().get(snapshot.x.b.w.size() - 1);
                    Iterator iterator2 = snapshot.iterator();
                    while (iterator2.hasNext()) {
                        Quote quote2 = (Quote) ((f_2) iterator2.next()).d(Quote.class);
                        ((FirebaseFirestore) state.firestore).a("Quotes").i(quote2.getQuoteId()).a().i(((FirebaseAuth) state.auth).d()).c().a(new BookmarkCompleteListener(this, quote2, 1));
                    }
                    return;
                }
                ((QuotesViewModel) state.viewModel).bookmarksLoaded.i(Boolean.TRUE);
                return;
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.type) {
            case 0:
                ((QuotesViewModel) this.state.viewModel).loadFailed.i(Boolean.TRUE);
                return;
            case 2:
                ((QuotesViewModel) this.state.viewModel).loadFailed.i(Boolean.TRUE);
                return;
            default:
                // Other failure types only read the exception; nothing reaches the view model.
                Objects.toString(exc.fillInStackTrace());
                exc.getMessage();
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Both branches are identical; the type is read again inside handleSnapshot.
        switch (this.type) {
            case 1:
                handleSnapshot((u_2) obj);
                return;
            default:
                handleSnapshot((u_2) obj);
                return;
        }
    }
}
