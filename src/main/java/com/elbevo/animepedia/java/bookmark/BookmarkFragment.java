/*
 * Shows bookmarks in a two-column staggered grid. Once its view exists, it builds a
 * BookmarkAdapter holding Firestore, FirebaseAuth and this fragment as callbacks. Two
 * BookmarkObserver instances then react to the BookmarkViewModel's bookmarkList and loadState.
 * setNoBookmarksVisible switches the empty-state layout on or off. The bookmark view model is
 * scoped to this fragment, while the search view model is scoped to the host activity.
 */
package com.elbevo.animepedia.java.bookmark;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import bookmarks.BookmarkAdapter;
import bookmarks.BookmarkCallbacks;
import bookmarks.BookmarkObserver;
import bookmarks.BookmarkViewModel;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.ui.search.SearchViewModel;

import scrolling.ScrollListener;

public class BookmarkFragment extends Fragment implements BookmarkCallbacks {
    public BookmarkViewModel bookmarkViewModel;
    public RecyclerView bookmarkRecyclerView;
    public BookmarkAdapter bookmarkAdapter;
    public ProgressBar progressBar;
    public SearchViewModel searchViewModel;
    public NavController navController;
    public ConstraintLayout noBookmarksLayout;
    public boolean loading = false;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_bookmark, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Found from the view, so the fragment must sit inside a navigation host; otherwise
        // findNavController throws.
        navController = Navigation.findNavController(view);

        progressBar = view.findViewById(R.id.progressBar3);
        bookmarkRecyclerView = view.findViewById(R.id.bookmarkList_rv);
        noBookmarksLayout = view.findViewById(R.id.noBkLayout);

        // Scoped to this fragment, so the bookmark state survives configuration changes but is
        // cleared when the fragment is destroyed for good.
        bookmarkViewModel = new ViewModelProvider(this).get(BookmarkViewModel.class);

        // The search view model is shared with the hosting activity
        searchViewModel = new ViewModelProvider(requireActivity()).get(SearchViewModel.class);

        // The adapter's fields are filled before it is attached to the list, so it has its
        // Firestore, auth and callbacks before the first bind.
        BookmarkAdapter adapter = new BookmarkAdapter();
        adapter.firestore = FirebaseFirestore.getInstance();
        adapter.auth = FirebaseAuth.getInstance();
        adapter.callbacks = this;
        bookmarkAdapter = adapter;
        // Two columns laid out vertically; items of different heights are packed into a staggered
        // grid instead of aligned rows.
        bookmarkRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        bookmarkRecyclerView.setAdapter(bookmarkAdapter);
        bookmarkRecyclerView.addOnScrollListener(new ScrollListener(this, 1));

        // Uses the view's lifecycle owner, not the fragment's, so these observers are removed with
        // the view and do not pile up when the view is recreated from the back stack. Both
        // observers share one class and differ only in the integer argument: 0 for the list, 1 for
        // the load state.
        bookmarkViewModel.bookmarkList.observe(getViewLifecycleOwner(), new BookmarkObserver(this, 0));
        bookmarkViewModel.loadState.observe(getViewLifecycleOwner(), new BookmarkObserver(this, 1));
    }

    /**
     * True shows the empty-state layout; false uses GONE rather than INVISIBLE, so the hidden
     * layout takes no space.
     */
    public final void setNoBookmarksVisible(boolean booleanValue) {
        if (booleanValue) {
            noBookmarksLayout.setVisibility(View.VISIBLE);
        } else {
            noBookmarksLayout.setVisibility(View.GONE);
        }
    }
}
