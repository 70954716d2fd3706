package com.elbevo.animepedia.java.bookmark;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.x0_2;
import androidx.lifecycle.z0_2;
import androidx.navigation.d_2;
import androidx.navigation.f_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import activity.HostActivity;

import bookmarks.BookmarkAdapter;
import bookmarks.BookmarkCallbacks;
import bookmarks.BookmarkObserver;
import bookmarks.BookmarkViewModel;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.ui.search.SearchViewModel;

import extras.ModelExtras;

import naming.TypeNames;

import platform.ModelProvider;

import reflect.ClassRef;
import reflect.ClassRefs;

import scrolling.ScrollListener;

/**
 * Lists bookmarks in a staggered grid, with a progress bar and a layout for when there are none.
 */
public class BookmarkFragment extends Fragment implements BookmarkCallbacks {
    public BookmarkViewModel bookmarkViewModel;
    public RecyclerView bookmarkRecyclerView;
    public BookmarkAdapter bookmarkAdapter;
    public ProgressBar progressBar;
    public SearchViewModel searchViewModel;
    public d_2 navController;
    public ConstraintLayout noBookmarksLayout;
    public boolean loading = false;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_bookmark, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The nav controller is looked up from the view, so this must run after the view is
        // inflated.
        navController = f_2.a(view);

        progressBar = view.findViewById(R.id.progressBar3);
        bookmarkRecyclerView = view.findViewById(R.id.bookmarkList_rv);
        noBookmarksLayout = view.findViewById(R.id.noBkLayout);

        // The bookmark view model is scoped to this fragment's own store, so it lives only as long
        // as the fragment.
        z0_2 store = h();
        x0_2 factory = w();
        ModelExtras extras = e();
        ModelProvider bookmarkProvider = new ModelProvider(store, factory, extras);
        ClassRef bookmarkClass = ClassRefs.of(BookmarkViewModel.class);
        String bookmarkKey = TypeNames.qualifiedName(bookmarkClass);
        // Local and anonymous classes have no qualified name, and the store key needs one.
        if (bookmarkKey == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This prefix matches the default key ViewModelProvider uses, so the instance is the same
        // one a plain get(Class) returns.
        bookmarkViewModel = (BookmarkViewModel) bookmarkProvider.get(bookmarkClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(bookmarkKey));

        // The search view model is shared with the hosting activity
        HostActivity activity = b0();
        z0_2 activityStore = activity.getViewModelStore();
        x0_2 activityFactory = activity.getViewModelFactory();
        ModelExtras activityExtras = activity.getCreationExtras();
        ModelProvider searchProvider = new ModelProvider(activityStore, activityFactory, activityExtras);
        ClassRef searchClass = ClassRefs.of(SearchViewModel.class);
        String searchKey = TypeNames.qualifiedName(searchClass);
        if (searchKey == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        searchViewModel = (SearchViewModel) searchProvider.get(searchClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(searchKey));

        // The adapter gets Firestore, auth and its callbacks before it is attached to the list.
        BookmarkAdapter adapter = new BookmarkAdapter();
        adapter.firestore = FirebaseFirestore.c();
        adapter.auth = FirebaseAuth.getInstance();
        adapter.callbacks = this;
        bookmarkAdapter = adapter;
        bookmarkRecyclerView.setLayoutManager(new StaggeredGridLayoutManager());
        bookmarkRecyclerView.setAdapter(bookmarkAdapter);
        bookmarkRecyclerView.j(new ScrollListener(this, 1));

        // Observers 0 and 1 handle the list and the load state. They are registered last so every
        // view they touch already exists.
        bookmarkViewModel.bookmarkList.d(A(), new BookmarkObserver(this, 0));
        bookmarkViewModel.loadState.d(A(), new BookmarkObserver(this, 1));
    }

    /**
     * false uses GONE rather than INVISIBLE, so the empty-state layout takes no space.
     */
    public final void setNoBookmarksVisible(boolean booleanValue) {
        if (booleanValue) {
            noBookmarksLayout.setVisibility(View.VISIBLE);
        } else {
            noBookmarksLayout.setVisibility(View.GONE);
        }
    }
}
