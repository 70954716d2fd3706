package com.elbevo.animepedia.kt.ui.searchDetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.adapter.AnimeListAdapter;
import app.common.CommonUtils;
import databinding.SearchDetailBinding;
import layouts.ProgressLayoutBinding;
import listeners.AnimeListListener;
import app.ui.listeners.SearchDetailClickListener;
import app.ui.listeners.SearchDetailPlayerListener;
import app.sound.DownloadCallback;
import app.sound.SoundActionListener;
import app.sound.SoundAdapter;
import app.sound.SoundDownloadTask;
import sound.SoundItemListener;
import views.ErrorLayoutBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.exoplayer2.ui.PlayerView;
import com.elbevo.animepedia.kt.model.Anime;
import com.elbevo.animepedia.kt.model.Sound;
import com.elbevo.animepedia.kt.ui.sound.BottomSheetSound;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import kotlin.collections.EmptyList;

import app.doc.watch.s_2;

import ld.a_2;

import n4.m_2;

import y4.e0_2;
import y4.g1_2;
import y4.t_2;

/**
 * Shows one anime passed in through the arguments: cover, name, quote count, description, a
 * character list and, when sounds are given, a sound list with its own player. It also serves as
 * the callback target for the character adapter, the sound adapter, the sound sheet and sound
 * downloads.
 */
