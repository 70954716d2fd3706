/*
 * Opens the quote feed for an anime or a character over seeded Quotes documents, with user u1
 * signed in, and checks filtering, paging, bookmarks, copy, share and the empty state. open writes
 * the Quotes collection and a notification node into a temporary data file and resets StandInData.
 * It then signs in, builds MainActivityKt and navigates to the feed with a case number and a
 * Parcelable anime and character. The feed is a ViewPager2, so page scrolls to a position and
 * reads the bound row from the pager's inner RecyclerView. The helpers look the fragment and its
 * views up afresh on every call.
 */
package com.elbevo.animepedia.kt.ui.searchDetail;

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
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.MainActivityKt;
import com.elbevo.animepedia.kt.model.Anime;
import com.elbevo.animepedia.kt.model.Character;
import com.elbevo.animepedia.kt.model.Quote;
import com.google.firebase.StandInData;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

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

/** The quotes of one anime or character, opened from the main screen on a seeded Firestore stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchFeedFragmentKtTest {
    /**
     * Its id a1 selects q1, q2 and q3 from QUOTES.
     */
    private static final Anime NARUTO = new Anime("Naruto", "", "a1", "", 3, 0, 0);
    /**
     * Spliced into a quote's fields, the "__collections__" key seeds a Bookmarks subcollection
     * holding document u1, so that quote starts out bookmarked for the signed-in user.
     */
    private static final String BOOKMARKED = ", \"__collections__\": {\"Bookmarks\": {\"u1\": {\"userId\": \"u1\"}}}";

    private MainActivityKt activity;
    private NavController navigation;

    private static String quote(String id, String animeId, String charId, String text, String more) {
        // The extra text is inserted after the quote field inside the same object, so it has to
        // begin with a comma, as BOOKMARKED does; animeName and charName are the same for every
        // quote.
        return "\"" + id + "\": {\"quoteId\": \"" + id + "\", \"animeId\": \"" + animeId + "\", \"animeName\": \"Anime\", \"charId\": \""
                + charId + "\", \"charName\": \"Hero\", \"quote\": \"" + text + "\"" + more + "}";
    }

    /**
     * q1 to q3 belong to a1 and q4 to a2; c1 says q1, q2 and q4, and c2 says q3; only q2 carries a
     * bookmark.
     */
    private static final String QUOTES = "{" + quote("q1", "a1", "c1", "Believe in yourself", "") + ", "
            + quote("q2", "a1", "c1", "Never give up", BOOKMARKED) + ", " + quote("q3", "a1", "c2", "Protect your friends", "") + ", "
            + quote("q4", "a2", "c1", "Another anime", "") + "}";

    /** Seeds the quotes, signs user u1 in, opens the main screen and from it the search feed with these arguments. */
    private void open(String quotes, int kind, Anime anime, Character character) throws Exception {
        Path data = Files.createTempFile("firebase", ".json");
        Files.write(data, ("{\"firestore\": {\"Quotes\": " + quotes + "}, \"database\": {\"notification\": {\"msg\": \"\", \"show\": false}}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.data", data.toString());
        StandInData.reset();
        // The credential has three dot-separated parts, and only the middle one carries claims:
        // base64url JSON whose sub is u1, the user id the bookmark test finds stored.
        String claims = Base64.encodeToString("{\"sub\": \"u1\"}".getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("h." + claims + ".s", null));
        // Drains the looper so the sign-in has completed before the activity is built.
        idle();
        ActivityController<MainActivityKt> controller = Robolectric.buildActivity(MainActivityKt.class);
        activity = controller.setup().get();
        idle();
        navigation = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_container)).getNavController();
        Bundle args = new Bundle();
        args.putInt("case", kind);
        args.putParcelable("animeObj", anime);
        // charObj may be null, as it is for the case 2 feeds.
        args.putParcelable("charObj", character);
        navigation.navigate(R.id.searchFeedFragmentKt, args);
        idle();
    }

    private static void idle() {
        // Runs only the tasks already due and does not advance the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SearchFeedFragmentKt feed() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_container);
        return (SearchFeedFragmentKt) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private View view(int id) {
        return feed().requireView().findViewById(id);
    }

    private View page(int position) {
        ViewPager2 pager = (ViewPager2) view(R.id.searchfeed_rv);
        // Jumping without smooth scrolling lets one idle bind the target page; reaching the last
        // loaded page is also what raises the "More Quotes" prompt.
        pager.setCurrentItem(position, false);
        idle();
        // ViewPager2 keeps its pages in a RecyclerView that is its first child.
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position) {
        return ((TextView) page(position).findViewById(R.id.quote_tv)).getText().toString();
    }

    @Test
    public void anAnimesQuotesWithTheirBookmarksCopyShareAndOpenTheEditor() throws Exception {
        // case 2 lists one anime's quotes, so q4 from a2 is left out.
        open(QUOTES, 2, NARUTO, null);

        assertEquals(3, feed().quoteAdapter.getItemCount());
        assertEquals("Believe in yourself", text(0));
        assertFalse(page(0).findViewById(R.id.bookmark_iv).isSelected());
        assertEquals("Never give up", text(1));
        // q2 shows as bookmarked because of the Bookmarks/u1 document seeded with it.
        assertTrue(page(1).findViewById(R.id.bookmark_iv).isSelected());
        assertEquals("Protect your friends", text(2));
        assertEquals(View.VISIBLE, view(R.id.searchfeed_rv).getVisibility());
        assertEquals(View.GONE, view(R.id.progressBar).getVisibility());

        page(0).findViewById(R.id.copy_iv).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Believe in yourself", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        page(0).findViewById(R.id.share_iv).performClick();
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Share Quote", shadowOf(share).getTitle().toString());
        // In this dialog the negative button is the one that sends the quote on.
        share.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The started activity is a chooser, and the ACTION_SEND intent is its EXTRA_INTENT.
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Believe in yourself\n" + activity.getString(R.string.downloadApp), sent.getStringExtra(Intent.EXTRA_TEXT));

        page(0).findViewById(R.id.download_iv).performClick();
        idle();
        // The download button opens the editor destination with the tapped quote as quoteObj.
        assertEquals(R.id.feedDetailFragment4, navigation.getCurrentDestination().getId());
        Quote opened = navigation.getCurrentBackStackEntry().getArguments().getParcelable("quoteObj");
        assertEquals("q1", opened.getQuoteId());
    }

    @Test
    public void aCharactersQuotesFromAnyAnime() throws Exception {
        // case 1 lists a character's quotes by charId across anime, so c1 gives q1, q2 and q4,
        // while q3 (c2) is left out although it is from a1.
        open(QUOTES, 1, NARUTO, new Character("a1", "Naruto", "Hero", "", "", "YES", "c1", 3));

        assertEquals(3, feed().quoteAdapter.getItemCount());
        assertEquals("Believe in yourself", text(0));
        assertEquals("Never give up", text(1));
        assertEquals("Another anime", text(2));
    }

    @Test
    public void moreQuotesLoadsTheNextPageUntilNoneAreLeft() throws Exception {
        StringBuilder quotes = new StringBuilder("{");
        // Seven quotes for a1 and c1, q1 to q7; the first load is expected to show five of them.
        for (int i = 1; i <= 7; i++) quotes.append(i > 1 ? ", " : "").append(quote("q" + i, "a1", "c1", "Quote " + i, ""));
        open(quotes.append("}").toString(), 2, NARUTO, null);
        assertEquals(5, feed().quoteAdapter.getItemCount());

        // Reaching page 4, the fifth and last loaded page, shows the "More Quotes" dialog.
        page(4);
        AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("More Quotes", shadowOf(more).getTitle().toString());
        more.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting loads the remaining two, 5 + 2 = 7, and hides the progress bar again.
        assertEquals(7, feed().quoteAdapter.getItemCount());
        assertEquals("Quote 7", text(6));
        assertEquals(View.GONE, view(R.id.progressBar).getVisibility());

        // A second request finds nothing left: the "Last Quote" toast shows and the count stays at
        // 7.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Last Quote", ShadowToast.getTextOfLatestToast());
        assertEquals(7, feed().quoteAdapter.getItemCount());
        assertEquals(View.GONE, view(R.id.progressBar).getVisibility());
    }

    @Test
    public void theBookmarkButtonWritesThenDeletesTheUsersBookmark() throws Exception {
        open(QUOTES, 2, NARUTO, null);

        page(0).findViewById(R.id.bookmark_iv).performClick();
        idle();
        // The bookmark is stored at Quotes/q1/Bookmarks/u1 with the user's id and the quote text.
        assertEquals("u1", StandInData.documents().get("Quotes/q1/Bookmarks/u1").get("userId"));
        assertEquals("Believe in yourself", StandInData.documents().get("Quotes/q1/Bookmarks/u1").get("quote"));
        assertTrue(page(0).findViewById(R.id.bookmark_iv).isSelected());

        page(0).findViewById(R.id.bookmark_iv).performClick();
        idle();
        // A second tap deletes that document and clears the selected state.
        assertNull(StandInData.documents().get("Quotes/q1/Bookmarks/u1"));
        assertFalse(page(0).findViewById(R.id.bookmark_iv).isSelected());
    }

    @Test
    public void noQuotesSaysSoAndOffersTheRequestScreen() throws Exception {
        // a3 matches no quote in QUOTES.
        open(QUOTES, 2, new Anime("Bleach", "", "a3", "", 0, 0, 0), null);

        assertEquals(0, feed().quoteAdapter.getItemCount());
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.progressBar).getVisibility());
        View noQuotes = view(R.id.errorLayout);
        assertEquals(View.VISIBLE, noQuotes.getVisibility());

        // The retry_button inside the error layout opens the request form.
        noQuotes.findViewById(R.id.retry_button).performClick();
        idle();
        assertEquals(R.id.requestFragment, navigation.getCurrentDestination().getId());
    }
}
