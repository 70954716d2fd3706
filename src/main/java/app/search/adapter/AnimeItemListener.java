package app.search.adapter;

import com.elbevo.animepedia.kt.model.Anime;

/**
 * The click target of AnimeListAdapter's search result rows (type 0): a tapped row opens its anime.
 */
public interface AnimeItemListener {
    void openAnimeDetail(Anime anime);
}
