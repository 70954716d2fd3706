package com.elbevo.animepedia.kt.ui.search

import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import pb.f_2

class FetchAnimeListCallback(private val viewModel: SearchViewModel,
                             private val ref: Ref.ObjectRef<String>) : (f_2) -> Unit {
    override fun invoke(result: f_2): Unit {
        try {
            // The same JSON text is parsed twice, so each target receives its own list instance.
            ref.element = result.c("animesList").toString()

            val type: Type = AnimeListType().type
            viewModel.soundListLiveData.value =
                Gson().fromJson(ref.element, type)
            viewModel.animeList = Gson().fromJson(ref.element, type)

            viewModel.updateLists()
        }catch (e: Exception){
            // A missing field or malformed JSON sets isLoading to true, which the fragment shows
            // as the retry state.
            viewModel.isLoading.value = true
        }
    }
}
