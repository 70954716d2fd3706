package app.feed;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.elbevo.animepedia.kt.model.Quote;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * What the feed's quote queries share: the stores, the ids of the quotes seen so far (a quote is
 * shown once) and the list of quotes loaded, which the view model posts as it grows.
 */
public final class QuoteFetcher {
    public final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    public final FirebaseAuth auth = FirebaseAuth.getInstance();
    public final HashSet<String> seenQuoteIds = new HashSet<>();
    public final ArrayList<Quote> quotes = new ArrayList<>();
    public final QuoteViewModel viewModel;

    public QuoteFetcher(QuoteViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
