package feed;

import com.elbevo.animepedia.kt.model.Quote;
import com.google.android.gms.tasks.OnSuccessListener;

import m.FragmentFeedBinding;

/** Once the user's bookmark of the quote is stored, its page shows it bookmarked. */
public final class AddBookmarkListener implements OnSuccessListener<Void> {
    public final FragmentFeedBinding repository;
    public final int position;
    public final Quote quote;

    public AddBookmarkListener(FragmentFeedBinding repository, int position, Quote quote) {
        this.repository = repository;
        this.position = position;
        this.quote = quote;
    }

    @Override
    public void onSuccess(Void done) {
        quote.setBookMarked(true);
        repository.viewModel.setQuotes(repository.quotes);
    }
}
