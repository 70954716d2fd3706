/*
 * Turns two quick clicks on a feed item into a like: it plays the item's like animation and raises
 * the lkCount field of that quote's Firestore document by one. The only state is the time of the
 * last unpaired tap, kept per holder.
 */
package app.feed;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.nullsafety.NullChecks;
import com.google.firebase.firestore.FieldValue;

import com.elbevo.animepedia.kt.model.Quote;

public final class LikeDoubleTapListener implements View.OnClickListener {
    public final QuoteAdapter adapter;
    /**
     * Starting at 0 makes the first tap's gap the whole epoch time, so that tap never completes a
     * pair.
     */
    public long lastClickTime = 0;
    public final QuoteViewHolder holder;

    public LikeDoubleTapListener(QuoteViewHolder quoteViewHolder, QuoteAdapter quoteAdapter) {
        this.holder = quoteViewHolder;
        this.adapter = quoteAdapter;
    }

    public final void handleTap(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Two taps within 300 ms count as a double tap and add a like
        if (currentTimeMillis - this.lastClickTime < 300) {
            QuoteViewHolder quoteViewHolder = this.holder;
            quoteViewHolder.binding.likeAnimation.setAlpha(0.7f);
            Drawable drawable = quoteViewHolder.binding.likeAnimation.getDrawable();
            NullChecks.requireValue(drawable, "binding.likeAnimationIm.getDrawable()");
            // The count goes up only when the drawable can animate. Otherwise only the alpha
            // changes, and the pair is still reset.
            if (drawable instanceof AnimatedVectorDrawable) {
                ((AnimatedVectorDrawable) drawable).start();
                QuoteAdapter quoteAdapter = this.adapter;
                // The quote liked is the one at the holder's adapter position at tap time, and
                // FieldValue.increment adds 1 on the server. Example: taps at 1000 and 1250 ms are
                // 250 apart and count; taps at 1000 and 1400 do not.
                quoteAdapter.firestore.collection("Quotes").document(((Quote) quoteAdapter.quoteList.get(quoteViewHolder.getAdapterPosition())).getQuoteId()).update("lkCount", FieldValue.increment(1L));
            }
            this.lastClickTime = 0;
            return;
        }
        // A tap that completes no pair stores its time; after a pair the next tap starts anew.
        this.lastClickTime = currentTimeMillis;
    }

    @Override
    public final void onClick(View view) {
        handleTap(view);
    }
}
