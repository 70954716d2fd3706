/*
 * Type token capturing ArrayList<Character> so Gson can parse generic lists.
 */
package com.elbevo.animepedia.kt.ui.search

import com.google.common.reflect.TypeToken
import com.elbevo.animepedia.kt.model.Character

class CharListType : TypeToken<ArrayList<Character>>() {}
