/*
 * A RecyclerView adapter serving four kinds of rows, chosen by the type each constructor fixes:
 * anime search results, newly added anime, characters, and background choices. Every overridden
 * method switches on that type, so what the untyped items and listener fields hold depends on it.
 * onCreateViewHolder builds the matching holder and looks up its child views up front, and
 * onBindViewHolder fills that holder from the entry at the position. updateList swaps the list
 * through a DiffUtil pass, so RecyclerView gets item-level change events instead of a full
 * refresh.
 */
package app.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.diff.ListDiffCallback;
import background.BackgroundViewHolder;

import character.CharacterClickListener;
import character.CharacterViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.model.Anime;

import itembinding.ItemSearchBinding;
import itembinding.NewlyAddedItemBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import app.recycler.ItemAdapter;
import app.recycler.ItemHolder;

import app.doc.watch.ViewFinder;

public final class AnimeListAdapter extends ItemAdapter {
    /**
     * Row kind, set once per constructor: 0 search results, 1 newly added, 2 characters, 3
     * backgrounds; every switch below branches on it.
     */
    public final int type;
    /**
     * Row data for types 0 to 2, read by position; for type 3 it holds the Context used to inflate
     * rows instead. The character constructor leaves it null, and getItemCount counts null as zero
     * rows.
     */
    public Object items;
    /**
     * Click target for types 0 to 2, read by the holders; for type 3 it is the list of background
     * resource ids that is counted and bound.
     */
    public final Object listener;


    /**
     * Background chooser: rows are counted and bound from list, and context is used only to
     * inflate them.
     */
    public AnimeListAdapter(FragmentActivity context, ArrayList list) {
        super();
        this.type = 3;
        new ArrayList();
        this.items = context;
        this.listener = list;
    }

    /**
     * Character rows; items is not set here, so getItemCount returns 0 while it stays null.
     */
    public AnimeListAdapter(CharacterClickListener listener) {
        super();
        this.type = 2;

        this.listener = listener;
    }

    /**
     * Newly added anime rows; a null list or listener makes checkNotNullParameter throw here
     * rather than at the first bind.
     */
    public AnimeListAdapter(List<Anime> animeList, NewlyAddedItemListener listener) {
        super();
        this.type = 1;
        Intrinsics.checkNotNullParameter(animeList, "animeList");
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.items = animeList;
        this.listener = listener;
    }

    /**
     * Search result rows, with the same null checks as the newly added constructor.
     */
    public AnimeListAdapter(List<Anime> anime, AnimeItemListener listener) {
        super();
        this.type = 0;
        Intrinsics.checkNotNullParameter(anime, "animeList");
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.items = anime;
        this.listener = listener;
    }


    @Override
    public final int getItemCount() {
        switch (this.type) {
            case 0:
                return ((List) this.items).size();
            case 1:
                return ((List) this.items).size();
            case 2:
                // A null character list counts as empty.
                return ((ArrayList) this.items) == null ? 0 : ((ArrayList) this.items).size();

            case 3:
        }

        // Type 3 falls through to here and counts the background ids kept in listener.
        return ((ArrayList) this.listener).size();
    }

