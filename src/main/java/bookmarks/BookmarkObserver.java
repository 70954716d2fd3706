package bookmarks;

import android.view.View;

import androidx.lifecycle.Observer;

import com.elbevo.animepedia.java.bookmark.BookmarkFragment;
import com.elbevo.animepedia.java.model.BookmarkModel;

import java.util.List;

/**
 * kind 0 takes the bookmark list into the grid and shows the empty layout when it has none; any other
 * kind takes the load state, showing the progress bar while a page loads.
 */
public final class BookmarkObserver implements Observer<Object> {
    public final BookmarkFragment fragment;
    public final int kind;

    public BookmarkObserver(BookmarkFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        if (kind == 0) {
            List<BookmarkModel> list = (List<BookmarkModel>) value;
            fragment.bookmarkAdapter.setBookmarks(list);
            fragment.setNoBookmarksVisible(list.isEmpty());
        } else {
            fragment.loading = (Boolean) value;
            fragment.progressBar.setVisibility(fragment.loading ? View.VISIBLE : View.GONE);
        }
    }
}
