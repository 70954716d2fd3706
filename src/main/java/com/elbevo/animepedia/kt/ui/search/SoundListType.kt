/*
 * Type token capturing ArrayList<Sound> so Gson can parse generic lists.
 */
package com.elbevo.animepedia.kt.ui.search

import com.google.common.reflect.TypeToken
import com.elbevo.animepedia.kt.model.Sound

class SoundListType : TypeToken<ArrayList<Sound>>() {}
