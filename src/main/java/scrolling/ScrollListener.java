package scrolling;

import androidx.recyclerview.widget.RecyclerView;

import com.elbevo.animepedia.java.bookmark.BookmarkFragment;

/**
 * Pages the bookmarks grid: when it can scroll no further down and no page is loading, asks for the
 * next page. kind 1 is the bookmarks grid, the only list that pages this way.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final BookmarkFragment fragment;
    public final int kind;

    public ScrollListener(BookmarkFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!fragment.loading && !recyclerView.canScrollVertically(1)) {
            fragment.bookmarkViewModel.loadBookmarks();
        }
    }
}
