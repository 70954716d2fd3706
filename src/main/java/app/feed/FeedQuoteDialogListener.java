/*
 * Forwards a dialog button press to the feed fragment's shareQuote, along with the stored quote.
 * The mode it passes comes from actionId, which is fixed at construction: 0 passes 1 and any other
 * value passes 2. The index of the pressed button is not read.
 */
package app.feed;

import android.content.DialogInterface;

import app.nullsafety.NullChecks;

import com.elbevo.animepedia.kt.model.Quote;
import com.elbevo.animepedia.kt.ui.feed.FeedFragmentKt;

public final class FeedQuoteDialogListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final Quote quote;
    public final FeedFragmentKt fragment;

    public FeedQuoteDialogListener(FeedFragmentKt feedFragmentKt, Quote quote, int i) {
        this.actionId = i;
        this.fragment = feedFragmentKt;
        this.quote = quote;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The two branches differ only in the first argument to shareQuote, so a listener built
        // with actionId 5 acts like one built with 1.
        switch (this.actionId) {
            case 0:
                FeedFragmentKt feedFragmentKt = this.fragment;
                Quote quote = this.quote;
                int i2 = FeedFragmentKt.INITIAL_VALUE;
                NullChecks.requireParameter(feedFragmentKt, "this$0");
                NullChecks.requireParameter(quote, "$quote");
                feedFragmentKt.shareQuote(1, quote);
                break;
            default:
                FeedFragmentKt feedFragmentKt2 = this.fragment;
                Quote quote2 = this.quote;
                int i3 = FeedFragmentKt.INITIAL_VALUE;
                NullChecks.requireParameter(feedFragmentKt2, "this$0");
                NullChecks.requireParameter(quote2, "$quote");
                feedFragmentKt2.shareQuote(2, quote2);
                break;
        }
    }
}
