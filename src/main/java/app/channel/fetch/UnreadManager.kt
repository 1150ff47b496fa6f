/*
 * Holds per-client user state. The live current user comes from the client context, and a user
 * saved under KEY_CURRENT_USER can be rebuilt for offline starts. Push tokens are checked against
 * their own private preferences file. As a command handler it does nothing except complete each
 * command.
 */
package app.channel.fetch

import android.content.Context
import android.content.SharedPreferences
import app.chat.ClientContext
import app.command.Command
import channel.cache.PreferenceStore
import channel.member.User
import com.google.gson.JsonParser
import events.dispatch.CommandHandler
import events.dispatch.EventDispatcher
import network.Broadcaster

/**
 * Keeps the connected user of the SDK context: the copy cached in preferences for offline starts,
 * the push token cache, and the listeners of user events.
 */
class UnreadManager(
    applicationContext: Context,
    val config: ClientContext,
    private val eventDispatcher: EventDispatcher,
) : CommandHandler {
    /**
     * destroy() closes this broadcaster.
     */
    val broadcaster: Broadcaster<Any> = Broadcaster(true)
    val pushHelper = PushTokenHelper(applicationContext)

    /**
     * This is read live from the context, so it follows every login and logout.
     */
    fun getCurrentUser(): User? = config.connectedUser

    /** The user saved at the last login, or null when none was saved or it can't be read. */
    fun loadUserFromCache(): User? {
        val json = PreferenceStore.getStringOrNull("KEY_CURRENT_USER") ?: return null
        // Any failure returns null, so a corrupt saved entry only means that no cached user is
        // available. That covers bad JSON, a non-object root, or the User constructor throwing.
        return try {
            User(config, JsonParser.parseString(json).asJsonObject)
        } catch (e: Exception) {
            null
        }
    }

    fun destroy() {
        broadcaster.close(true)
    }

    override fun handle(command: Command, callback: () -> Unit) {
        // No command is inspected. The callback runs at once so the dispatch chain continues.
        callback()
    }

    /** The push tokens this device registered; a login whose token isn't among them clears them. */
    class PushTokenHelper(context: Context) {
        val cacheStore = TokenCache(context.getSharedPreferences("com.sendbird.sdk.push", Context.MODE_PRIVATE))

        /**
         * Null or empty never matches. Otherwise the check is true when any stored value equals
         * the token, whatever its key. Example: with {"a":"t1"} stored, verify("t1") is true and
         * verify("t2") is false.
         */
        fun verify(token: String?): Boolean = !token.isNullOrEmpty() && cacheStore.preferences.all.values.contains(token)
    }

    class TokenCache(val preferences: SharedPreferences) {
        fun clear() {
            // Removes every entry. apply() writes to disk asynchronously.
            preferences.edit().clear().apply()
        }
    }
}
