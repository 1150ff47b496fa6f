/*
 * Rate-limits actions per string tag using synchronized collections and coroutines launched in a
 * caller-given scope, by default the application scope. debounce and throttle share debounceMap:
 * when no action is stored for a tag the call runs at once and its action is kept; a call made
 * while one is stored schedules a delayed run of the latest action. requestOnce keeps a separate
 * tag set and drops calls while a tag's timeout is pending. The enum-tag overloads forward to the
 * string versions using the constant name.
 */
package jp.co.valvilio.video.showtimeplayer.util

import java.util.Collections
import java.util.HashMap
import java.util.HashSet

import jp.co.valvilio.video.showtimeplayer.RTVApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object EventThrottleUtils {
    /**
     * Tags blocked by requestOnce until their timer removes them.
     */
    private val events: MutableSet<String> = Collections.synchronizedSet(HashSet())
    /**
     * Latest action per tag; a stored entry means the next call for that tag is delayed rather
     * than run at once.
     */
    private val debounceMap: MutableMap<String, (() -> Unit)?> =
        Collections.synchronizedMap(HashMap())

    /**
     * Pending delayed job per tag, cancelled when a newer call replaces it.
     */
    private val debounceJobMap: MutableMap<String, Job?> =
        Collections.synchronizedMap(HashMap())

    fun clearAll() {
        // Jobs are not cancelled here; a pending job later finds no action to invoke. The
        // requestOnce set is left as it is.
        debounceMap.clear()
        debounceJobMap.clear()
    }

    /**
     * Runs the action at once when nothing is stored for the tag; otherwise replaces the
     * pending job with one that runs the latest action after [mills] milliseconds.
     */
    @Synchronized
    fun debounce(
        tag: String,
        mills: Long,
        coroutineScope: CoroutineScope,
        action: () -> Unit,
    ): Boolean {
        // Locks the same monitor that synchronizedMap uses, so the check, scheduling and store
        // happen as one step relative to other access to the map, including from the launched
        // coroutine.
        synchronized(debounceMap) {
            if (debounceMap[tag] == null) {
                action()
            } else {
                debounceJobMap[tag]?.cancel(null)
                debounceJobMap[tag] = coroutineScope.launch {
                    delay(mills)
                    // Reads the map when the delay ends, so it runs whatever action was stored
                    // last: with three quick calls, the first runs at once, the third runs mills
                    // after the third call, and the second is dropped.
                    debounceMap[tag]?.invoke()
                    debounceMap.remove(tag)
                    debounceJobMap.remove(tag)
                }
            }
            // Stored after both branches, so the job launched just above invokes this action. The
            // immediate branch launches no job, so its entry stays until a later call for the tag
            // or clearAll.
            debounceMap[tag] = action
        }
        return true
    }

    @Synchronized
    fun throttle(
        tag: EventThrottleTag,
        delayMillis: Long = 350L,
        coroutineScope: CoroutineScope = RTVApplication.applicationScope,
        action: () -> Unit,
    ): Boolean {
        // A throttle call is a debounce keyed by the enum name, defaulting to 350 ms.
        return debounce(tag.toString(), delayMillis, coroutineScope, action)
    }

    /**
     * Runs the action unless the tag was already used within the last [mills] milliseconds.
     */
    @Synchronized
    fun requestOnce(
        tag: String,
        mills: Long,
        coroutineScope: CoroutineScope,
        action: () -> Unit,
    ): Boolean {
        synchronized(events) {
            // With mills of 300, a call at 100 ms after a call at 0 ms returns false, while one at
            // 400 ms runs.
            if (events.contains(tag)) return false
            events.add(tag)
            // The action runs synchronously while the set's lock is held, before the release timer
            // is launched.
            action()
            coroutineScope.launch {
                delay(mills)
                events.remove(tag)
            }
        }
        return true
    }

    fun debounce(
        tag: EventThrottleTag,
        debounceTime: Long = 300L,
        coroutineScope: CoroutineScope = RTVApplication.applicationScope,
        action: () -> Unit,
    ): Boolean = debounce(tag.toString(), debounceTime, coroutineScope, action)

    fun requestOnce(
        tag: EventThrottleTag,
        mills: Long = 300L,
        coroutineScope: CoroutineScope = RTVApplication.applicationScope,
        action: () -> Unit,
    ): Boolean = requestOnce(tag.toString(), mills, coroutineScope, action)

    /**
     * Defaults to the GLOBAL tag, so every caller that uses the default shares one blocking
     * window.
     */
    @Synchronized
    fun requestOnceByTag(
        tag: EventThrottleTag = EventThrottleTag.GLOBAL,
        delayMillis: Long = 300L,
        coroutineScope: CoroutineScope = RTVApplication.applicationScope,
        action: () -> Unit
    ): Boolean {
        return requestOnce(tag.toString(), delayMillis, coroutineScope, action)
    }
}
