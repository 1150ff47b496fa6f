/*
 * Both properties return the same default-configured Gson, which is created once when the object
 * is first used.
 */
package network

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** The Gson instances the SDK shares for its payloads and cached objects. */
object GsonProvider {
    @JvmStatic
    val gson: Gson = GsonBuilder().create()

    @JvmStatic
    val defaultGson: Gson get() = gson
}
