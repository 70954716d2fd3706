/*
 * Inflates sound_fragment and looks its views up once by id. Four of them go to the parent
 * binding, and the matching fields here reuse the parent's references, so both names point to one
 * view object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevo.animepedia.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * View binding of sound_fragment (the sounds tab). Its search view, sounds list, content and
 * progress bar are also the filterView, soundsView, contentView and progressView of the
 * databinding.SoundFragmentBinding that the tab's Java listeners read.
 */
public final class SoundFragmentBinding extends databinding.SoundFragmentBinding {
    public final FrameLayout root;
    public final SearchView searchViewSounds;
    public final RecyclerView animeListSoundRv;
    public final PlayerView soundView;
    public final RecyclerView soundsRv;
    public final Button requestSoundbtn;
    public final ProgressBar progressBar;
    public final Button retryBtn;

    private SoundFragmentBinding(View root) {
        // super must run first, so the four shared lookups happen there, and the fields below copy
        // filterView, soundsView and progressView instead of searching again.
        super(root.findViewById(R.id.contentView), root.findViewById(R.id.progressBar),
                root.findViewById(R.id.searchViewSounds), root.findViewById(R.id.sounds_rv));
        // The cast requires the layout's root to be a FrameLayout; any other root type throws
        // ClassCastException here.
        this.root = (FrameLayout) root;
        this.searchViewSounds = filterView;
        this.animeListSoundRv = root.findViewById(R.id.animeList_sound_rv);
        this.soundView = root.findViewById(R.id.sound_view);
        this.soundsRv = soundsView;
        this.requestSoundbtn = root.findViewById(R.id.requestSoundbtn);
        this.progressBar = progressView;
        this.retryBtn = root.findViewById(R.id.retry_btn);
    }

    public static SoundFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater returns the parent rather than the inflated
        // root, and the constructor then searches and casts that view.
        return new SoundFragmentBinding(inflater.inflate(R.layout.sound_fragment, parent, attachToParent));
    }
}
