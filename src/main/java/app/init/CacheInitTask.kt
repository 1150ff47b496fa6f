/*
 * Runs one of two startup jobs, chosen by which constructor built it. Kind 0 dispatches a
 * HandlerNotifier through Dispatcher, so the callback's onStart runs. Kind 1 opens a private
 * SharedPreferences file from the application context, stores it in PreferenceStore.preferences
 * and returns true.
 */
package app.init

import android.content.Context
import app.dispatch.Dispatcher
import app.handler.TaskCallback
import channel.cache.PreferenceStore
import java.util.concurrent.Callable

class CacheInitTask : Callable<Any> {
    /**
     * 0 for the callback constructor and 1 for the Context one; call() casts target back according
     * to it.
     */
    private val kind: Int
    private val target: Any

    constructor(handler: TaskCallback) {
        kind = 0
        target = handler
    }

    constructor(context: Context) {
        kind = 1
        target = context
    }

    override fun call(): Any {
        when (kind) {
            0 -> {
                val handler = target as TaskCallback
                Dispatcher.dispatch(target as TaskCallback, HandlerNotifier(handler))
                return Unit
            }

            else -> {
                val context = target as Context
                PreferenceStore.preferences = context.applicationContext.getSharedPreferences(
                    "com.sendbird.sdk.messaging.local_cache_preference",
                    Context.MODE_PRIVATE
                )
                return true
            }
        }
    }
}
