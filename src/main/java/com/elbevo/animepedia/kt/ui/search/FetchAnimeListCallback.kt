/*
 * Firestore snapshot callback that stores the animesList field's string in the shared ref, parses
 * it into Anime lists on SearchViewModel, then calls updateLiveData; any exception sets isLoading
 * to true.
 */
package com.elbevo.animepedia.kt.ui.search

import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import com.google.firebase.firestore.DocumentSnapshot

class FetchAnimeListCallback(private val viewModel: SearchViewModel,
                             private val ref: Ref.ObjectRef<String>) : (DocumentSnapshot) -> Unit {
    override fun invoke(result: DocumentSnapshot): Unit {
        try {
            ref.element = result.get("animesList").toString()

            val type: Type = AnimeListType().type
            // Parsed twice, so the LiveData and animeList hold separate lists.
            viewModel.animeListLiveData.value =
                Gson().fromJson(ref.element, type)
            viewModel.animeList = Gson().fromJson(ref.element, type)

            viewModel.updateLiveData()
        }catch (e: Exception){
            viewModel.isLoading.value = true
        }
    }
}
