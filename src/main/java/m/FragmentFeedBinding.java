package m;

import com.elbevo.animepedia.kt.model.Quote;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import feed.QuotesViewModel;

import java.util.ArrayList;

/**
 * Not a view binding, despite the name its callers give it: the search feed's quote source
 * (QuotesViewModel.repository). It holds the query of the anime's or character's quotes, the last
 * document read (the next page starts after it) and the quotes loaded so far.
 */
public final class FragmentFeedBinding {
    public final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    public final FirebaseAuth auth = FirebaseAuth.getInstance();
    public final ArrayList<Quote> quotes = new ArrayList<>();
    public final QuotesViewModel viewModel;
    public Query quotesQuery;
    public DocumentSnapshot lastSnapshot;

    public FragmentFeedBinding(QuotesViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
