/*
 * Runs MainActivityKt with its quote feed against Firestore and Realtime Database content. That
 * content is written to a temporary JSON file whose path is set in the firebase.data property
 * before StandInData.reset(). start then signs user u1 in with a hand-built Google token and
 * builds the activity, idling the looper after each step so every test begins with the first load
 * done. Helpers reach the feed fragment through the nav host, scroll the ViewPager2 to a page and
 * return its item view, and read stored documents by path. Tests can therefore check both the
 * screen and the data it wrote.
 */
package com.elbevo.animepedia.kt.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.feed.QuoteAdapter;
import app.feed.QuoteViewHolder;

import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.MainActivityKt;
import com.elbevo.animepedia.kt.model.Quote;
import com.google.firebase.StandInData;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/** The main screen with the quote feed in it, on seeded Firestore and Realtime Database stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    // Firestore orders document ids as strings: "~" sorts above every random id and "-" below every one.
    private static final String ABOVE = "{\"~a\": " + quote("~a", "Believe in yourself", 5) + ", \"~b\": " + quote("~b", "Never give up", 0) + "}";

    /**
     * With show false the message banner stays hidden, keeping it out of tests that are not about
     * it.
     */
    private static final String NO_NEWS = "{\"notification\": {\"msg\": \"\", \"show\": false}}";

    private MainActivityKt activity;

    private static String quote(String id, String text, int likes) {
        // Every quote shares one anime and the character Hero, so only the id, text and lkCount
        // vary.
        return "{\"quoteId\": \"" + id + "\", \"animeId\": \"a1\", \"animeName\": \"Anime\", \"charName\": \"Hero\", \"quote\": \""
                + text + "\", \"lkCount\": " + likes + "}";
    }

    private void start(String quotes, String database) throws Exception {
        start(quotes, "", database);
    }

    /** Seeds the stores (the quotes, other Firestore collections, the database), signs user u1 in and opens the main screen. */
    private void start(String quotes, String collections, String database) throws Exception {
        Path data = Files.createTempFile("firebase", ".json");
        // The collections text is spliced in right after the Quotes entry, so callers start it
        // with a comma.
        Files.write(data, ("{\"firestore\": {\"Quotes\": " + quotes + collections + "}, \"database\": " + database + "}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.data", data.toString());
        StandInData.reset();
        String claims = Base64.encodeToString("{\"sub\": \"u1\"}".getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
        // Only the middle part of the token carries data, and its sub claim makes u1 the current
        // user.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("h." + claims + ".s", null));
        // The sign-in must finish before the activity is built so that the feed sees u1 on its
        // first load.
        idle();
        ActivityController<MainActivityKt> controller = Robolectric.buildActivity(MainActivityKt.class);
        activity = controller.setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
    }

    private FeedFragmentKt feed() {
        return (FeedFragmentKt) host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private ViewPager2 pager() {
        return activity.findViewById(R.id.quotesList_vp);
    }

    private View page(int position) {
        // Jumping without smooth scrolling and then idling lets the pager's RecyclerView lay out
        // the target page.
        pager().setCurrentItem(position, false);
        idle();
        // The ViewPager2's only child is its RecyclerView. The holder lookup returns null for a
        // position that is not laid out.
        return ((RecyclerView) pager().getChildAt(0)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static Map<String, Object> document(String path) {
        // Keys are slash paths such as "Quotes/~a/Bookmarks/u1", and a missing document gives
        // null.
        return StandInData.documents().get(path);
    }

    @Test
    public void feedShowsRandomQuotesWithTheirBookmarks() throws Exception {
        // The replace swaps ~a's closing brace for a nested Bookmarks collection holding u1's
        // bookmark. Three quotes are stored but the feed loads two.
        start("{\"~a\": " + quote("~a", "Believe in yourself", 5).replace("}", ", \"__collections__\": {\"Bookmarks\": {\"u1\": {\"userId\": \"u1\"}}}}")
                + ", \"~b\": " + quote("~b", "Never give up", 0) + ", \"~c\": " + quote("~c", "Later", 0) + "}", NO_NEWS);

        assertEquals(2, feed().quotesAdapter.getItemCount());
        View first = page(0);
        TextView text = first.findViewById(R.id.quote_tv);
        assertEquals("Believe in yourself", text.getText().toString());
        assertEquals("-Hero", ((TextView) first.findViewById(R.id.charName_tv)).getText().toString());
        // Text size is compared in sp, meaning pixels divided by scaledDensity. It must equal the
        // first entry of textSizesFor(19), and 19 is the length of "Believe in yourself".
        assertEquals(app.common.CommonUtils.textSizesFor(19)[0], text.getTextSize() / text.getResources().getDisplayMetrics().scaledDensity, 0.01);
        // Only ~a has u1's bookmark, so only its icon is selected.
        assertTrue(first.findViewById(R.id.bookmark_iv).isSelected());
        assertFalse(page(1).findViewById(R.id.bookmark_iv).isSelected());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void nothingAtOrAboveTheRandomIdWrapsAroundBelowIt() throws Exception {
        // The "-" ids sort below any random id, so the first query finds nothing and the feed
        // wraps below it, still loading both.
        start("{\"-a\": " + quote("-a", "First", 0) + ", \"-b\": " + quote("-b", "Second", 0) + "}", NO_NEWS);

        assertEquals(2, feed().quotesAdapter.getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.retry_btn).getVisibility());
    }

    @Test
    public void noQuotesShowsRetryAndRetryLoadsThemOnceStored() throws Exception {
        // no characters stored either: Retry still runs before any have loaded
        start("{}", NO_NEWS);

        assertEquals(0, feed().quotesAdapter.getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.retry_btn).getVisibility());
        assertEquals("Couldn't fetch Quotes Try Again ", ShadowToast.getTextOfLatestToast());

        // The quote is stored directly after the first load has failed, so Retry has something to
        // find.
        FirebaseFirestore.getInstance().collection("Quotes").document("~a")
                .set(Map.of("quoteId", "~a", "animeId", "a1", "charName", "Hero", "quote", "Believe in yourself"));
        activity.findViewById(R.id.retry_btn).performClick();
        idle();
        assertEquals(1, feed().quotesAdapter.getItemCount());
        assertEquals("Believe in yourself", ((TextView) page(0).findViewById(R.id.quote_tv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.retry_btn).getVisibility());
    }

    @Test
    public void aPageReboundToAQuoteWithoutItsCharacterDropsTheOldBackground() throws Exception {
        // Hero has a background URL. The second quote's character, Villain, is left out of the
        // list.
        String hero = "[{animeId: 'a1', charName: 'Hero', bgUrl: 'http://img/hero.png', quoteExists: 'YES'}]";
        start("{\"~a\": " + quote("~a", "Believe in yourself", 5) + ", \"~b\": " + quote("~b", "Never give up", 0).replace("Hero", "Villain") + "}",
                ", \"CharactersJson\": {\"1\": {\"charactersList\": \"" + hero + "\"}}", NO_NEWS);
        QuoteAdapter adapter = feed().quotesAdapter;
        QuoteViewHolder holder = (QuoteViewHolder) ((RecyclerView) pager().getChildAt(0)).findViewHolderForAdapterPosition(0);
        ImageView background = holder.binding.bgImage;

        // Glide answers on its own threads: wait for Hero's (error) image
        for (int i = 0; i < 500 && background.getDrawable() == null; i++) {
            idle();
            Thread.sleep(10);
        }
        // By the end of the wait loop the background must have been set, or the test fails here.
        assertNotNull(background.getDrawable());
        // Rebinding the same holder to the Villain quote must clear Hero's image rather than leave
        // it showing.
        adapter.onBindViewHolder(holder, 1);
        idle();
        assertNull(background.getDrawable());
    }

    @Test
    public void bookmarkButtonWritesThenDeletesTheUsersBookmark() throws Exception {
        start(ABOVE, NO_NEWS);
        View bookmark = page(0).findViewById(R.id.bookmark_iv);

        bookmark.performClick();
        idle();
        Map<String, Object> saved = document("Quotes/~a/Bookmarks/u1");
        assertNotNull(saved);
        assertEquals("u1", saved.get("userId"));
        // The bookmark document copies the quote text as well as the user id.
        assertEquals("Believe in yourself", saved.get("quote"));
        assertTrue(page(0).findViewById(R.id.bookmark_iv).isSelected());

        // The page is fetched again because the bound view may have changed after the write.
        page(0).findViewById(R.id.bookmark_iv).performClick();
        idle();
        assertNull(document("Quotes/~a/Bookmarks/u1"));
        assertFalse(page(0).findViewById(R.id.bookmark_iv).isSelected());
    }

    @Test
    public void aDoubleTapLikesTheQuoteASingleTapDoesNot() throws Exception {
        start(ABOVE, NO_NEWS);
        View first = page(0);

        first.performClick();
        idle();
        assertEquals(5L, document("Quotes/~a").get("lkCount"));
        // idle() runs due tasks without moving the clock, so this second click lands inside the
        // double-tap window. It raises lkCount from 5 to 6, while the first click alone left it at
        // 5.
        first.performClick();
        idle();
        assertEquals(6L, document("Quotes/~a").get("lkCount"));
    }

    @Test
    public void theLastPageAsksForMoreQuotesAndYesLoadsThem() throws Exception {
        start("{\"~a\": " + quote("~a", "One", 0) + ", \"~b\": " + quote("~b", "Two", 0) + ", \"~c\": " + quote("~c", "Three", 0)
                + ", \"~d\": " + quote("~d", "Four", 0) + "}", NO_NEWS);
        assertEquals(2, feed().quotesAdapter.getItemCount());

        // Reaching page 1, the last of the two loaded quotes, brings up the More Quotes dialog.
        page(1);
        AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("More Quotes", shadowOf(more).getTitle().toString());
        more.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Yes loads two more, four in all, and the pager moves to position 2, the first new quote.
        assertEquals(4, feed().quotesAdapter.getItemCount());
        assertEquals(2, pager().getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void copyAndShareAsText() throws Exception {
        start(ABOVE, NO_NEWS);

        page(0).findViewById(R.id.copy_iv).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Believe in yourself", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        page(0).findViewById(R.id.share_iv).performClick();
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Share Quote", shadowOf(share).getTitle().toString());
        // The negative button is the text share. It starts a chooser whose EXTRA_INTENT holds the
        // quote followed by the downloadApp string.
        share.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Believe in yourself\n" + activity.getString(R.string.downloadApp), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksBeforeExitingAndRateUsOpensTheStore() throws Exception {
        start(ABOVE, NO_NEWS);

        activity.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit", shadowOf(exit).getTitle().toString());
        // The negative Exit button opens the store listing and leaves the activity running.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("market://details?id=com.elbevo.animepedia", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        // The positive button on a second back press is the one that finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBannerShowsANewNotificationAndItsButtonDismissesItForGood() throws Exception {
        // The Java literal puts two backslashes before n in the JSON, which parses to a literal
        // backslash and n. The banner must show it as a real line break.
        start(ABOVE, "{\"notification\": {\"msg\": \"New sounds\\\\nadded\", \"show\": true}}");

        View banner = activity.findViewById(R.id.message_layout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("New sounds\nadded", ((TextView) activity.findViewById(R.id.message_text)).getText().toString());
        activity.findViewById(R.id.button).performClick();
        assertEquals(View.GONE, banner.getVisibility());

        // A new activity keeps the banner hidden, so the dismissal outlasts the first activity.
        MainActivityKt again = Robolectric.buildActivity(MainActivityKt.class).setup().get();
        idle();
        assertEquals(View.GONE, again.findViewById(R.id.message_layout).getVisibility());
    }

    @Test
    public void theBottomNavigationSwitchesTabsAndHidesOnTheEditor() throws Exception {
        String hero = "[{animeId: 'a1', charName: 'Hero', bgUrl: 'http://img/hero.png', quoteExists: 'YES'}]";
        start(ABOVE, ", \"CharactersJson\": {\"1\": {\"charactersList\": \"" + hero + "\"}}", NO_NEWS);
        NavController navigation = host().getNavController();
        View bottomNav = activity.findViewById(R.id.bottom_nav);

        // Each tab is selected through the binding's bottom bar, and the loop ends back on the
        // feed for the step below.
        for (int tab : new int[] {R.id.searchFragmentKt, R.id.soundFragmentKt, R.id.profileFragmentKt, R.id.feedFragmentKt}) {
            activity.binding.bottomNav.setSelectedItemId(tab);
            idle();
            assertEquals(tab, navigation.getCurrentDestination().getId());
            assertEquals(View.VISIBLE, bottomNav.getVisibility());
        }

        // The download button opens the detail destination with the quote as "quoteObj". Its bgUrl
        // comes from Hero's entry in CharactersJson, and the bottom bar is hidden there.
        page(0).findViewById(R.id.download_iv).performClick();
        idle();
        assertEquals(R.id.feedDetailFragment4, navigation.getCurrentDestination().getId());
        Quote opened = navigation.getCurrentBackStackEntry().getArguments().getParcelable("quoteObj");
        assertEquals("Believe in yourself", opened.getQuote());
        assertEquals("http://img/hero.png", opened.getBgUrl());
        assertEquals(View.GONE, bottomNav.getVisibility());
    }
}
