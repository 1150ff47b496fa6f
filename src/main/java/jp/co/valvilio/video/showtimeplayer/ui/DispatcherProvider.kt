/*
 * A one-property contract that names the CoroutineDispatcher callers should run work on.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    val dispatcher: CoroutineDispatcher
}
