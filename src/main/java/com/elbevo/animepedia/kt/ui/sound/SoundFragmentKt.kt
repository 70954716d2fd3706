/*
 * Shows a horizontal row of animes and a vertical list of sounds backed by SoundViewModel, plays a
 * chosen sound with ExoPlayer, and can share a sound or open options for it. onCreateView wires
 * the binding, adapters, player and observers. onPause stops playback, and onDestroyView releases
 * the player and drops the binding, so the player exists only while the view does. A selected
 * sound plays from a cached mp3 when one exists, otherwise from its URL while a download task
 * runs. Each playback start writes to that sound's Realtime Database node.
 */
package com.elbevo.animepedia.kt.ui.sound

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.CommonUtils
import app.databinding.SoundFragmentBinding
import app.search.adapter.FragmentCallback
import app.sound.DismissListener
import app.sound.DownloadCallback
import app.sound.PlayerStateListener
import app.sound.SoundActionListener
import app.sound.SoundAdapter
import app.sound.SoundAdapter2
import app.sound.SoundClickListener2
import app.sound.SoundDownloadTask
import app.sound.SoundObserver
import app.sound.SoundPlaybackListener
import app.sound.MultiTypeHandler
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.firebase.database.FirebaseDatabase
import com.elbevo.animepedia.R
import com.elbevo.animepedia.kt.model.Anime
import com.elbevo.animepedia.kt.model.Sound
import java.io.File

/**
 * Passed as this to the adapters, click listeners, bottom sheet and download task so they can call
 * back into it. onFileReady and onDismiss do nothing here.
 */
