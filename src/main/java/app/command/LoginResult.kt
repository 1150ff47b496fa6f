/*
 * Turns a LOGI payload into either a Success, whose fields are read from the command's JSON as it
 * is built, or a Failure carrying a SendbirdException. The companion parse checks the error flag
 * first, then requires user_id, and only then builds Success, so errors while reading Success
 * fields also end as Failure.
 */
package app.command

import app.util.booleanOrNull

import app.util.intOrNull

import app.util.longOrNull

import app.util.stringOrNull

import app.chat.ClientContext
import app.init.AppInfo
import app.log.LogCategory
import app.log.Logger2
import protocol.CommandType
import channel.member.User
import com.sendbird.android.exception.SendbirdException
import com.google.gson.JsonParser
import connection.ConnectionConfig
import com.google.gson.JsonObject

sealed class LoginResult(context: ClientContext, payload: String) : ReceiveSBCommand(CommandType.LOGI, payload) {
    class Success(context: ClientContext, payload: String) : LoginResult(context, payload) {
        val user = User(context, json)

        // The connection key.
        val key = json.stringOrNull("key")

        // The encrypted connection key.
        val ekey = json.stringOrNull("ekey")

        val newKey = json.stringOrNull("new_key")

        // The connection configuration
        val connectionConfig = ConnectionConfig().also { config -> config.parse(json) }

        // App information parsed from the response
        val appInfo = AppInfo(json)

        /**
         * A missing timestamp becomes 0L, so callers never see null here.
         */
        val deviceTokenLastDeletedAt = json.longOrNull("device_token_last_deleted_at") ?: 0L
    }

    class Failure(context: ClientContext, val exception: SendbirdException, payload: String) : LoginResult(context, payload)

    companion object {
        @JvmStatic
        fun parse(context: ClientContext, payload: String): LoginResult {
            // A payload that does not parse as a JSON object falls back to an empty object. For
            // example, "abc" then has no error flag and no user_id, so parse returns the missing
            // user_id Failure.
            val json = try {
                JsonParser.parseString(payload).asJsonObject
            } catch (e: Exception) {
                JsonObject()
            }
            Logger2.e(LogCategory.CONNECTION, "LOGI RECEIVED: ")
            // Error occured while connecting
            if (json.booleanOrNull("error") == true) {
                val errorMessage = json.stringOrNull("message") ?: ""
                val errorCode = json.intOrNull("code") ?: 0
                return Failure(context, SendbirdException(errorMessage, errorCode), payload)
            }
            // the response should have user data
            if (!json.has("user_id")) {
                Logger2.e(LogCategory.CONNECTION, "No user_id in the LOGI response")
                return Failure(context, SendbirdException("No user_id in the LOGI response"), payload)
            }

            // If User, ConnectionConfig.parse or AppInfo throws while Success sets its fields,
            // that exception is wrapped as the Failure's cause.
            return try {
                Success(context, payload)
            } catch (e: Exception) {
                Failure(context, SendbirdException(e), payload)
            }
        }
    }


}
