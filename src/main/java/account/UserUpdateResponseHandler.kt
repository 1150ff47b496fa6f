/*
 * Applies the server's answer to a user update to the in-memory current user, saves that user for
 * later starts, and only then reports to the caller. A null current user skips both the update and
 * the save, but the caller still hears of success.
 */
package account

import app.channel.fetch.UnreadManager
import app.dispatch.SendResult
import channel.cache.PreferenceStore
import channel.member.User
import com.google.gson.JsonObject
import net.garrobex.ResultCallback
import sdk.UpdateCallbackWrapper

/**
 * Takes the server's answer to a user update: the updated user replaces the current user's nickname
 * and profile image (saved for offline starts while the context is active), then the caller hears of
 * it; a failure reaches the caller as is.
 */
class UserUpdateResponseHandler(
    private val userManager: UnreadManager,
    private val wrapper: UpdateCallbackWrapper
) : ResultCallback<JsonObject> {
    /**
     * Success and Failure are the only branches, so every answer completes the wrapper exactly
     * once.
     */
    override fun onResult(result: SendResult<JsonObject>) {
        when (result) {
            is SendResult.Success -> {
                val context = userManager.config
                val current = context.currentUser
                // The response is turned into a User on the same context and merged into the
                // existing current-user object instead of replacing it.
                current?.updateProperties(User(context, result.value))
                if (current != null && context.isActive) {
                    // This runs after the merge so the saved JSON holds the new values. It uses
                    // the key that UnreadManager.loadUserFromCache reads back.
                    PreferenceStore.putString("KEY_CURRENT_USER", current.toJson().toString())
                }
                // A null error tells the wrapper that the update succeeded.
                wrapper.onResult(null)
            }
            is SendResult.Failure -> wrapper.onResult(result.e)
        }
    }
}
