/*
 * Builds one feed item's holder. It keeps the bound views and a scale animation from R.anim.scale,
 * and attaches a listener to each action button and to the root. The listeners read the holder's
 * adapter position at click time, so they stay valid when the holder is rebound to another quote.
 */
package app.feed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.databinding.ItemFeedBinding;
import app.recycler.ItemHolder;

public final class QuoteViewHolder extends ItemHolder {
    public final QuoteAdapter adapter;

    public final ItemFeedBinding binding;
    public final Animation scaleAnimation;

    public QuoteViewHolder(QuoteAdapter quoteAdapter, ItemFeedBinding itemFeedBinding) {
        super((View) itemFeedBinding.root);
        this.adapter = quoteAdapter;
        this.binding = itemFeedBinding;
        this.scaleAnimation = AnimationUtils.loadAnimation(itemFeedBinding.root.getContext(), com.elbevo.animepedia.R.anim.scale);
        // The ids 0 to 3 must match the cases in QuoteActionListener; 3 reaches its default like
        // case.
        itemFeedBinding.bookmarkButton.setOnClickListener(new QuoteActionListener(quoteAdapter, this, 0));
        itemFeedBinding.copyButton.setOnClickListener(new QuoteActionListener(quoteAdapter, this, 1));
        itemFeedBinding.downloadButton.setOnClickListener(new QuoteActionListener(quoteAdapter, this, 2));
        itemFeedBinding.likeButton.setOnClickListener(new QuoteActionListener(quoteAdapter, this, 3));
        itemFeedBinding.root.setOnClickListener(new LikeDoubleTapListener(this, quoteAdapter));
    }
}
