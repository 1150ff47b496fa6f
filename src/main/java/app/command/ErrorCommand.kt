/*
 * Parses an error payload into a numeric code and a SendbirdException, reported as a failed
 * response result.
 */
package app.command

import app.util.getJsonValue

import com.sendbird.android.exception.SendbirdException
import protocol.CommandType

class ErrorCommand(payload: String) : ReceiveSBCommand(CommandType.EROR, payload), ResponseCommand {
  val code: Int
  val exception: SendbirdException

  // The server's refusal of the request whose req_id it carries.
  override val result get() = app.dispatch.SendResult.Failure(exception, false)

  init {
    // A missing payload or code field gives code 0, and the exception carries this same code.
    code = json?.getJsonValue<Int>("code") ?: 0
    exception = SendbirdException(
      json?.getJsonValue<String>("message") ?: "",
      code
    )
  }
}
