/*
 * Supplies Dispatchers.Default through DispatcherProvider, reading it again on each access of the
 * getter.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DefaultDispatcherProvider : DispatcherProvider {
    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.Default
}
