/*
 * Handles the server reply to an open-channel request. On success it evicts the channel from the
 * OpenChannel cache, copies participant_count from the reply JSON into the channel and reports a
 * null error. On failure it reports the API error, and both paths go through Dispatcher.
 */
package channel

import app.command.ReceiveSBCommand
import app.dispatch.Dispatcher
import app.dispatch.SendResult
import app.handler.ErrorHandler
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.log.Logger2
import net.garrobex.ResultCallback

class CredentialEncryptionTask(val channel: OpenChannel, val handler: ErrorHandler) :
        ResultCallback<ReceiveSBCommand> {

    override fun onResult(response: SendResult<ReceiveSBCommand>) {
        when (response) {
            is SendResult.Success -> {
                OpenChannel.evictFromCache(channel.url)

                // count stays null when the field is missing or unreadable, so participantCount is
                // only overwritten by a parsed value; a reply of {"participant_count": 5} sets it
                // to 5.
                var count: Int? = null
                val json = (response.value as ReceiveSBCommand).json
                if (json.has("participant_count")) {
                    try {
                        val participant = json["participant_count"]

                        when (participant) {
                            is JsonPrimitive -> {
                                count = try {
                                    json["participant_count"].asInt
                                } catch (e: Exception) {
                                    if (json["participant_count"] !is JsonNull) {
                                        Logger2.debug("Json parse expected : ${Int::class.javaObjectType.simpleName}, actual: ${json["participant_count"]}")
                                    }
                                    null
                                }
                            }
                            is JsonObject -> {
                                count = json["participant_count"] as Int
                            }
                            is JsonArray -> {
                                count = json["participant_count"] as Int
                            }
                        }
                    } catch (e: Exception) {
                        Logger2.error(e)
                    }
                }
                if (count != null) {
                    channel.participantCount = count
                }
                // The count is set before this dispatch, so the handler sees the updated value.
                Dispatcher.dispatch(handler, NullResultNotifier)

            }
            is SendResult.Failure -> {
                Dispatcher.dispatch(handler, ApiErrorNotifier(response as SendResult<ReceiveSBCommand>))

            }
        }
    }

}
