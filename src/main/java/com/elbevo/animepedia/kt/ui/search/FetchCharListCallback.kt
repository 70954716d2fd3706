/*
 * Parses a snapshot's charactersList field into Characters, publishes them on
 * characterListLiveData and indexes them into the view model's animeMap and charMap; any exception
 * sets isLoading to true.
 */
package com.elbevo.animepedia.kt.ui.search

import com.google.gson.Gson
import com.elbevo.animepedia.kt.model.Character
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import com.google.firebase.firestore.DocumentSnapshot

class FetchCharListCallback(
    private val viewModel: SearchViewModel,
    private val ref: Ref.ObjectRef<String>
) : (DocumentSnapshot) -> Unit {
    override fun invoke(result: DocumentSnapshot) {
        try {

            ref.element = result.get("charactersList").toString()
            val type: Type = CharListType().type
            viewModel.characterListLiveData.value = Gson().fromJson(ref.element, type)
            val resultList: List<Character> = Gson().fromJson(ref.element, type)
            for (character in resultList) {
                // Key joins animeId and charName, e.g. 5 and Eren give "5_Eren"; a repeated key
                // overwrites the earlier character.
                viewModel.animeMap[character.animeId + "_" + character.charName] = character

                // Initialize charMap
                if (!viewModel.charMap.containsKey(character.animeId)) {
                    // Every animeId seen gets a list, even an empty one, but only characters whose
                    // quoteExists equals "YES" are added; e.g. "NO" then "YES" for anime 5 leaves
                    // just the second.
                    viewModel.charMap[character.animeId] = ArrayList()
                    if ("YES" == character.quoteExists) {
                        viewModel.charMap[character.animeId]!!.add(character)
                    }
                } else {
                    if ("YES" == character.quoteExists) {
                        viewModel.charMap[character.animeId]!!
                            .add(character)
                    }
                }
            }
        } catch (e: Exception){
            viewModel.isLoading.value = true

        }
    }
}