public final class SearchDetailFragmentKt extends Fragment implements AnimeListListener, SoundActionListener, SoundItemListener, DownloadCallback {
    public static final int DEFAULT_VALUE = 0;
    public SearchDetailBinding binding;
    public BottomSheetSound soundSheet;
    public e0_2 player;
    public ArrayList charObjects;
    public ArrayList<Sound> soundObjects;
    public Anime anime;
    public final AnimeListAdapter characterAdapter = new AnimeListAdapter(this);
    /**
     * The adapter starts with an empty list. It gets real sounds through setSounds only when the
     * arguments carry at least one sound.
     */
    public final SoundAdapter soundAdapter = new SoundAdapter(EmptyList.w, this, 2);
    /**
     * Each played sound updates its own child under "sounds", keyed by the sound id.
     */
    public final ua.c_2 soundsReference = ua.e_2.b().c("sounds");

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        a_2.i(inflater, "inflater");
        View view = inflater.inflate(com.elbevo.animepedia.R.layout.fragment_search_detail_kt, container, false);
        // viewId is set before each lookup. Any failed lookup then drops to the throw at the end,
        // and the message names the view that was not found.
        int viewId = com.elbevo.animepedia.R.id.animeFeed_bt;
        Button button = (Button) s_2.l(view, com.elbevo.animepedia.R.id.animeFeed_bt);
        if (button != null) {
            viewId = com.elbevo.animepedia.R.id.characterLayout;
            if ((LinearLayout) s_2.l(view, com.elbevo.animepedia.R.id.characterLayout) != null) {
                viewId = com.elbevo.animepedia.R.id.errorLayout;
                View errorLayout = s_2.l(view, com.elbevo.animepedia.R.id.errorLayout);
                if (errorLayout != null) {
                    ErrorLayoutBinding.bind(errorLayout);
                    viewId = com.elbevo.animepedia.R.id.im_cover;
                    ImageView imageView = (ImageView) s_2.l(view, com.elbevo.animepedia.R.id.im_cover);
                    if (imageView != null) {
                        viewId = com.elbevo.animepedia.R.id.linearLayout13;
                        androidx.cardview.widget.CardView cardView = (androidx.cardview.widget.CardView) s_2.l(view, com.elbevo.animepedia.R.id.linearLayout13);
                        if (cardView != null) {
                            viewId = com.elbevo.animepedia.R.id.ll_e;
                            if ((LinearLayout) s_2.l(view, com.elbevo.animepedia.R.id.ll_e) != null) {
                                viewId = com.elbevo.animepedia.R.id.mainLayout;
                                if ((NestedScrollView) s_2.l(view, com.elbevo.animepedia.R.id.mainLayout) != null) {
                                    viewId = com.elbevo.animepedia.R.id.playerCardViewSearch;
                                    androidx.cardview.widget.CardView cardView2 = (androidx.cardview.widget.CardView) s_2.l(view, com.elbevo.animepedia.R.id.playerCardViewSearch);
                                    if (cardView2 != null) {
                                        viewId = com.elbevo.animepedia.R.id.progress_bar_search;
                                        ProgressBar progressBar = (ProgressBar) s_2.l(view, com.elbevo.animepedia.R.id.progress_bar_search);
                                        if (progressBar != null) {
                                            viewId = com.elbevo.animepedia.R.id.progressLayout;
                                            View progressLayoutView = s_2.l(view, com.elbevo.animepedia.R.id.progressLayout);
                                            if (progressLayoutView != null) {
                                                // This id is looked up inside the included progress
                                                // layout, not the root. Its failure gets its own
                                                // message, resolved through that layout's resources.
                                                int progressBarId = com.elbevo.animepedia.R.id.progressBar4;
                                                ProgressBar progressBar2 = (ProgressBar) s_2.l(progressLayoutView, com.elbevo.animepedia.R.id.progressBar4);
                                                if (progressBar2 != null) {
                                                    ProgressLayoutBinding progressLayout = new ProgressLayoutBinding((ConstraintLayout) progressLayoutView, progressBar2, 0);
                                                    viewId = com.elbevo.animepedia.R.id.requestAnimebtn;
                                                    Button button2 = (Button) s_2.l(view, com.elbevo.animepedia.R.id.requestAnimebtn);
                                                    if (button2 != null) {
                                                        viewId = com.elbevo.animepedia.R.id.rv_animeSounds;
                                                        RecyclerView recyclerView = (RecyclerView) s_2.l(view, com.elbevo.animepedia.R.id.rv_animeSounds);
                                                        if (recyclerView != null) {
                                                            viewId = com.elbevo.animepedia.R.id.rv_characters;
                                                            RecyclerView recyclerView2 = (RecyclerView) s_2.l(view, com.elbevo.animepedia.R.id.rv_characters);
                                                            if (recyclerView2 != null) {
                                                                viewId = com.elbevo.animepedia.R.id.size_tv;
                                                                TextView textView = (TextView) s_2.l(view, com.elbevo.animepedia.R.id.size_tv);
                                                                if (textView != null) {
                                                                    viewId = com.elbevo.animepedia.R.id.sound_view_search;
                                                                    PlayerView playerView = (PlayerView) s_2.l(view, com.elbevo.animepedia.R.id.sound_view_search);
                                                                    if (playerView != null) {
                                                                        viewId = com.elbevo.animepedia.R.id.soundsSearchTv;
                                                                        TextView textView2 = (TextView) s_2.l(view, com.elbevo.animepedia.R.id.soundsSearchTv);
                                                                        if (textView2 != null) {
                                                                            viewId = com.elbevo.animepedia.R.id.soundscrollTV;
                                                                            TextView textView3 = (TextView) s_2.l(view, com.elbevo.animepedia.R.id.soundscrollTV);
                                                                            if (textView3 != null) {
                                                                                viewId = com.elbevo.animepedia.R.id.tv_animeName;
                                                                                TextView textView4 = (TextView) s_2.l(view, com.elbevo.animepedia.R.id.tv_animeName);
                                                                                if (textView4 != null) {
                                                                                    viewId = com.elbevo.animepedia.R.id.tv_description;
                                                                                    TextView textView5 = (TextView) s_2.l(view, com.elbevo.animepedia.R.id.tv_description);
                                                                                    if (textView5 != null) {
                                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                                                        this.binding = new SearchDetailBinding(constraintLayout, button, imageView, cardView, cardView2, progressBar, progressLayout, button2, recyclerView, recyclerView2, textView, playerView, textView2, textView3, textView4, textView5);
                                                                                        // "animeObj" is required. If it is absent, anime
                                                                                        // stays null and the checks below throw before
                                                                                        // anything is shown.
                                                                                        Bundle bundle = B;
                                                                                        Anime anime2 = bundle != null ? (Anime) bundle.getParcelable("animeObj") : null;
                                                                                        a_2.f(anime2);
                                                                                        this.anime = anime2;
                                                                                        // "charObj" may be absent. The null then goes to the
                                                                                        // character adapter unchanged.
                                                                                        this.charObjects = bundle != null ? bundle.getParcelableArrayList("charObj") : null;
                                                                                        Bundle bundle2 = B;
                                                                                        // "soundObj" may be absent or empty. Either case is
                                                                                        // handled by the visibility branch below.
                                                                                        this.soundObjects = bundle2 != null ? bundle2.getParcelableArrayList("soundObj") : null;
                                                                                        SearchDetailBinding viewBinding = this.binding;
                                                                                        a_2.f(viewBinding);
                                                                                        Context context = c0();
                                                                                        RequestManager requestManager = Glide.b(context).B.d(context);
                                                                                        Anime anime3 = this.anime;
                                                                                        if (anime3 == null) {
                                                                                            a_2.L("anime");
                                                                                            throw null;
                                                                                        }
                                                                                        RequestBuilder requestBuilder = requestManager.load(anime3.getBgUrl());
                                                                                        requestBuilder.a0_3 = com.bumptech.glide.a_2.b();
                                                                                        ((RequestBuilder) requestBuilder.e(com.elbevo.animepedia.R.drawable.gradient_h)).into(viewBinding.imCover);
                                                                                        Anime anime1 = this.anime;
                                                                                        if (anime1 == null) {
                                                                                            a_2.L("anime");
                                                                                            throw null;
                                                                                        }
                                                                                        String animeName = anime1.getAnimeName();
                                                                                        viewBinding.tvAnimeName.setText(animeName);
                                                                                        // For an anime with size 12 this produces "12
                                                                                        // Quotes".
                                                                                        StringBuilder sizeText = new StringBuilder();
                                                                                        Anime quotes = this.anime;
                                                                                        if (quotes == null) {
                                                                                            a_2.L("anime");
                                                                                            throw null;
                                                                                        }
                                                                                        String string = sizeText.append(quotes.getSize()).append(" Quotes").toString();
                                                                                        viewBinding.sizeTv.setText(string);
                                                                                        Anime desc = this.anime;
                                                                                        if (desc == null) {
                                                                                            a_2.L("anime");
                                                                                            throw null;
                                                                                        }
                                                                                        String description = desc.getDescription();
                                                                                        viewBinding.tvDescription.setText(description);
                                                                                        RecyclerView rvCharacters = (RecyclerView) viewBinding.rvCharacters;
                                                                                        v();
                                                                                        rvCharacters.setLayoutManager(new LinearLayoutManager(0));
                                                                                        AnimeListAdapter adapter = this.characterAdapter;
                                                                                        rvCharacters.setAdapter(adapter);
                                                                                        adapter.items = this.charObjects;
                                                                                        // notifies the adapter's observers that the data changed
                                                                                        adapter.a.b();
                                                                                        ((Button) viewBinding.animeFeedBt).setOnClickListener(new SearchDetailClickListener(this, 0));
                                                                                        Collection sounds = this.soundObjects;
                                                                                        View soundsRv = viewBinding.rvAnimeSounds;
                                                                                        // A null or empty "soundObj" hides the whole sound
                                                                                        // section and never creates a player. this.player
                                                                                        // then stays null, and the null checks in the
                                                                                        // lifecycle methods and isSelectable rely on that.
                                                                                        if (sounds != null && !sounds.isEmpty()) {
                                                                                            ArrayList<Sound> objList = this.soundObjects;
                                                                                            a_2.f(objList);
                                                                                            this.soundAdapter.setSounds(objList);
                                                                                            RecyclerView soundsRecycler = (RecyclerView) soundsRv;
                                                                                            soundsRecycler.setAdapter(this.soundAdapter);
                                                                                            v();
                                                                                            soundsRecycler.setLayoutManager(new LinearLayoutManager(1));
                                                                                            // Nested scrolling is disabled so the sound list
                                                                                            // scrolls with the enclosing NestedScrollView, not
                                                                                            // on its own.
                                                                                            soundsRecycler.setNestedScrollingEnabled(false);
                                                                                            Context playerContext = c0();
                                                                                            t_2 builder = new t_2(playerContext);
                                                                                            // The builder flag is checked clear and then set, so
                                                                                            // this builder is marked as used once the player has
                                                                                            // been built from it.
                                                                                            m_2.f(!builder.t);
                                                                                            builder.t = true;
                                                                                            this.player = new e0_2(builder);
                                                                                            SearchDetailBinding playerBinding = this.binding;
                                                                                            a_2.f(playerBinding);
                                                                                            PlayerView playerView2 = (PlayerView) playerBinding.soundViewSearch;
                                                                                            playerView2.setPlayer(this.player);
                                                                                            e0_2 currentPlayer = this.player;
                                                                                            a_2.f(currentPlayer);
                                                                                            SearchDetailPlayerListener searchDetailPlayerListener = new SearchDetailPlayerListener(this);
                                                                                            // Player events go to SearchDetailPlayerListener,
                                                                                            // which is registered only once, here, when the
                                                                                            // player is built.
                                                                                            currentPlayer.l.a(searchDetailPlayerListener);
                                                                                        } else {
                                                                                            // Visibility 8 is View.GONE, so the hidden views
                                                                                            // also take no layout space.
                                                                                            viewBinding.soundsSearchTv.setVisibility(8);
                                                                                            ((RecyclerView) soundsRv).setVisibility(8);
                                                                                            viewBinding.soundscrollTv.setVisibility(8);
                                                                                            viewBinding.playerCardViewSearch.setVisibility(8);
                                                                                        }
                                                                                        ((Button) viewBinding.requestAnimeBtn).setOnClickListener(new SearchDetailClickListener(this, 1));
                                                                                        SearchDetailBinding rootBinding = this.binding;
                                                                                        a_2.f(rootBinding);
                                                                                        return rootBinding.root;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    String missingId = "Missing required view with ID: ".concat(progressLayoutView.getResources().getResourceName(progressBarId));
                                                    throw new NullPointerException(missingId);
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
        // Reached from every failed root-level lookup. viewId still holds the id of the view that
        // was missing.
        String missingId2 = "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId));
        throw new NullPointerException(missingId2);
    }

    // Releases the player and drops the view binding.
    @Override
    public final void L() {
        e0_2 currentPlayer;
        b0 = true;
        // The binding is cleared only when a player exists. Without sounds it stays until M runs.
        if ((currentPlayer = this.player) != null) {
            this.binding = null;
            // The player is released before its reference is dropped, so a later Q or isSelectable
            // sees null and does nothing.
            currentPlayer.E();
            this.player = null;
        }
    }

    // Drops the view binding.
    @Override
    public final void M() {
        b0 = true;
        this.binding = null;
    }

    // Stops playback.
    @Override
    public final void Q() {
        e0_2 currentPlayer;
        b0 = true;
        if ((currentPlayer = this.player) != null) {
            currentPlayer.J(false);
        }
    }

    @Override
    public final boolean isSelectable(Sound sound) {
        // A sound item selection on this screen first checks whether a sound is already loading,
        // then whether the device is online.
        a_2.i(sound, "sound");
        e0_2 currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.Q();
            // This is the only path that returns false: a selection is refused while the current
            // player reports it is still loading.
            if (currentPlayer.g0.g) {
                Toast.makeText(v(), "A sound is already loading", 0).show();
                return false;
            }
        }
        if (CommonUtils.isNetworkConnected(v())) {
            try {
                File localFile;
                // The cache file name is the sound name plus ".mp3", so "Hello" maps to
                // "Hello.mp3", and two sounds with the same name share one cache file. Below API
                // 29 the directory is not checked, and a null parent makes java.io.File treat the
                // name as a relative path.
                if (Build.VERSION.SDK_INT >= 29) {
                    File externalCacheDir = b0().getExternalCacheDir();
                    a_2.f(externalCacheDir);
                    localFile = new File(externalCacheDir.getAbsolutePath(), sound.getSoundName() + ".mp3");
                } else {
                    localFile = new File(b0().getExternalCacheDir(), sound.getSoundName() + ".mp3");
                }
                // A cached copy is played from disk. Otherwise a background download is started,
                // but the remote URL is streamed at once without waiting for it. onFileReady is
                // empty, so the finished download is not swapped into the player and is only used
                // on a later selection.
                if (localFile.exists()) {
                    Uri uri = Uri.fromFile(localFile);
                    a_2.h(uri, "fromFile(file)");
                    playSound(uri, sound);
                } else {
                    // The download task gets the hosting activity along with the sound, and
                    // results come back through this fragment's DownloadCallback methods.
                    f1.z_2 activity = t();
                    new SoundDownloadTask(this, sound, activity).execute(new String[0]);
                    Uri parse = Uri.parse(sound.getSoundUrl());
                    a_2.h(parse, "parse(sound.soundUrl)");
                    playSound(parse, sound);
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
                Uri parse = Uri.parse(sound.getSoundUrl());
                a_2.h(parse, "parse(sound.soundUrl)");
                playSound(parse, sound);
            }
        } else {
            Toast.makeText(v(), "No Internet", 0).show();
        }
        // True is returned even when offline, where only the toast is shown and nothing plays.
        return true;
    }

    @Override
    public final void onSoundsCleared() {
    }

    /**
     * Despite its name, this shares the sound as text and plays nothing. The text reads "Listen to
     * A's B from C", with character, sound and anime names, then a newline and the
     * downloadAppSound string.
     */
    @Override
    public final void play(Sound sound) {
        a_2.i(sound, "sound");
        Intent sharingIntent = new Intent("android.intent.action.SEND");
        sharingIntent.setType("text/plain");
        String shareText = "Listen to " + sound.getCharName() + "'s " + sound.getSoundName() + " from " + sound.getAnimeName() + '\n' + z(com.elbevo.animepedia.R.string.downloadAppSound);
        sharingIntent.putExtra("android.intent.extra.TEXT", shareText);
        // A chooser titled "Share" is always shown, even when only one app can take the text.
        b0().startActivity(Intent.createChooser(sharingIntent, "Share"));
    }

    @Override
    public final void onFileReady(Sound sound, File file) {
    }

    /**
     * The options sheet opens only with a connection. Offline, only a toast is shown.
     */
    @Override
    public final void showOptions(Sound sound) {
        a_2.i(sound, "sound");
        if (CommonUtils.isNetworkConnected(v())) {
            BottomSheetSound sheet = new BottomSheetSound(this, sound, b0(), Boolean.FALSE);
            this.soundSheet = sheet;
            // Cancellation is turned off both through the sheet's flag and on its dialog. The
            // dialog may not exist yet at this point, which is why it is null-checked.
            sheet.B0 = false;
            Dialog dialog = sheet.G0;
            if (dialog != null) {
                dialog.setCancelable(false);
            }
            DialogFragment dialogFragment = this.soundSheet;
            a_2.f(dialogFragment);
            // "btm" is the tag the sheet is added under, so it can be looked up by that tag.
            dialogFragment.m0(y(), "btm");
        } else {
            Toast.makeText(v(), "No Internet", 0).show();
        }
    }

    /**
     * The bundle is passed unchanged to the search feed destination. Offline, navigation is
     * skipped and only a toast is shown.
     */
    public final void navigateToSearchFeed(Bundle bundle) {
        if (CommonUtils.isNetworkConnected(c0())) {
            s_2.m(this).m(com.elbevo.animepedia.R.id.action_searchDetailFragmentKt_to_searchFeedFragmentKt, bundle, null, null);
        } else {
            Toast.makeText(c0(), "No Internet", 0).show();
        }
    }

    /**
     * The order matters: set the media item, prepare, then start playback. Every call counts as
     * one play, including replays from the local cache.
     */
    public final void playSound(Uri uri, Sound sound) {
        g1_2 mediaItem = g1_2.b(uri);
        // The player exists only when the sounds section was set up in onCreateView. Sound items
        // exist only in that branch, so this is the only way this method is reached.
        y4.e_2 basePlayer = this.player;
        a_2.f(basePlayer);
        basePlayer.i(mediaItem);
        e0_2 preparingPlayer = this.player;
        a_2.f(preparingPlayer);
        preparingPlayer.D();
        e0_2 startingPlayer = this.player;
        a_2.f(startingPlayer);
        startingPlayer.J(true);
        String soundId = sound.getSoundId();
        ua.c_2 soundReference = this.soundsReference.e(soundId);
        // Only the fifth of the five counts is incremented, by one. The other four are incremented
        // by zero.
        HashMap<String, Object> soundHashMapWithIncrement = sound.getSoundHashMapWithIncrement(0, 0, 0, 0, 1);
        a_2.f(soundHashMapWithIncrement);
        // The completion callback is empty, so a failed counter update is not reported and
        // playback is unaffected.
        soundReference.g(soundHashMapWithIncrement).c(task -> {
        });
    }
}
