/*
 * Each instance opens one private preferences file and exposes it for reads and writes.
 */
package app.command2

import android.content.Context
import android.content.SharedPreferences

/** The preferences file the SDK keeps its session data in. */
class SessionPreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("com.sendbird.sdk.session", Context.MODE_PRIVATE)
}
