/*
 * Base of every client-to-server command. Subclasses build a JSON body, and toJson2 stamps it with
 * the request id and serializes it for sending.
 */
package app.command

import app.log.Logger2
import app.dispatch.Dispatcher
import com.google.gson.JsonObject
import network.GsonProvider
import protocol.CommandType
import protocol.SBCommand

abstract class SendSBCommand(val commandType: CommandType, requestId: String? = null) : SBCommand {

  protected abstract fun toJson(): JsonObject

  open fun getCallback(): CommandFactory? = null

  // Only commands that need an ack, and errors, get a generated request id.
  val requestId = requestId ?: if (commandType.isAckRequired() || commandType == CommandType.EROR) Dispatcher.newRequestId() else ""

  fun toJson2(): String {
    val body = toJson()
    // req_id is added after the subclass body is built, so it replaces any req_id the subclass
    // set. For commands without an ack it may be empty.
    body.addProperty("req_id", requestId)

    Logger2.dev("toJson: $body")

    return GsonProvider.gson.toJson(body)
  }

  open fun cancelOnSocketDisconnection(): Boolean = false

  val sessionKeyRequired: Boolean

  override fun toString(): String = "SendSBCommand(commandType=$commandType," +
          " body=${toJson()}," +
          " cancelOnSocketDisconnection=${cancelOnSocketDisconnection()}," +
          " isSessionKeyRequired=$sessionKeyRequired," +
          " requestId='$requestId'," +
          " payload='${toJson2()}'" +
          ")"

  init {
    // Only LOGI is sent without a session key; every other command type requires one.
    sessionKeyRequired = when (commandType) {
      CommandType.LOGI -> false
      else -> true
    }
  }
}
