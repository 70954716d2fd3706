/*
 * Shows the detail screen for one anime passed in the fragment arguments. It shows the cover,
 * name, quote count and description, a horizontal list of characters and, when sounds were passed,
 * a vertical sound list backed by an ExoPlayer. onCreateView binds every view and fills it. The
 * player and the view binding are shared state that the playback callbacks use and that the
 * lifecycle methods release. Picking a sound plays it from a cached file or streams it from its
 * URL. It then writes an update to the sound's node in the Firebase "sounds" reference. Other
 * callbacks open a share chooser, show a non-cancelable options sheet, or navigate to the search
 * feed when the network is up.
 */
package com.elbevo.animepedia.kt.ui.searchDetail;

import android.app.Dialog;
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
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.elbevo.animepedia.kt.model.Anime;
import com.elbevo.animepedia.kt.model.Sound;
import com.elbevo.animepedia.kt.ui.sound.BottomSheetSound;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * The fragment acts as its own listener for the character adapter, the sound adapter, the options
 * sheet and the download task, so those objects call back into the methods below.
 */
public final class SearchDetailFragmentKt extends Fragment implements AnimeListListener, SoundActionListener, SoundItemListener, DownloadCallback {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Set in onCreateView and set back to null in onDestroyView or onDestroy. The playback and
     * click paths reach views through it, so it is only valid between those calls.
     */
    public SearchDetailBinding binding;
    public BottomSheetSound soundSheet;
    /**
     * Created only when the sound list is non-empty. playSound requires it to be non-null, and
     * onDestroyView releases it and sets it back to null.
     */
    public ExoPlayer player;
    /**
     * Raw list of character objects taken from the "charObj" argument. It may be null, and it is
     * handed directly to the character adapter.
     */
    public ArrayList charObjects;
    public ArrayList<Sound> soundObjects;
    public Anime anime;
    public final AnimeListAdapter characterAdapter = new AnimeListAdapter(this);
    /**
     * Starts with an empty list and receives the real sounds through setSounds in onCreateView,
     * but only when sounds were passed.
     */
    public final SoundAdapter soundAdapter = new SoundAdapter(EmptyList.INSTANCE, this, 2);
    /**
     * Root of the "sounds" node. playSound writes to one child under it per sound id.
     */
    public final DatabaseReference soundsReference = FirebaseDatabase.getInstance().getReference("sounds");

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching to the container; the fragment framework attaches the
        // returned root itself.
        View view = inflater.inflate(com.elbevo.animepedia.R.layout.fragment_search_detail_kt, container, false);
        // viewId always holds the id of the view checked last. If any lookup returns null, control
        // falls through to the throw at the end, and the message names that id. For example, a
        // layout without tv_description fails with that view's resource name.
        int viewId = com.elbevo.animepedia.R.id.animeFeed_bt;
        Button button = view.findViewById(com.elbevo.animepedia.R.id.animeFeed_bt);
        if (button != null) {
            viewId = com.elbevo.animepedia.R.id.characterLayout;
            if ((LinearLayout) view.findViewById(com.elbevo.animepedia.R.id.characterLayout) != null) {
                viewId = com.elbevo.animepedia.R.id.errorLayout;
                View errorLayout = view.findViewById(com.elbevo.animepedia.R.id.errorLayout);
                if (errorLayout != null) {
                    ErrorLayoutBinding.bind(errorLayout);
                    viewId = com.elbevo.animepedia.R.id.im_cover;
                    ImageView imageView = view.findViewById(com.elbevo.animepedia.R.id.im_cover);
                    if (imageView != null) {
                        viewId = com.elbevo.animepedia.R.id.linearLayout13;
                        CardView cardView = view.findViewById(com.elbevo.animepedia.R.id.linearLayout13);
                        if (cardView != null) {
                            viewId = com.elbevo.animepedia.R.id.ll_e;
                            if ((LinearLayout) view.findViewById(com.elbevo.animepedia.R.id.ll_e) != null) {
                                viewId = com.elbevo.animepedia.R.id.mainLayout;
                                if ((NestedScrollView) view.findViewById(com.elbevo.animepedia.R.id.mainLayout) != null) {
                                    viewId = com.elbevo.animepedia.R.id.playerCardViewSearch;
                                    CardView cardView2 = view.findViewById(com.elbevo.animepedia.R.id.playerCardViewSearch);
                                    if (cardView2 != null) {
                                        viewId = com.elbevo.animepedia.R.id.progress_bar_search;
                                        ProgressBar progressBar = view.findViewById(com.elbevo.animepedia.R.id.progress_bar_search);
                                        if (progressBar != null) {
                                            viewId = com.elbevo.animepedia.R.id.progressLayout;
                                            View progressLayoutView = view.findViewById(com.elbevo.animepedia.R.id.progressLayout);
                                            if (progressLayoutView != null) {
                                                // The progress bar is looked up inside the included
                                                // progress layout, not the root. A miss here throws
                                                // at once with a message naming progressBar4.
                                                int progressBarId = com.elbevo.animepedia.R.id.progressBar4;
                                                ProgressBar progressBar2 = progressLayoutView.findViewById(com.elbevo.animepedia.R.id.progressBar4);
                                                if (progressBar2 != null) {
                                                    ProgressLayoutBinding progressLayout = new ProgressLayoutBinding((ConstraintLayout) progressLayoutView, progressBar2, 0);
                                                    viewId = com.elbevo.animepedia.R.id.requestAnimebtn;
                                                    Button button2 = view.findViewById(com.elbevo.animepedia.R.id.requestAnimebtn);
                                                    if (button2 != null) {
                                                        viewId = com.elbevo.animepedia.R.id.rv_animeSounds;
                                                        RecyclerView recyclerView = view.findViewById(com.elbevo.animepedia.R.id.rv_animeSounds);
                                                        if (recyclerView != null) {
                                                            viewId = com.elbevo.animepedia.R.id.rv_characters;
                                                            RecyclerView recyclerView2 = view.findViewById(com.elbevo.animepedia.R.id.rv_characters);
                                                            if (recyclerView2 != null) {
                                                                viewId = com.elbevo.animepedia.R.id.size_tv;
                                                                TextView textView = view.findViewById(com.elbevo.animepedia.R.id.size_tv);
                                                                if (textView != null) {
                                                                    viewId = com.elbevo.animepedia.R.id.sound_view_search;
                                                                    PlayerView playerView = view.findViewById(com.elbevo.animepedia.R.id.sound_view_search);
                                                                    if (playerView != null) {
                                                                        viewId = com.elbevo.animepedia.R.id.soundsSearchTv;
                                                                        TextView textView2 = view.findViewById(com.elbevo.animepedia.R.id.soundsSearchTv);
                                                                        if (textView2 != null) {
                                                                            viewId = com.elbevo.animepedia.R.id.soundscrollTV;
                                                                            TextView textView3 = view.findViewById(com.elbevo.animepedia.R.id.soundscrollTV);
                                                                            if (textView3 != null) {
                                                                                viewId = com.elbevo.animepedia.R.id.tv_animeName;
                                                                                TextView textView4 = view.findViewById(com.elbevo.animepedia.R.id.tv_animeName);
                                                                                if (textView4 != null) {
                                                                                    viewId = com.elbevo.animepedia.R.id.tv_description;
                                                                                    TextView textView5 = view.findViewById(com.elbevo.animepedia.R.id.tv_description);
                                                                                    if (textView5 != null) {
                                                                                        // The root view is cast to ConstraintLayout, so the
                                                                                        // layout's top element has to be one.
                                                                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                                                        this.binding = new SearchDetailBinding(constraintLayout, button, imageView, cardView, cardView2, progressBar, progressLayout, button2, recyclerView, recyclerView2, textView, playerView, textView2, textView3, textView4, textView5);
                                                                                        Bundle bundle = getArguments();
                                                                                        // The "animeObj" argument is required. If the
                                                                                        // arguments or that entry are missing, checkNotNull
                                                                                        // throws NullPointerException and the screen is
                                                                                        // never built.
                                                                                        Anime anime2 = bundle != null ? (Anime) bundle.getParcelable("animeObj") : null;
                                                                                        Intrinsics.checkNotNull(anime2);
                                                                                        this.anime = anime2;
                                                                                        // Characters come from the same bundle as the anime.
                                                                                        // Sounds are read from a second getArguments call,
                                                                                        // so either list may be null on its own.
                                                                                        this.charObjects = bundle != null ? bundle.getParcelableArrayList("charObj") : null;
                                                                                        Bundle bundle2 = getArguments();
                                                                                        this.soundObjects = bundle2 != null ? bundle2.getParcelableArrayList("soundObj") : null;
                                                                                        SearchDetailBinding viewBinding = this.binding;
                                                                                        Intrinsics.checkNotNull(viewBinding);
                                                                                        RequestManager requestManager = Glide.with(requireContext());
                                                                                        Anime anime3 = this.anime;
                                                                                        // this.anime was assigned just above, so this check
                                                                                        // and the similar ones below pass in this method.
                                                                                        if (anime3 == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("anime");
                                                                                            throw null;
                                                                                        }
                                                                                        // Loads the background image URL with a cross-fade.
                                                                                        // A failed load shows the gradient_h drawable in the
                                                                                        // cover view instead.
                                                                                        RequestBuilder requestBuilder = requestManager.load(anime3.getBgUrl());
                                                                                        requestBuilder = requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
                                                                                        ((RequestBuilder) requestBuilder.error(com.elbevo.animepedia.R.drawable.gradient_h)).into(viewBinding.imCover);
                                                                                        Anime anime1 = this.anime;
                                                                                        if (anime1 == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("anime");
                                                                                            throw null;
                                                                                        }
                                                                                        String animeName = anime1.getAnimeName();
                                                                                        viewBinding.tvAnimeName.setText(animeName);
                                                                                        StringBuilder sizeText = new StringBuilder();
                                                                                        Anime quotes = this.anime;
                                                                                        if (quotes == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("anime");
                                                                                            throw null;
                                                                                        }
                                                                                        // Builds the count label from getSize. A size of 12,
                                                                                        // for example, shows as "12 Quotes".
                                                                                        String string = sizeText.append(quotes.getSize()).append(" Quotes").toString();
                                                                                        viewBinding.sizeTv.setText(string);
                                                                                        Anime desc = this.anime;
                                                                                        if (desc == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("anime");
                                                                                            throw null;
                                                                                        }
                                                                                        String description = desc.getDescription();
                                                                                        viewBinding.tvDescription.setText(description);
                                                                                        RecyclerView rvCharacters = (RecyclerView) viewBinding.rvCharacters;
                                                                                        // Characters scroll horizontally in a single row
                                                                                        // without reversing.
                                                                                        rvCharacters.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                                                                                        AnimeListAdapter adapter = this.characterAdapter;
                                                                                        rvCharacters.setAdapter(adapter);
                                                                                        // The adapter's list is replaced directly, not
                                                                                        // through a setter, so the notify call below is what
                                                                                        // makes the list redraw.
                                                                                        adapter.items = this.charObjects;
                                                                                        // notifies the adapter's observers that the data changed
                                                                                        adapter.notifyDataSetChanged();
                                                                                        ((Button) viewBinding.animeFeedBt).setOnClickListener(new SearchDetailClickListener(this, 0));
                                                                                        Collection sounds = this.soundObjects;
                                                                                        View soundsRv = viewBinding.rvAnimeSounds;
                                                                                        // A null or empty sound list takes the else branch.
                                                                                        // That branch hides the sound views and never
                                                                                        // creates the player.
                                                                                        if (sounds != null && !sounds.isEmpty()) {
                                                                                            ArrayList<Sound> objList = this.soundObjects;
                                                                                            Intrinsics.checkNotNull(objList);
                                                                                            this.soundAdapter.setSounds(objList);
                                                                                            RecyclerView soundsRecycler = (RecyclerView) soundsRv;
                                                                                            soundsRecycler.setAdapter(this.soundAdapter);
                                                                                            soundsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                                                                            // Nested scrolling is turned off so the sound list
                                                                                            // scrolls with the enclosing NestedScrollView
                                                                                            // instead of on its own.
                                                                                            soundsRecycler.setNestedScrollingEnabled(false);
                                                                                            // A new player is built on each view creation and
                                                                                            // attached to the player view on the card. The
                                                                                            // listener gets this fragment so it can call back
                                                                                            // into it.
                                                                                            this.player = new ExoPlayer.Builder(requireContext()).build();
                                                                                            SearchDetailBinding playerBinding = this.binding;
                                                                                            Intrinsics.checkNotNull(playerBinding);
                                                                                            PlayerView playerView2 = (PlayerView) playerBinding.soundViewSearch;
                                                                                            playerView2.setPlayer(this.player);
                                                                                            ExoPlayer currentPlayer = this.player;
                                                                                            Intrinsics.checkNotNull(currentPlayer);
                                                                                            SearchDetailPlayerListener searchDetailPlayerListener = new SearchDetailPlayerListener(this);
                                                                                            currentPlayer.addListener(searchDetailPlayerListener);
                                                                                        } else {
                                                                                            // 8 is View.GONE. The title, list, scroll hint and
                                                                                            // player card are removed from layout, so they take
                                                                                            // no space.
                                                                                            viewBinding.soundsSearchTv.setVisibility(8);
                                                                                            ((RecyclerView) soundsRv).setVisibility(8);
                                                                                            viewBinding.soundscrollTv.setVisibility(8);
                                                                                            viewBinding.playerCardViewSearch.setVisibility(8);
                                                                                        }
                                                                                        ((Button) viewBinding.requestAnimeBtn).setOnClickListener(new SearchDetailClickListener(this, 1));
                                                                                        SearchDetailBinding rootBinding = this.binding;
                                                                                        Intrinsics.checkNotNull(rootBinding);
                                                                                        // The method returns only on this path. Every
                                                                                        // missing view ends in a NullPointerException below.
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
        // Reached when any view lookup except progressBar4 returns null. viewId names the view
        // that failed.
        String missingId2 = "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId));
        throw new NullPointerException(missingId2);
    }

    // Releases the player and drops the view binding.
    @Override
    public final void onDestroyView() {
        ExoPlayer currentPlayer;
        super.onDestroyView();
        // The binding is cleared here only when a player exists. Without sounds, the binding is
        // kept until onDestroy clears it.
        if ((currentPlayer = this.player) != null) {
            this.binding = null;
            // Releasing frees the player's resources. The field is then set to null so playSound
            // and onPause no longer see a released player.
            currentPlayer.release();
            this.player = null;
        }
    }

    // Drops the view binding.
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.binding = null;
    }

    // Stops playback.
    @Override
    public final void onPause() {
        ExoPlayer currentPlayer;
        super.onPause();
        if ((currentPlayer = this.player) != null) {
            // Pausing through setPlayWhenReady keeps the media item loaded, so playback can go on
            // from the same place later.
            currentPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Returns false only to refuse a pick while the player is still loading, after a toast. In
     * every other case it returns true, including when it only shows the "No Internet" toast.
     */
    @Override
    public final boolean isSelectable(Sound sound) {
        Intrinsics.checkNotNullParameter(sound, "sound");
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            if (currentPlayer.isLoading()) {
                Toast.makeText(getContext(), "A sound is already loading", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (CommonUtils.isNetworkConnected(getContext())) {
            try {
                File localFile;
                // The cache file name is the sound id plus ".mp3", so "s1" maps to
                // "s1.mp3": each sound has its own cache file. Below API
                // 29 the directory is not checked, and a null parent makes java.io.File treat the
                // name as a relative path.
                if (Build.VERSION.SDK_INT >= 29) {
                    // On API 29 and above, a null external cache dir fails checkNotNull. The catch
                    // below then handles it by streaming from the sound URL.
                    File externalCacheDir = requireActivity().getExternalCacheDir();
                    Intrinsics.checkNotNull(externalCacheDir);
                    localFile = new File(externalCacheDir.getAbsolutePath(), sound.getSoundId() + ".mp3");
                } else {
                    localFile = new File(requireActivity().getExternalCacheDir(), sound.getSoundId() + ".mp3");
                }
                // A cached file is played from a file URI. There is no network request for the
                // audio, although playSound still writes the Firebase update.
                if (localFile.exists()) {
                    Uri uri = Uri.fromFile(localFile);
                    Intrinsics.checkNotNullExpressionValue(uri, "fromFile(file)");
                    playSound(uri, sound);
                } else {
                    // With no cache file, a download task starts with this fragment as its
                    // callback. At the same time the sound streams from its URL, so playback does
                    // not wait for the download. onFileReady does nothing here.
                    FragmentActivity activity = getActivity();
                    new SoundDownloadTask(this, sound, activity).execute(new String[0]);
                    Uri parse = Uri.parse(sound.getSoundUrl());
                    Intrinsics.checkNotNullExpressionValue(parse, "parse(sound.soundUrl)");
                    playSound(parse, sound);
                }
            } catch (Exception e) {
                e.getLocalizedMessage();
                Uri parse = Uri.parse(sound.getSoundUrl());
                Intrinsics.checkNotNullExpressionValue(parse, "parse(sound.soundUrl)");
                playSound(parse, sound);
            }
        } else {
            // Without a network, nothing is played and nothing is written to Firebase.
            Toast.makeText(getContext(), "No Internet", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * Required by the listener interface; clearing the sound list needs no action on this screen.
     */
    @Override
    public final void onSoundsCleared() {
    }

    /**
     * Despite its name, this opens a chooser to share text about the sound and does not play
     * audio. For example, character A, sound B and anime C give "Listen to A's B from C", a
     * newline, then the downloadAppSound string.
     */
    @Override
    public final void play(Sound sound) {
        Intrinsics.checkNotNullParameter(sound, "sound");
        Intent sharingIntent = new Intent("android.intent.action.SEND");
        sharingIntent.setType("text/plain");
        String shareText = "Listen to " + sound.getCharName() + "'s " + sound.getSoundName() + " from " + sound.getAnimeName() + '\n' + getString(com.elbevo.animepedia.R.string.downloadAppSound);
        sharingIntent.putExtra("android.intent.extra.TEXT", shareText);
        requireActivity().startActivity(Intent.createChooser(sharingIntent, "Share"));
    }

    /**
     * Does nothing when a download finishes. The sound is already streaming, and a later pick
     * finds the cached file.
     */
    @Override
    public final void onFileReady(Sound sound, File file) {
    }

    /**
     * Opens the options sheet only when the network is up. The sheet gets this fragment as its
     * listener, and FALSE is passed as its last argument.
     */
    @Override
    public final void showOptions(Sound sound) {
        Intrinsics.checkNotNullParameter(sound, "sound");
        if (CommonUtils.isNetworkConnected(getContext())) {
            BottomSheetSound sheet = new BottomSheetSound(this, sound, requireActivity(), Boolean.FALSE);
            this.soundSheet = sheet;
            // Marking the fragment non-cancelable covers the dialog once it is created. The
            // dialog-level call only takes effect if getDialog already returns a dialog at this
            // point.
            sheet.setCancelable(false);
            Dialog dialog = sheet.getDialog();
            if (dialog != null) {
                dialog.setCancelable(false);
            }
            // The sheet is kept in soundSheet, which is read back to show it, so the field holds
            // the sheet shown most recently.
            DialogFragment dialogFragment = this.soundSheet;
            Intrinsics.checkNotNull(dialogFragment);
            // Shown with the parent fragment manager under the tag "btm".
            dialogFragment.show(getParentFragmentManager(), "btm");
        } else {
            Toast.makeText(getContext(), "No Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Navigates along the action from this screen to the search feed and passes the bundle on
     * unchanged, with no navigation options or extras. When offline it shows a toast and stays on
     * this screen.
     */
    public final void navigateToSearchFeed(Bundle bundle) {
        if (CommonUtils.isNetworkConnected(requireContext())) {
            NavHostFragment.findNavController(this).navigate(com.elbevo.animepedia.R.id.action_searchDetailFragmentKt_to_searchFeedFragmentKt, bundle, null, null);
        } else {
            Toast.makeText(requireContext(), "No Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any previous media item is replaced. prepare plus setPlayWhenReady(true) starts playback as
     * soon as enough audio is buffered. The player must already exist, so this is only reached
     * when the sound list was shown.
     */
    public final void playSound(Uri uri, Sound sound) {
        MediaItem mediaItem = MediaItem.fromUri(uri);
        ExoPlayer currentPlayer = this.player;
        Intrinsics.checkNotNull(currentPlayer);
        currentPlayer.setMediaItem(mediaItem);
        currentPlayer.prepare();
        currentPlayer.setPlayWhenReady(true);
        String soundId = sound.getSoundId();
        // One child per sound id under "sounds". The same id names the cache file in isSelectable.
        DatabaseReference soundReference = this.soundsReference.child(soundId);
        // The map from getSoundHashMapWithIncrement is passed whole to updateChildren. Each of its
        // keys is written under this sound's node, and other children there stay untouched. The
        // completion listener ignores the result, so a failed write is not reported.
        HashMap<String, Object> soundHashMapWithIncrement = sound.getSoundHashMapWithIncrement(0, 0, 0, 0, 1);
        Intrinsics.checkNotNull(soundHashMapWithIncrement);
        soundReference.updateChildren(soundHashMapWithIncrement).addOnCompleteListener(task -> {
        });
    }
}
