/*
 * Handles a Firestore snapshot for SoundViewModel. It parses the soundsList field's JSON with
 * Gson, sorts the sounds by charName then soundName, stores them in the view model's sounds and
 * LiveData, and then calls refreshFilters. Any exception sets the error flag instead.
 */
package com.elbevo.animepedia.kt.ui.sound

import com.google.common.reflect.TypeToken
import com.google.firebase.firestore.DocumentSnapshot
import com.google.gson.Gson
import com.elbevo.animepedia.kt.model.Sound
import kotlin.jvm.internal.Ref

class SoundListCallback(
    private val ref: Ref.ObjectRef<String>,
    private val viewModel: SoundViewModel
) : (DocumentSnapshot) -> Unit {
    override fun invoke(snapshot: DocumentSnapshot) {
        try {
            ref.element = snapshot.get("soundsList").toString()
            val gson = Gson()
            val listType =
                object : TypeToken<ArrayList<Sound>>() {}.type
            val sounds: List<Sound> =
                gson.fromJson(
                    ref.element, listType
                )
            viewModel.sounds = sounds
            // For one character, sounds "Hi" and "Bye" come out Bye then Hi.
            val list = sounds.sortedWith(compareBy<Sound> { it.charName }.thenBy { it.soundName })
            viewModel.sounds = list
            viewModel.soundListLiveData.value = list
            viewModel.refreshFilters()
        } catch (e: Exception) {
            viewModel.errorLiveData.value = true
        }
    }
}
