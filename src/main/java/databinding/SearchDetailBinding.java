/*
 * Holds the anime detail screen's views, which the fragment looks up and passes in. The progress
 * bar goes to the LoadingBinding base class rather than to a field here, so loading code sees it
 * through the base type. All other views are stored unchanged under field names.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import layouts.ProgressLayoutBinding;
import xc.LoadingBinding;

/**
 * The anime detail's views (layout fragment_search_detail_kt), filled by the fragment from its
 * lookups. progress_bar_search is the progress bar its player listener shows while buffering.
 */
public final class SearchDetailBinding extends LoadingBinding {
    public final ConstraintLayout root;
    public final Button animeFeedBt;
    public final ImageView imCover;
    public final CardView playerCardViewSearch;
    public final Button requestAnimeBtn;
    public final RecyclerView rvAnimeSounds;
    public final RecyclerView rvCharacters;
    public final TextView sizeTv;
    public final PlayerView soundViewSearch;
    public final TextView soundsSearchTv;
    public final TextView soundscrollTv;
    public final TextView tvAnimeName;
    public final TextView tvDescription;

    /**
     * Several parameters share a type, such as the five TextViews and the two RecyclerViews. A
     * swapped argument still compiles, so callers must keep this exact order or the fields will
     * point at the wrong views.
     */
    public SearchDetailBinding(ConstraintLayout root, Button animeFeedBt, ImageView imCover, CardView linearLayout13,
                               CardView playerCardViewSearch, ProgressBar progressBarSearch, ProgressLayoutBinding progressLayout,
                               Button requestAnimeBtn, RecyclerView rvAnimeSounds, RecyclerView rvCharacters, TextView sizeTv,
                               PlayerView soundViewSearch, TextView soundsSearchTv, TextView soundscrollTv,
                               TextView tvAnimeName, TextView tvDescription) {
        // progressBarSearch is handed to the base class before any field is set. This is the
        // buffering progress bar that the player listener shows.
        super(progressBarSearch);
        this.root = root;
        this.animeFeedBt = animeFeedBt;
        this.imCover = imCover;
        this.playerCardViewSearch = playerCardViewSearch;
        this.requestAnimeBtn = requestAnimeBtn;
        this.rvAnimeSounds = rvAnimeSounds;
        this.rvCharacters = rvCharacters;
        this.sizeTv = sizeTv;
        this.soundViewSearch = soundViewSearch;
        this.soundsSearchTv = soundsSearchTv;
        this.soundscrollTv = soundscrollTv;
        this.tvAnimeName = tvAnimeName;
        this.tvDescription = tvDescription;
    }
}
