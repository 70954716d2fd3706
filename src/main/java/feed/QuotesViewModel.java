package feed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ui.listeners.QuotesBookmarkHandler;

import com.elbevo.animepedia.kt.model.Quote;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

import m.FragmentFeedBinding;

/**
 * The search feed's quotes: those of one anime or one character, a page at a time. isNoData says
 * the first page was empty, isLastQuote that a further page was, isError that a query failed.
 */
public final class QuotesViewModel extends ViewModel {
    public static final int PAGE_SIZE = 5;
    public final MutableLiveData<List<Quote>> _quotesListLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isNoData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isError = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLastQuote = new MutableLiveData<>();
    public final FragmentFeedBinding repository = new FragmentFeedBinding(this);

    /** Type 2 asks for the quotes of the anime with that id, type 1 for those of the character. */
    public final void loadQuotes(int type, String id) {
        repository.quotesQuery = repository.firestore.collection("Quotes").whereEqualTo(type == 2 ? "animeId" : "charId", id);
        Task<QuerySnapshot> task = repository.quotesQuery.limit(PAGE_SIZE).get();
        task.addOnSuccessListener(new QuotesBookmarkHandler(repository, 1));
        task.addOnFailureListener(new QuotesBookmarkHandler(repository, 0));
    }

    public final void setQuotes(ArrayList<Quote> quotes) {
        _quotesListLiveData.setValue(quotes);
    }
}
