/*
 * Loads three catalogs (animes, characters and sounds), each held as a JSON string field in a
 * Firestore document, and publishes sorted and filtered views of them through LiveData.
 * Construction starts all three reads at once. They finish independently and in any order, so
 * observers may see one list before the others. Each success listener parses with Gson inside a
 * try. A thrown exception or a failed read sets the shared error flag, which fetchLists resets
 * before reading again.
 */
package com.elbevo.animepedia.kt.ui.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.common.reflect.TypeToken
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.elbevo.animepedia.kt.model.Anime
import com.elbevo.animepedia.kt.model.Character
import com.elbevo.animepedia.kt.model.Sound

class SearchViewModel : ViewModel() {
    val soundListLiveData = MutableLiveData<List<Sound>>()
    val characterListLiveData = MutableLiveData<List<Character>>()
    /** The characters under the name the search feed reads them by. */
    val searchList get() = characterListLiveData
    val animeListLiveData = MutableLiveData<List<Anime>>()
    val newlyAddedLiveData = MutableLiveData<List<Anime>>()
    val downloadableSoundsLiveData = MutableLiveData<List<Anime>>()
    val downloadableAnimesLiveData = MutableLiveData<List<Anime>>()
    /**
     * Starts false. True means at least one of the three reads or parses failed since the last
     * fetchLists call.
     */
    val errorLiveData = MutableLiveData(false)
    /** The error flag under the name the search screen reads it by. */
    val isLoading get() = errorLiveData
    val sortedAnimeLiveData = MutableLiveData<List<Sound>>()
    var searchResults: List<Sound>? = null
    val animeMap = HashMap<String, Character>()
    val charMap = HashMap<String, ArrayList<Character>>()
    private val firestore = FirebaseFirestore.getInstance()
    var animeList: List<Anime> = emptyList()

    /**
     * Derives three views from animeList, which fetchLists has already sorted by name. Newly added
     * keeps entries with a positive size and indicator 1, then reverses them, so names run in
     * descending order. Downloadable animes keep positive sizes, largest first, so sizes 5, 0 and
     * 12 give 12 then 5. Downloadable sounds keep a positive soundSize in name order.
     */
    fun updateLiveData() {
        newlyAddedLiveData.value = animeList.filter { it.size > 0 && it.indicator == 1 }.reversed()
        downloadableAnimesLiveData.value = animeList.filter {
            it.size > 0
        }.sortedByDescending {
            it.size
        }
        downloadableSoundsLiveData.value = animeList.filter { it.soundSize > 0 }
    }

    fun fetchLists() {
        // Cleared before the reads start, so a retry shows no error until one of the new reads
        // fails again.
        errorLiveData.value = false
        var animeData: String? = null
        val animeListRef = firestore.collection("AnimesJson").document("1")
        animeListRef.get()
            .addOnSuccessListener {
                try {
                    // The "animesList" field must hold JSON text. toString() passes a String through
                    // unchanged. The !! throws when the document has no data.
                    animeData = it.data!!["animesList"].toString()
                    val gson = Gson()
                    val listType = object : TypeToken<ArrayList<Anime>>() {}.type
                    animeList = gson.fromJson(animeData, listType)
                    animeList = animeList.sortedBy { it.animeName }
                    updateLiveData()
                } catch (e: Exception) {
                    // A missing document or field, or malformed JSON, counts as a failed load.
                    errorLiveData.value = true
                }
            }.addOnFailureListener {
                // postValue can be called from any thread, but the update is delivered later on
                // the main thread rather than at once as with value.
                errorLiveData.postValue(true)
            }
        var charData: String? = null
        val charListRef = firestore.collection("CharactersJson").document("1")
        charListRef.get()
            .addOnSuccessListener {
                try {
                    charData = it.data!!["charactersList"].toString()
                    val gson = Gson()
                    val listType = object : TypeToken<ArrayList<Character>>() {}.type
                    val characters: List<Character> = gson.fromJson(charData, listType)
                    // Only the published list is name-sorted. The map below is filled from the
                    // parsed list in its document order.
                    val charList = characters.sortedBy { char -> char.charName }
                    characterListLiveData.value = charList
                    // Each anime's characters that have quotes, by anime id (every anime seen gets a list).
                    for (character in characters) {
                        val animeChars = charMap.getOrPut(character.animeId) { ArrayList() }
                        if ("YES" == character.quoteExists) animeChars.add(character)
                    }
                } catch (e: Exception) {
                    errorLiveData.value = true
                }
            }.addOnFailureListener {
                errorLiveData.postValue(true)
            }

        var soundData: String? = null
        val soundListRef = firestore.collection("SoundsJson").document("1")
        soundListRef.get()
            .addOnSuccessListener {
                try {
                    soundData = it.data!!["soundsList"].toString()
                    val gson = Gson()
                    val listType = object : TypeToken<ArrayList<Sound>>() {}.type
                    val sounds: List<Sound> = gson.fromJson(soundData, listType)
                    val soundList = sounds.sortedBy { sound -> sound.animeName }
                    soundListLiveData.value = soundList
                    // By anime, the most set as ringtone, alarm or notification first.
                    sortedAnimeLiveData.value = sounds.sortedWith(compareBy<Sound> { it.animeName }
                        .thenByDescending { it.alarmsCount + it.ringsCount + it.notisCount })
                } catch (e: Exception) {
                    errorLiveData.value = true
                }
            }.addOnFailureListener {
                errorLiveData.postValue(true)
            }
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Kotlin runs initializers in declaration order, so this block runs after every property above
     * it and firestore and each LiveData already exist when fetchLists starts. Moving it above
     * them would leave them uninitialized.
     */
    init {
        fetchLists()
    }
}