    @Override
    public final void onBindViewHolder(ItemHolder thisRef, int position) {
        switch (this.type) {
            case 0:
                AnimeViewHolder animeHolder = (AnimeViewHolder) thisRef;

                // Null entries are skipped without touching the row.
                Anime anime = (Anime) ((List) this.items).get(position);
                if (anime != null) {

                    // Loads the background image with a cross-fade and shows the bug drawable if
                    // loading fails; into() on the same ImageView replaces any earlier request, so
                    // a recycled row does not later receive a previous row's image.
                    RequestBuilder<Drawable> request = Glide.with(animeHolder.itemView).load(anime.getBgUrl())
                            .transition(DrawableTransitionOptions.withCrossFade()).error(R.drawable.bug);
                    ImageView animeImage = (ImageView) animeHolder.binding.c;
                    request.into(animeImage);
                    TextView titleView = (TextView) animeHolder.binding.h;
                    titleView.setText((CharSequence) anime.getAnimeName());
                    // Binding field e is the newly added card, shown only for indicator 1; any
                    // other value hides it.
                    if (anime.getIndicator() == 1) {
                        ((CardView) animeHolder.binding.e).setVisibility(View.VISIBLE);

                    }
                    else {
                        // A recycled row may come from one that showed the card or hid the label.
                        ((CardView) animeHolder.binding.e).setVisibility(View.GONE);
                    }

                    // Field g is the sound-exists label: hidden when the sound size is 0 or
                    // negative, so for example a size of 3 shows it.
                    if (anime.getSoundSize() <= 0) {
                        ((TextView) animeHolder.binding.g).setVisibility(View.GONE);
                    }
                    else {
                        ((TextView) animeHolder.binding.g).setVisibility(View.VISIBLE);
                    }
                }


                return;
            case 1:
                NewlyAddedViewHolder holder = (NewlyAddedViewHolder) thisRef;

                Anime newlyAdded = (Anime) ((List) this.items).get(position);
                if (newlyAdded != null) {

                    RequestBuilder<Drawable> newlyAddedRequest = Glide.with(holder.itemView).load(newlyAdded.getBgUrl())
                            .transition(DrawableTransitionOptions.withCrossFade()).error(R.drawable.bug);
                    NewlyAddedItemBinding newlyAddedBinding = holder.binding;
                    ImageView iv = (ImageView) newlyAddedBinding.imageView;
                    newlyAddedRequest.into(iv);
                    TextView newlyAddedTitle = (TextView) newlyAddedBinding.titleView;
                    newlyAddedTitle.setText((CharSequence) newlyAdded.getAnimeName());

                }

                return;
            case 2:

                CharacterViewHolder characterHolder = (CharacterViewHolder) thisRef;

                // Shows the name with the size rounded in brackets; for example, a size of 12.6
                // gives the name followed by (13).
                characterHolder.nameView.setText(((com.elbevo.animepedia.kt.model.Character) ((ArrayList) this.items).get(position)).getCharName() + " (" + Math.round(((com.elbevo.animepedia.kt.model.Character) ((ArrayList) this.items).get(position)).getSize()) + ")");
                // Circle-cropped with no animation; the automatic disk cache strategy lets Glide
                // choose what to keep on disk.
                Glide.with(characterHolder.itemView.getContext()).load(((com.elbevo.animepedia.kt.model.Character) ((ArrayList) this.items).get(position)).getBgUrl()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .circleCrop().into(characterHolder.imageView);
                return;

            // Each entry in listener is a resource id, set as the background of the whole row.
            case 3:
                ((BackgroundViewHolder) thisRef).layout.setBackgroundResource((Integer) ((ArrayList) this.listener).get(position));
                return;
        }

        return;
    }

    @Override
    public final ItemHolder onCreateViewHolder(RecyclerView parent) {
        // Names the required view that was not found, for the error message. It starts as the
        // title id because the title lookup is the one lookup whose failure branch does not set
        // it.
        int missingId = R.id.textView5;
        switch (this.type) {
            case 0:
                // Throws if parent is null, before any inflation.
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Inflated without attaching, because RecyclerView attaches the row itself; the
                // parent still supplies the layout params.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
                // Each lookup must succeed before the next is tried; the first missing view sets
                // missingId and skips the rest.
                ImageView bgTextImage = (ImageView) ViewFinder.findChildView(itemView, R.id.bg_text_iv);
                if (bgTextImage != null) {
                    ImageView image = (ImageView) ViewFinder.findChildView(itemView, R.id.imageView);
                    if (image != null) {
                        CardView imageCard = (CardView) ViewFinder.findChildView(itemView, R.id.imageView2);
                        if (imageCard != null) {
                            CardView newlyAddedCard = (CardView) ViewFinder.findChildView(itemView, R.id.newly_added_cv);
                            if (newlyAddedCard != null) {
                                TextView quoteExistText = (TextView) ViewFinder.findChildView(itemView, R.id.quoteExist_tv);
                                if (quoteExistText != null) {
                                    TextView soundExistText = (TextView) ViewFinder.findChildView(itemView, R.id.soundExist_tv);
                                    if (soundExistText != null) {
                                        TextView titleText = (TextView) ViewFinder.findChildView(itemView, R.id.textView5);
                                        if (titleText != null) {
                                            // The root is cast directly, so the top element of the
                                            // layout must be a ConstraintLayout.
                                            ConstraintLayout root = (ConstraintLayout) itemView;
                                            // Fields a to h hold the root, background text image,
                                            // image, image card, newly added card, quote label,
                                            // sound label and title; onBindViewHolder reads c, e,
                                            // g and h.
                                            ItemSearchBinding itemBinding = new ItemSearchBinding();
                                            itemBinding.a = root;
                                            itemBinding.b = bgTextImage;
                                            itemBinding.c = image;
                                            itemBinding.d = imageCard;
                                            itemBinding.e = newlyAddedCard;
                                            itemBinding.f = quoteExistText;
                                            itemBinding.g = soundExistText;
                                            itemBinding.h = titleText;
                                            return new AnimeViewHolder(this, itemBinding);
                                        }
                                    } else {
                                        missingId = R.id.soundExist_tv;
                                    }
                                } else {
                                    missingId = R.id.quoteExist_tv;
                                }
                            } else {
                                missingId = R.id.newly_added_cv;
                            }
                        } else {
                            missingId = R.id.imageView2;
                        }
                    } else {
                        missingId = R.id.imageView;
                    }
                } else {
                    missingId = R.id.bg_text_iv;
                }

                // Reached only when a lookup failed; the message names the missing id by its
                // resource name.
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                                itemView.getResources().getResourceName(missingId)));


            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Newly added rows use their own layout with the same ids, but need only five
                // views and no quote or sound labels.
                View newlyAddedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_newly_added, parent, false);
                ImageView newBgText = (ImageView) ViewFinder.findChildView(newlyAddedView, R.id.bg_text_iv);
                if (newBgText != null) {
                    ImageView newImage = (ImageView) ViewFinder.findChildView(newlyAddedView, R.id.imageView);
                    if (newImage != null) {
                        CardView newImageCard = (CardView) ViewFinder.findChildView(newlyAddedView, R.id.imageView2);
                        if (newImageCard != null) {
                            CardView newAddedCard = (CardView) ViewFinder.findChildView(newlyAddedView, R.id.newly_added_cv);
                            if (newAddedCard != null) {
                                // If the title is missing, missingId keeps its starting value.
                                TextView newTitle = (TextView) ViewFinder.findChildView(newlyAddedView, R.id.textView5);
                                if (newTitle != null) {
                                    ConstraintLayout newRoot = (ConstraintLayout) newlyAddedView;
                                    NewlyAddedItemBinding binding = new NewlyAddedItemBinding(newRoot, newBgText, newImage, newImageCard, newAddedCard, newTitle);
                                    return new NewlyAddedViewHolder(this, binding);
                                }
                            } else {
                                missingId = R.id.newly_added_cv;
                            }
                        } else {
                            missingId = R.id.imageView2;
                        }
                    } else {
                        missingId = R.id.imageView;
                    }
                } else {
                    missingId = R.id.bg_text_iv;
                }

                throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                                newlyAddedView.getResources().getResourceName(missingId)));


            case 2:
                // Character rows skip the null check on parent and leave the view lookups to
                // CharacterViewHolder.
                View characterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_character, parent, false);
                return new CharacterViewHolder(this, characterView);

            case 3:

        }

        // Type 3 falls through to here and inflates with the activity stored in items rather than
        // with the parent's context.
        View bgView = LayoutInflater.from((Context) this.items).inflate(R.layout.item_change_bg, parent, false);
        BackgroundViewHolder holder = new BackgroundViewHolder(bgView);
        // The holder's layout field is filled after construction; onBindViewHolder sets the
        // background on it.
        holder.layout = (ConstraintLayout) bgView.findViewById(R.id.bg_cl);
        return holder;
    }

    /**
     * Replaces the shown list and reports the differences to RecyclerView; type 0 and all other
     * types run the same steps.
     */
    public final void updateList(List animeList) {
        switch (this.type) {
            case 0:

                Intrinsics.checkNotNullParameter(animeList, "newAnimeList");
                // The diff needs the old entries, so it runs before items is replaced. Items is
                // updated before dispatch so that the notify calls it triggers see the new list
                // and count.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(
                        1, (List) this.items, animeList));
                this.items = animeList;
                diffResult.dispatchUpdatesTo(this);
                return;
        }

        List newList = animeList;

        Intrinsics.checkNotNullParameter(newList, "newAnimeList");
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(1, (List) this.items, newList));
        this.items = newList;
        diffResult.dispatchUpdatesTo(this);
    }
}
