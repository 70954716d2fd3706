package bookmarks;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elbevo.animepedia.java.model.BookmarkModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's bookmarks (every "Bookmarks" document whose userId is theirs, newest first),
 * loaded one page at a time. bookmarkList holds all pages loaded so far; loadState is true while a
 * page loads. The first page loads as soon as the view model is created.
 */
public final class BookmarkViewModel extends ViewModel {
    public static final int PAGE_SIZE = 10;

    public final MutableLiveData<List<BookmarkModel>> bookmarkList = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadState = new MutableLiveData<>(false);
    private final List<BookmarkModel> bookmarks = new ArrayList<>();
    private DocumentSnapshot lastSnapshot;
    private boolean allLoaded = false;

    public BookmarkViewModel() {
        loadBookmarks();
    }

    /**
     * Asks for the page after the last one loaded; does nothing once a page came back short.
     */
    public void loadBookmarks() {
        if (allLoaded) {
            return;
        }
        loadState.setValue(true);
        Query query = FirebaseFirestore.getInstance().collectionGroup("Bookmarks")
                .whereEqualTo("userId", FirebaseAuth.getInstance().getUid())
                .orderBy("timeBookMarked", Query.Direction.DESCENDING);
        if (lastSnapshot != null) {
            query = query.startAfter(lastSnapshot);
        }
        query.limit(PAGE_SIZE).get()
                .addOnSuccessListener(snapshot -> onPageLoaded(snapshot))
                .addOnFailureListener(e -> loadState.setValue(false));
    }

    private void onPageLoaded(QuerySnapshot snapshot) {
        List<DocumentSnapshot> documents = snapshot.getDocuments();
        for (DocumentSnapshot document : documents) {
            bookmarks.add(document.toObject(BookmarkModel.class));
        }
        if (!documents.isEmpty()) {
            lastSnapshot = documents.get(documents.size() - 1);
        }
        allLoaded = documents.size() < PAGE_SIZE;
        bookmarkList.setValue(bookmarks);
        loadState.setValue(false);
    }
}
