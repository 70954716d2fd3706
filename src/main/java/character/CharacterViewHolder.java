/*
 * Binds one character row and acts as its own click handler. The constructor looks up the name and
 * picture views once and registers the row for clicks. On a tap it reads the row's item and the
 * showing fragment's "animeObj" argument, packs them with case 1 into a Bundle, and passes that
 * Bundle to the adapter's listener.
 */
package character;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elbevo.animepedia.R;
import com.elbevo.animepedia.kt.model.Character;

import java.util.List;

import app.recycler.ItemHolder;
import app.search.adapter.AnimeListAdapter;

/**
 * A character row: name and picture. A tap opens the search feed with that character's quotes
 * (case 1), handing on the anime the showing screen was opened with.
 */
public final class CharacterViewHolder extends ItemHolder implements View.OnClickListener {
    public final AnimeListAdapter adapter;
    public final TextView nameView;
    public final ImageView imageView;

    public CharacterViewHolder(AnimeListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.nameView = itemView.findViewById(R.id.charName_tv);
        this.imageView = itemView.findViewById(R.id.charImage_iv);
        // The holder listens for clicks on the whole row, so a tap anywhere on it ends in onClick.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The position is read at tap time rather than kept from binding, so it follows rows that
        // have moved since they were bound.
        int position = getAdapterPosition();
        // -1 means the row has no adapter position at the moment, for example while it is being
        // removed; the tap is dropped because items.get(-1) would throw.
        if (position == -1) {
            return;
        }
        // The adapter's listener must both implement CharacterClickListener and be a Fragment,
        // since it is cast to each below.
        CharacterClickListener listener = (CharacterClickListener) adapter.listener;
        Bundle bundle = new Bundle();
        bundle.putInt("case", 1);
        bundle.putParcelable("charObj", (Character) ((List) adapter.items).get(position));
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        bundle.putParcelable("animeObj", ((Fragment) listener).requireArguments().getParcelable("animeObj"));
        listener.navigateToSearchFeed(bundle);
    }
}
