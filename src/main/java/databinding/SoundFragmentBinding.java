package databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The sounds tab's views under the names its Java listeners read (layout sound_fragment); the
 * fragment's own binding, app.databinding.SoundFragmentBinding, is one of these.
 */
public class SoundFragmentBinding {
    public final LinearLayout contentView;
    public final ProgressBar progressView;
    public final SearchView filterView;
    public final RecyclerView soundsView;

    protected SoundFragmentBinding(LinearLayout contentView, ProgressBar progressView, SearchView filterView, RecyclerView soundsView) {
        this.contentView = contentView;
        this.progressView = progressView;
        this.filterView = filterView;
        this.soundsView = soundsView;
    }
}
