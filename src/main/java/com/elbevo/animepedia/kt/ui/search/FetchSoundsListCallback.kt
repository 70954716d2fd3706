/*
 * Parses a snapshot's soundsList field into Sound objects, sorts them and publishes the sorted
 * list on sortedAnimeLiveData, which the search fragment copies into its soundList; any exception
 * sets isLoading to true.
 */
package com.elbevo.animepedia.kt.ui.search

import app.search.adapter.SoundComparator
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import com.google.firebase.firestore.DocumentSnapshot
import sorting.AnimeSortComparator

class FetchSoundsListCallback(private val viewModel: SearchViewModel,
                       private val ref: Ref.ObjectRef<String>): (DocumentSnapshot) -> Unit {
    override fun invoke(result: DocumentSnapshot): Unit {
        try {

            ref.element = result.get("soundsList").toString()

            val type: Type = SoundListType().type
            viewModel.searchResults = Gson().fromJson(ref.element, type)
            // Sorting replaces the parsed list; the safe call skips it when searchResults is null.
            viewModel.searchResults =
                viewModel.searchResults
                    ?.sortedWith(SoundComparator(AnimeSortComparator(), 0))

            viewModel.sortedAnimeLiveData.value = viewModel.searchResults
        }catch (e: Exception){
            viewModel.isLoading.value = true
        }
    }

}
