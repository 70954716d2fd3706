/*
 * Type token capturing ArrayList<Anime> so Gson can parse generic lists.
 */
package com.elbevo.animepedia.kt.ui.search

import com.google.common.reflect.TypeToken
import com.elbevo.animepedia.kt.model.Anime

class AnimeListType : TypeToken<ArrayList<Anime>>() {}
