package app.search.adapter;

import com.elbevo.animepedia.kt.model.Anime;

/**
 * The click target of AnimeListAdapter's newly added rows (type 1): a tapped row opens its anime.
 */
public interface NewlyAddedItemListener {
    void openAnimeDetail(Anime anime);
}
