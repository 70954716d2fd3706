/*
 * Tests the bookmarks screen against data written through Firestore before the screen opens. Each
 * test seeds bookmarks with bookmark(), opens the screen by clicking the profile's bookmark
 * button, then reads the grid and its layouts. quotes() binds every adapter position into a fresh
 * holder, so it reads all loaded items and not only those on screen. MainScreen signs u1 in before
 * each test and the user is signed out after it, so no sign-in carries over between tests.
 */
package com.elbevo.animepedia.java.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbevo.animepedia.MainScreen;
import com.elbevo.animepedia.R;
import com.elbevo.animepedia.java.model.BookmarkModel;
import com.google.firebase.StandInData;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookmarkFragmentTest {
    private MainScreen main;
    private BookmarkFragment screen;

    @Before
    public void openProfile() {
        main = new MainScreen();
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /** Quote q<n>'s bookmark by the user, made at second n. */
    private static void bookmark(int n, String userId) {
        BookmarkModel bookmark = new BookmarkModel();
        bookmark.setQuoteId("q" + n);
        bookmark.setQuote("Quote " + n);
        bookmark.setCharName("Character " + n);
        bookmark.setUserId(userId);
        // The timestamp's seconds equal n, so a larger n is a newer bookmark, and the newest-first
        // checks rely on this.
        bookmark.setTimeBookMarked(new Timestamp(n, 0));
        // Each bookmark lives at Quotes/q<n>/Bookmarks/<userId>, one document per quote and user,
        // and the idle lets the write finish.
        FirebaseFirestore.getInstance().collection("Quotes").document("q" + n).collection("Bookmarks").document(userId).set(bookmark);
        MainScreen.idle();
    }

    private void openBookmarks() {
        main.activity.findViewById(R.id.bookbtn).performClick();
        MainScreen.idle();
        screen = (BookmarkFragment) main.screen();
    }

    /** The quotes the grid holds, in order. */
    private String quotes() {
        StringBuilder quotes = new StringBuilder();
        RecyclerView grid = screen.bookmarkRecyclerView;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // A new holder for each position binds items that are off screen as well as visible
            // ones.
            RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
            grid.getAdapter().bindViewHolder(holder, i);
            quotes.append(((TextView) holder.itemView.findViewById(R.id.quote_tv)).getText()).append(';');
        }
        return quotes.toString();
    }

    @Test
    public void listsTheUsersBookmarksNewestFirst() {
        bookmark(1, "u1");
        bookmark(3, "u1");
        bookmark(2, "u2");
        // u2's bookmark on q2 is stored as well but must not be listed, since only the signed-in
        // user's bookmarks count.
        bookmark(2, "u1");
        openBookmarks();
        // Timestamps 3, 2 and 1 give this order, and u2's entry is absent.
        assertEquals("Quote 3;Quote 2;Quote 1;", quotes());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertEquals(View.GONE, screen.noBookmarksLayout.getVisibility());
    }

    @Test
    public void noBookmarksShowsTheEmptyLayout() {
        bookmark(1, "u2");
        openBookmarks();
        assertEquals("", quotes());
        assertEquals(View.VISIBLE, screen.noBookmarksLayout.getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // Thirteen bookmarks against a first page of ten leave three for the second page.
        for (int n = 1; n <= 13; n++) bookmark(n, "u1");
        openBookmarks();
        assertEquals(10, screen.bookmarkAdapter.getItemCount());
        // Scrolling to the tenth item reaches the grid's end, so the scroll listener asks for the
        // next page.
        screen.bookmarkRecyclerView.scrollToPosition(9);
        MainScreen.idle();
        assertEquals(13, screen.bookmarkAdapter.getItemCount());
        // The last item is the oldest bookmark, Quote 1, which shows the second page kept the
        // newest-first order.
        assertEquals("Quote 1", screen.bookmarkAdapter.bookmarks.get(12).getQuote());
    }

    @Test
    public void removingTheLastBookmarkDeletesItAndShowsTheEmptyLayout() {
        bookmark(1, "u1");
        openBookmarks();
        screen.bookmarkRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bookmark_iv).performClick();
        MainScreen.idle();
        // The document's absence shows that the removal reached storage and not only the adapter.
        assertFalse(StandInData.documents().containsKey("Quotes/q1/Bookmarks/u1"));
        assertEquals(0, screen.bookmarkAdapter.getItemCount());
        assertEquals(View.VISIBLE, screen.noBookmarksLayout.getVisibility());
    }
}
