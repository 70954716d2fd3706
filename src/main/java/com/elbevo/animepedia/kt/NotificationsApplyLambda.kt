/*
 * Converts each Firebase DataSnapshot into a Noti and sets it on MainViewModel's notification
 * LiveData, and setValue needs the main thread.
 */
package com.elbevo.animepedia.kt

import com.google.firebase.database.DataSnapshot
import com.elbevo.animepedia.java.model.Noti
import kotlin.jvm.internal.Lambda

internal class NotificationsApplyLambda(private val viewModel: MainViewModel) : Lambda<Unit>(1), (DataSnapshot) -> Unit {
    override fun invoke(next: DataSnapshot) {
        viewModel.getNotification().setValue(next.getValue(Noti::class.java))
        next.toString()
    }
}