@Suppress("unused")
class SoundFragmentKt : Fragment(), DismissListener,
    SoundActionListener, SoundPlaybackListener,
    DownloadCallback {
    /**
     * Non-null only from onCreateView until onDestroyView, which sets it back to null.
     */
    @JvmField var binding: SoundFragmentBinding? = null
    private var bottomSheet: BottomSheetSound? = null
    lateinit var viewModel: SoundViewModel
    @JvmField val animeAdapter = SoundAdapter2(emptyList<Anime>(), this)
    @JvmField val soundsAdapter = SoundAdapter(emptyList<Sound>(), this, 1)
    private var exoPlayer: ExoPlayer? = null
    /**
     * Children are keyed by soundId. startPlayback writes to one child per playback start.
     */
    private val soundsRef = FirebaseDatabase.getInstance().getReference("sounds")

    /**
     * Maps a category label to filterSounds arguments. "All Sounds" becomes an empty string with
     * false, "Newly Added" passes the label with true, and any other label passes itself with
     * false.
     */
    fun selectCategory(category: String) {
        if (category == "All Sounds") {
            viewModel.filterSounds("", false)
        } else if (category == "Newly Added") {
            viewModel.filterSounds(category, true)
        } else {
            viewModel.filterSounds(category, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses a binding still held from an earlier call. Because onDestroyView clears it, a new
        // view normally inflates afresh.
        val binding = binding ?: SoundFragmentBinding.inflate(inflater, container, false).also {
            this.binding = it
        }
        // Scoped to this fragment, so the same SoundViewModel survives view recreation but not the
        // fragment itself.
        viewModel = ViewModelProvider(this)[SoundViewModel::class.java]
        binding.searchViewSounds.setOnQueryTextListener(FragmentCallback(1, this))
        binding.animeListSoundRv.adapter = animeAdapter
        binding.animeListSoundRv.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.soundsRv.adapter = soundsAdapter
        binding.soundsRv.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.soundsRv.isNestedScrollingEnabled = false
        binding.requestSoundbtn.setOnClickListener(SoundClickListener2(this, 0))
        binding.retryBtn.setOnClickListener(SoundClickListener2(this, 1))
        // A new player is built for each view and is released and nulled in onDestroyView. The
        // other uses dereference it with !!, so they assume the view exists.
        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        binding.soundView.player = exoPlayer
        exoPlayer!!.addListener(PlayerStateListener(this))
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed and binding
        // is null.
        viewModel.filteredSoundsLiveData.observe(viewLifecycleOwner, SoundObserver(this, 0))
        viewModel.soundListLiveData.observe(viewLifecycleOwner, SoundObserver(this, 1))
        // True hides the progress bar, shows a short toast and reveals the retry button. False
        // hides the retry button.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            if (error) {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(
                    requireContext(),
                    "Some error occurred please retry ",
                    Toast.LENGTH_SHORT
                ).show()
                binding.retryBtn.visibility = View.VISIBLE
            } else {
                binding.retryBtn.visibility = View.GONE
            }
        }
        return binding.root
    }

    /**
     * With playWhenReady set, playback begins as soon as enough is buffered. The database write
     * runs right after without waiting for playback, and a failed write goes only to the failure
     * handler.
     */
    private fun startPlayback(uri: Uri, sound: Sound) {
        exoPlayer!!.apply {
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
            playWhenReady = true
        }
        soundsRef.child(sound.soundId)
            .updateChildren(sound.getSoundHashMapWithIncrement(0, 0, 0, 0, 1)!!)
            .addOnFailureListener(MultiTypeHandler(1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        exoPlayer!!.release()
        exoPlayer = null
    }

    override fun onPause() {
        super.onPause()
        // Pauses without releasing, so the media item stays loaded.
        exoPlayer!!.playWhenReady = false
    }

    override fun onFileReady(sound: Sound, file: File?) {
    }

    /**
     * Shares text through a chooser rather than playing. A sound with charName "A", soundName "Hi"
     * and animeName "B" yields "Listen to A's Hi from B", then a newline and the downloadAppSound
     * string.
     */
    override fun play(sound: Sound) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            android.content.Intent.EXTRA_TEXT, "Listen to " +
                    "${sound.charName}'s ${sound.soundName}" +
                    " from " +
                    "${sound.animeName}" + "\n" +
                    getString(R.string.downloadAppSound)
        )
        requireActivity().startActivity(Intent.createChooser(shareIntent, "Share"))
    }

    override fun showOptions(sound: Sound) {
        // The sheet is not cancelable, so back presses and outside taps do not dismiss it.
        if (CommonUtils.isNetworkConnected(context)) {
            bottomSheet = BottomSheetSound(this, sound, requireActivity(), false)
            bottomSheet?.apply {
                isCancelable = false
            }
            bottomSheet!!.show(parentFragmentManager, "btm")
        } else {
            Toast.makeText(context, "No Internet", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDismiss() {
    }

    /**
     * Returns false only while the player is still loading. Otherwise it returns true, even when
     * offline, after showing a toast instead of playing.
     */
    override fun isSelectable(sound: Sound): Boolean {
        exoPlayer?.let {
            if (it.isLoading) {
                Toast.makeText(context, "A sound is already loading", Toast.LENGTH_SHORT)
                    .show()
                return false
            }
        }
        if (CommonUtils.isNetworkConnected(context)) {
            try {
                // Both branches give <externalCacheDir>/<soundId>.mp3, for example "s1.mp3".
                // On Q and later a null cache dir throws, and the catch then streams from
                // soundUrl.
                val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    File(
                        requireActivity().externalCacheDir!!.absolutePath,
                        sound.soundId + ".mp3"
                    )
                } else {
                    File(requireActivity().externalCacheDir, sound.soundId + ".mp3")
                }
                if (file.exists()) {
                    val uri = Uri.fromFile(file)
                    startPlayback(uri, sound)
                } else {
                    // Starts the download and streams the URL at once, without waiting for the
                    // task.
                    val task = SoundDownloadTask(this, sound, activity)
                    task.execute()
                    startPlayback(uri = Uri.parse(sound.soundUrl), sound = sound)
                }
            } catch (e: Exception) {
                e.localizedMessage
                val uri = Uri.parse(sound.soundUrl)
                startPlayback(uri, sound)
            }
        } else {
            Toast.makeText(context, "No Internet", Toast.LENGTH_SHORT).show()
        }
        return true
    }

    @Keep
    fun SoundFragmentKt() {
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
