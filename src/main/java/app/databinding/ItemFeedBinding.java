package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The views of one feed page (layout item_feed) that the feed binds. The action buttons are named
 * for the callbacks they start: bookmarkButton (copy_iv) onBookmark, copyButton (share_iv) onCopy,
 * downloadButton (download_iv) onDownload and likeButton (bookmark_iv) onLike.
 */
public final class ItemFeedBinding {
    public final ConstraintLayout root;
    public final TextView animeName;
    public final ImageView bgImage;
    public final ImageView likeButton;
    public final TextView charName;
    public final ImageView bookmarkButton;
    public final FloatingActionButton downloadButton;
    public final ImageView likeAnimation;
    public final TextView quoteText;
    public final ImageView copyButton;

    public ItemFeedBinding(ConstraintLayout root, TextView animeName, ImageView bgImage, ImageView bookmarkIcon,
            TextView charName, ImageView copyIcon, FloatingActionButton downloadButton, ImageView likeAnimation,
            TextView quoteText, ImageView shareIcon) {
        this.root = root;
        this.animeName = animeName;
        this.bgImage = bgImage;
        this.likeButton = bookmarkIcon;
        this.charName = charName;
        this.bookmarkButton = copyIcon;
        this.downloadButton = downloadButton;
        this.likeAnimation = likeAnimation;
        this.quoteText = quoteText;
        this.copyButton = shareIcon;
    }
}
