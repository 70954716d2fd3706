package com.elbevo.animepedia.kt.ui.sound

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elbevo.animepedia.kt.model.Anime
import com.elbevo.animepedia.kt.model.Sound
import com.google.firebase.firestore.FirebaseFirestore
import kotlin.jvm.internal.Ref

/**
 * The sounds tab's data: the sounds list (the JSON text of SoundsJson/1's "soundsList", which
 * SoundListCallback parses and sorts), the anime row built from it, and the sounds that pass the
 * row or search text chosen.
 */
class SoundViewModel : ViewModel() {
    @JvmField
    var sounds: List<Sound> = emptyList()
    val soundListLiveData = MutableLiveData<List<Sound>>()
    val filteredSoundsLiveData = MutableLiveData<List<Anime>>()
    val errorLiveData = MutableLiveData(false)

    fun fetchSounds() {
        errorLiveData.value = false
        FirebaseFirestore.getInstance().collection("SoundsJson").document("1").get()
            .addOnSuccessListener(SoundListCallback(Ref.ObjectRef(), this))
            .addOnFailureListener { errorLiveData.value = true }
    }

    /** The anime row: All Sounds, Newly Added, then each anime that has sounds, by name. */
    fun refreshFilters() {
        val names = listOf("All Sounds", "Newly Added") + sounds.mapNotNull { it.animeName }.distinct().sorted()
        filteredSoundsLiveData.value = names.map { Anime(animeName = it, animeId = it) }
    }

    /**
     * Newly added gives the sounds marked new (indicator 1); otherwise the sounds whose name,
     * character or anime contains the text, ignoring case (all of them for an empty text).
     */
    fun filterSounds(category: String, newlyAdded: Boolean) {
        soundListLiveData.value = if (newlyAdded) {
            sounds.filter { it.indicator == 1 }
        } else {
            sounds.filter { sound ->
                category.isEmpty() || listOf(sound.soundName, sound.charName, sound.animeName)
                    .any { it?.contains(category, ignoreCase = true) == true }
            }
        }
    }

    /** The retry button: loads the list again. */
    fun onActionClick() = fetchSounds()

    init {
        fetchSounds()
    }
}
