/*
 * Handles a button press in a quote dialog by asking the search feed fragment to share the quote.
 * The type given at construction picks the mode passed to shareQuote: type 0 passes 1, and every
 * other type passes 2.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.elbevo.animepedia.kt.model.Quote;
import com.elbevo.animepedia.kt.ui.searchDetail.SearchFeedFragmentKt;

import kotlin.jvm.internal.Intrinsics;

public final class QuoteDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Mode selector: 0 gives share mode 1, and any other value gives share mode 2.
     */
    public final int type;
    public final SearchFeedFragmentKt fragment;
    public final Quote quote;

    public QuoteDialogClickListener(SearchFeedFragmentKt fragment, Quote quote, int type) {
        this.type = type;
        this.fragment = fragment;
        this.quote = quote;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = this.type;
        Quote quote = this.quote;
        SearchFeedFragmentKt fragment = this.fragment;
        switch (type) {
            case 0:
                int caseValue = SearchFeedFragmentKt.DEFAULT_CASE;
                // These Kotlin null checks throw, naming the captured value, if the fragment or
                // quote is null, so shareQuote is never reached with either missing.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(quote, "$quote");
                fragment.shareQuote(1, quote);
                return;
            default:
                int otherCaseValue = SearchFeedFragmentKt.DEFAULT_CASE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(quote, "$quote");
                fragment.shareQuote(2, quote);
                return;
        }
    }
}
