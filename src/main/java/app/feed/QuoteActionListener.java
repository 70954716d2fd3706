/*
 * Sends taps on a feed item's buttons to the adapter's QuoteActionCallback. actionId picks the
 * action: 0 bookmark, 1 copy, 2 download, any other like. Each branch reads the quote from the
 * adapter's quoteList at the holder's adapter position at tap time. Each branch also disables the
 * tapped view only while its synchronous callback call runs.
 */
package app.feed;

import android.view.View;

import app.nullsafety.NullChecks;

import com.elbevo.animepedia.kt.model.Quote;

public final class QuoteActionListener implements View.OnClickListener {
    public final int actionId;

    public final QuoteAdapter adapter;

    public final QuoteViewHolder holder;

    public QuoteActionListener(QuoteAdapter quoteAdapter, QuoteViewHolder quoteViewHolder, int i) {
        this.actionId = i;
        this.adapter = quoteAdapter;
        this.holder = quoteViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                QuoteAdapter quoteAdapter = this.adapter;
                QuoteViewHolder quoteViewHolder = this.holder;
                NullChecks.requireParameter(quoteAdapter, "this$0");
                NullChecks.requireParameter(quoteViewHolder, "this$1");
                // Disabling before and enabling after the call keeps the view off only while the
                // callback runs on this thread. Work the callback starts asynchronously may still
                // be pending when the view comes back on.
                view.setEnabled(false);
                Quote quote = (Quote) quoteAdapter.quoteList.get(quoteViewHolder.getAdapterPosition());
                quoteAdapter.listener.onBookmark(quote);
                view.setEnabled(true);
                return;
            case 1:
                QuoteAdapter quoteAdapter2 = this.adapter;
                QuoteViewHolder quoteViewHolder2 = this.holder;
                NullChecks.requireParameter(quoteAdapter2, "this$0");
                NullChecks.requireParameter(quoteViewHolder2, "this$1");
                view.setEnabled(false);
                Quote quote2 = (Quote) quoteAdapter2.quoteList.get(quoteViewHolder2.getAdapterPosition());
                quoteAdapter2.listener.onCopy(quote2);
                view.setEnabled(true);
                return;
            case 2:
                QuoteAdapter quoteAdapter3 = this.adapter;
                QuoteViewHolder quoteViewHolder3 = this.holder;
                NullChecks.requireParameter(quoteAdapter3, "this$0");
                NullChecks.requireParameter(quoteViewHolder3, "this$1");
                view.setEnabled(false);
                // Attach the character's background image before handing the quote over
                if (quoteAdapter3.characterMap.get(((Quote) quoteAdapter3.quoteList.get(quoteViewHolder3.getAdapterPosition())).getAnimeId() + "_" + ((Quote) quoteAdapter3.quoteList.get(quoteViewHolder3.getAdapterPosition())).getCharName()) != null) {
                    Quote quote3 = (Quote) quoteAdapter3.quoteList.get(quoteViewHolder3.getAdapterPosition());
                    Object obj = quoteAdapter3.characterMap.get(((Quote) quoteAdapter3.quoteList.get(quoteViewHolder3.getAdapterPosition())).getAnimeId() + "_" + ((Quote) quoteAdapter3.quoteList.get(quoteViewHolder3.getAdapterPosition())).getCharName());
                    NullChecks.requireNonNull(obj);
                    // The URL is written into the quote object held in quoteList, so it stays on
                    // that quote after the download call too.
                    quote3.setBgUrl(((com.elbevo.animepedia.kt.model.Character) obj).getBgUrl());
                }
                Quote quote4 = (Quote) quoteAdapter3.quoteList.get(quoteViewHolder3.getAdapterPosition());
                quoteAdapter3.listener.onDownload(quote4);
                view.setEnabled(true);
                return;
            default:
                QuoteAdapter quoteAdapter4 = this.adapter;
                QuoteViewHolder quoteViewHolder4 = this.holder;
                NullChecks.requireParameter(quoteAdapter4, "this$0");
                NullChecks.requireParameter(quoteViewHolder4, "this$1");
                view.setEnabled(false);
                Quote quote5 = (Quote) quoteAdapter4.quoteList.get(quoteViewHolder4.getAdapterPosition());
                // Only the like action hands over the position, which is read again after the
                // quote lookup.
                int position = quoteViewHolder4.getAdapterPosition();
                quoteAdapter4.listener.onLike(position, quote5);
                // The scale animation plays on the like button after onLike returns.
                quoteViewHolder4.binding.likeButton.startAnimation(quoteViewHolder4.scaleAnimation);
                view.setEnabled(true);
                return;
        }
    }
}
