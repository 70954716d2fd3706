/*
 * Receives the feed item actions; only onLike also gets the item's position.
 */
package app.feed;

import com.elbevo.animepedia.kt.model.Quote;

public interface QuoteActionCallback {
    void onBookmark(Quote quote);

    void onCopy(Quote quote);

    void onDownload(Quote quote);

    void onLike(int i, Quote quote);
}
