package feed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import m.FragmentFeedBinding;

/**
 * Ends the deletion of the user's bookmark of the quote at position: once deleted, its page shows
 * it not bookmarked; a failed deletion leaves it as it was.
 */
public final class RemoveBookmarkListener implements OnSuccessListener<Void>, OnFailureListener {
    public final FragmentFeedBinding repository;
    public final int position;

    public RemoveBookmarkListener(FragmentFeedBinding repository, int position) {
        this.repository = repository;
        this.position = position;
    }

    @Override
    public void onSuccess(Void done) {
        repository.quotes.get(position).setBookMarked(false);
        repository.viewModel.setQuotes(repository.quotes);
    }

    @Override
    public void onFailure(Exception error) {
    }
}
