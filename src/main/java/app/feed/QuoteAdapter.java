/*
 * Supplies quote pages to a RecyclerView-style adapter. Each item shows one quote with its anime
 * and character names, font sizes picked from the quote's length, and a faded background image of
 * the character when one is known. Character data arrives through setCharacters, which fills a
 * lookup keyed by animeId + "_" + charName; both binding and the download action read it.
 * quoteList is replaced from outside and then notifyDataSetChanged is called. Holders created here
 * wire their own click listeners, which reach back into this adapter for the list, the callback
 * and the Firestore instance.
 */
package app.feed;

import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.common.CommonUtils;
import app.databinding.ItemFeedBinding;
import app.doc.watch.ViewFinder;
import app.nullsafety.NullChecks;
import app.recycler.ItemAdapter;
import app.recycler.ItemHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.model.Quote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public final class QuoteAdapter extends ItemAdapter {
    /**
     * Holds the last list given to setCharacters; it is null until that first call.
     */
    public List characters;
    /**
     * Maps animeId_charName to the Character; for a duplicate key, the later character wins.
     */
    public final HashMap characterMap;
    /**
     * Maps an anime id to the characters whose quoteExists equals "YES". An anime seen only with
     * other values still gets an entry holding an empty list.
     */
    public final HashMap charactersByAnime;
    /**
     * LikeDoubleTapListener uses this to raise a quote's like count.
     */
    public final FirebaseFirestore firestore;
    public final QuoteActionCallback listener;
    /**
     * QuoteListObserver swaps this for each new list. Positions used by the click listeners index
     * into whichever list is current.
     */
    public List quoteList;

    /**
     * The callers pass an empty list, so the adapter always starts with no items. Data arrives
     * later when quoteList is replaced.
     */
    public QuoteAdapter(List<Quote> quoteList, QuoteActionCallback quoteActionCallback) {
        NullChecks.requireParameter(quoteList, "quoteList");
        NullChecks.requireParameter(quoteActionCallback, "listener");
        EmptyList emptyList = EmptyList.INSTANCE;
        this.quoteList = quoteList;
        this.listener = quoteActionCallback;
        this.characterMap = new HashMap();
        this.charactersByAnime = new HashMap();
        this.firestore = FirebaseFirestore.getInstance();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        NullChecks.requireValue(auth, "getInstance()");
    }

    @Override
    public final int getItemCount() {
        return this.quoteList.size();
    }

    @Override
    public final void onBindViewHolder(ItemHolder itemHolder, int i) {
        QuoteViewHolder quoteViewHolder = (QuoteViewHolder) itemHolder;
        Quote quote = (Quote) this.quoteList.get(i);
        // A null entry leaves the holder showing whatever it was last bound to.
        if (quote != null) {
            ItemFeedBinding itemFeedBinding = quoteViewHolder.binding;
            TextView textView = itemFeedBinding.animeName;
            textView.setText(quote.getAnimeName());
            TextView textView2 = itemFeedBinding.charName;
            StringBuilder sb = new StringBuilder("-");
            sb.append(quote.getCharName());
            textView2.setText(sb.toString());
            int length = quote.getQuote().length();
            // textSizesFor gives sizes by quote length: index 0 for the quote and index 1 for the
            // character name. The anime name gets index 1 plus one point, so it is always one
            // larger than the character name.
            float quoteTextSize = CommonUtils.textSizesFor(length)[0];
            TextView textView3 = itemFeedBinding.quoteText;
            textView3.setTextSize(quoteTextSize);
            textView2.setTextSize(CommonUtils.textSizesFor(quote.getQuote().length())[1]);
            textView.setTextSize(CommonUtils.textSizesFor(quote.getQuote().length())[1] + 1);
            // The like button's selected state shows whether the quote is bookmarked.
            itemFeedBinding.likeButton.setSelected(quote.isBookMarked());
            textView3.setText(quote.getQuote());
            int length2 = quote.getQuote().length();
            TextView textView4 = itemFeedBinding.quoteText;
            // Quotes of 280 characters or more get a scrolling movement method, so the rest of the
            // text can scroll inside the view. Shorter ones get none set here.
            if (length2 >= 280) {
                textView4.setMovementMethod(new ScrollingMovementMethod());
            }
            ImageView imageView = itemFeedBinding.bgImage;
            QuoteAdapter quoteAdapter = quoteViewHolder.adapter;
            // With a known character, Glide loads the background and falls back to R.drawable.bug
            // on error. Without one, the earlier request on this view is cleared, so a recycled
            // item does not keep another quote's image. Both branches fade the image to 0.3 alpha.
            if (quoteAdapter.characterMap.containsKey(quote.getAnimeId() + "_" + quote.getCharName())) {
                RequestManager requestManager = Glide.with(quoteViewHolder.itemView);
                Object obj = quoteAdapter.characterMap.get(quote.getAnimeId() + "_" + quote.getCharName());
                NullChecks.requireNonNull(obj);
                requestManager.load(((com.elbevo.animepedia.kt.model.Character) obj).getBgUrl()).error(R.drawable.bug).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).fitCenter().into(imageView);
                imageView.setAlpha(0.3f);
            } else {
                Glide.with(quoteViewHolder.itemView).clear(imageView);
                imageView.setAlpha(0.3f);
            }
        }
    }

    @Override
    public final ItemHolder onCreateViewHolder(RecyclerView recyclerView) {
        NullChecks.requireParameter(recyclerView, "parent");
        // The item is inflated against the parent for its layout parameters but not attached,
        // because the RecyclerView adds it itself.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_feed, recyclerView, false);
        // i keeps the id of the view being looked up, for the error message
        int i = R.id.animeName_tv;
        // Each child is looked up in turn, and the chain stops at the first missing one, so the
        // exception names only that view.
        TextView animeName = (TextView) ViewFinder.findChildViewById(view, R.id.animeName_tv);
        if (animeName != null) {
            i = R.id.bg_im;
            ImageView bgImage = (ImageView) ViewFinder.findChildViewById(view, R.id.bg_im);
            if (bgImage != null) {
                i = R.id.bookmark_iv;
                ImageView bookmarkIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.bookmark_iv);
                if (bookmarkIcon != null) {
                    i = R.id.charName_tv;
                    TextView charName = (TextView) ViewFinder.findChildViewById(view, R.id.charName_tv);
                    if (charName != null) {
                        i = R.id.copy_iv;
                        ImageView copyIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.copy_iv);
                        if (copyIcon != null) {
                            i = R.id.download_iv;
                            FloatingActionButton downloadButton = (FloatingActionButton) ViewFinder.findChildViewById(view, R.id.download_iv);
                            if (downloadButton != null) {
                                i = R.id.likeAnimation_im;
                                ImageView likeAnimation = (ImageView) ViewFinder.findChildViewById(view, R.id.likeAnimation_im);
                                if (likeAnimation != null) {
                                    i = R.id.like_iv;
                                    // like_iv and the three LinearLayouts only need to exist; they
                                    // are not passed into the binding.
                                    if ((ImageView) ViewFinder.findChildViewById(view, R.id.like_iv) != null) {
                                        i = R.id.linearLayout;
                                        if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.linearLayout) != null) {
                                            i = R.id.linearLayout4;
                                            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.linearLayout4) != null) {
                                                i = R.id.ll_quote;
                                                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_quote) != null) {
                                                    // The inflated root must be a ConstraintLayout, or
                                                    // this cast throws ClassCastException.
                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                    i = R.id.quote_tv;
                                                    TextView quoteText = (TextView) ViewFinder.findChildViewById(view, R.id.quote_tv);
                                                    if (quoteText != null) {
                                                        i = R.id.share_iv;
                                                        ImageView shareIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.share_iv);
                                                        if (shareIcon != null) {
                                                            ItemFeedBinding itemFeedBinding = new ItemFeedBinding(root, animeName, bgImage, bookmarkIcon, charName,
                                                                    copyIcon, downloadButton, likeAnimation, quoteText, shareIcon);
                                                            // The holder gets this adapter, which its listeners
                                                            // use to reach quoteList, listener and firestore.
                                                            return new QuoteViewHolder(this, itemFeedBinding);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the id that failed.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Neither map is cleared first, so a second call adds to earlier entries and overwrites equal
     * keys. Nothing is notified, so items already bound keep their background until they are bound
     * again.
     */
    public final void setCharacters(List list) {
        NullChecks.requireParameter(list, "allCharList");
        this.characters = list;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            com.elbevo.animepedia.kt.model.Character character = (com.elbevo.animepedia.kt.model.Character) it.next();
            // Example: characters A (anime 5, YES), B (anime 5, NO) and C (anime 9, NO) give three
            // characterMap keys and charactersByAnime {5: [A], 9: []}.
            this.characterMap.put(character.getAnimeId() + "_" + character.getCharName(), character);
            if (!this.charactersByAnime.containsKey(character.getAnimeId())) {
                ArrayList arrayList = new ArrayList();
                // The check is against the literal "YES". Any other value leaves the character out
                // of the new list but still creates the anime's entry.
                if (NullChecks.areEqual(character.getQuoteExists(), "YES")) {
                    arrayList.add(character);
                }
                this.charactersByAnime.put(character.getAnimeId(), arrayList);
            } else if (NullChecks.areEqual(character.getQuoteExists(), "YES")) {
                Object obj = this.charactersByAnime.get(character.getAnimeId());
                NullChecks.requireNonNull(obj);
                ((ArrayList) obj).add(character);
            }
        }
    }
}
