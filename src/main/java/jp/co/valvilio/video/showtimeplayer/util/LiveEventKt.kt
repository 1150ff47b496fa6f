/*
 * Wraps a LiveData so each value reaches the result's current observers once.
 */
@file:JvmName("LiveEventKt")

package jp.co.valvilio.video.showtimeplayer.util

import androidx.lifecycle.LiveData

fun <T> LiveData<T>.asLiveEvent(): LiveData<T> {
    val liveEvent = LiveEvent<T>()
    liveEvent.addSource(this) { liveEvent.value = it }
    return liveEvent
}
