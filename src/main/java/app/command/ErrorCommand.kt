package app.command

import app.util.getJsonValue

import com.sendbird.android.exception.SendbirdException
import protocol.CommandType

class ErrorCommand(payload: String) : ReceiveSBCommand(CommandType.EROR, payload) {
  val code: Int
  val exception: SendbirdException

  init {
    // A missing body or field gives code 0 and an empty message.
    code = json?.getJsonValue<Int>("code") ?: 0
    exception = SendbirdException(
      json?.getJsonValue<String>("message") ?: "",
      code
    )
  }
}
