/*
 * Shows one card per entry in bookmarks. Tapping a card's bookmark icon drops that entry from the
 * list, deletes the matching Firestore document and animates the card out. firestore, auth and
 * callbacks are public and unset here, so the owner must assign them before any card is tapped.
 */
package bookmarks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbevo.animepedia.R;
import com.elbevo.animepedia.java.model.BookmarkModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookmark cards: the quote and its character. A card's bookmark icon removes the bookmark
 * (Quotes/{quoteId}/Bookmarks/{uid}) and the card, and the screen shows its empty layout after the
 * last one.
 */
public final class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkHolder> {
    public FirebaseFirestore firestore;
    public FirebaseAuth auth;
    public BookmarkCallbacks callbacks;
    public List<BookmarkModel> bookmarks = new ArrayList<>();

    public void setBookmarks(List<BookmarkModel> list) {
        // The list is taken as given, not copied, so removeBookmark edits the caller's list;
        // notifyDataSetChanged redraws every card because no diff is done.
        bookmarks = list;
        notifyDataSetChanged();
    }

    @Override
    public BookmarkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookmarkHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmark, parent, false));
    }

    @Override
    public void onBindViewHolder(BookmarkHolder holder, int position) {
        BookmarkModel bookmark = bookmarks.get(position);
        holder.quote.setText(bookmark.getQuote());
        holder.charName.setText(bookmark.getCharName());
        // The position is read at click time rather than bind time, so a card shifted by an
        // earlier removal still removes its own entry.
        holder.bookmark.setOnClickListener(v -> removeBookmark(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    public void removeBookmark(int position) {
        // The entry is removed first so that the document id comes from the entry being dropped;
        // an out-of-range position throws here, before anything is deleted.
        BookmarkModel bookmark = bookmarks.remove(position);
        firestore.collection("Quotes").document(bookmark.getQuoteId()).collection("Bookmarks").document(auth.getUid()).delete();
        notifyItemRemoved(position);
        if (bookmarks.isEmpty()) {
            callbacks.setNoBookmarksVisible(true);
        }
    }

    public static final class BookmarkHolder extends RecyclerView.ViewHolder {
        public final TextView quote;
        public final TextView charName;
        public final ImageView bookmark;

        public BookmarkHolder(View view) {
            super(view);
            quote = view.findViewById(R.id.quote_tv);
            charName = view.findViewById(R.id.charName_tv);
            bookmark = view.findViewById(R.id.bookmark_iv);
        }
    }
}
