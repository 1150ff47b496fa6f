package app.command

import com.google.gson.JsonParser
import com.google.gson.JsonObject
import app.util.getAsOrNull
import app.util.getStringOrNull
import app.log.Logger2
import network.GsonProvider
import app.command.Command
import protocol.CommandType

abstract class ReceiveSBCommand(
        val commandType: CommandType,
        var payload: String,
        val fromFallbackApi: Boolean = false
): Command {
    val json: JsonObject = try {
        JsonParser.parseString(payload).asJsonObject
    }
    catch (e: Exception) {
        JsonObject()
    }

    var requestId: String? = json.getStringOrNull("req_id")
    val requestIdInPayload: String
        get() = json.getAsOrNull<String>("request_id") ?: ""
    var unreadCountCommand: ReceiveUnreadCountCommand? =
        if (json.has("unread_cnt")) ReceiveUnreadCountCommand(json) else null

    open val isNotifiable: Boolean
        get() = when (commandType) {
            CommandType.MESG, CommandType.FILE, CommandType.ADMM,
            CommandType.BRDM, CommandType.MEDI,
            CommandType.AEDI, CommandType.FEDI,
            CommandType.MRCT, CommandType.READ,
            CommandType.DLVR, CommandType.SYEV,
            CommandType.DELM, CommandType.MTHD,
            CommandType.PEDI, CommandType.VOTE -> true
            CommandType.ENTR, CommandType.EXIT,
            CommandType.EROR, CommandType.TPST,
            CommandType.TPEN, CommandType.PING,
            CommandType.PONG, CommandType.UNRD,
            CommandType.LOGI, CommandType.MACK,
            CommandType.MCNT, CommandType.USEV, CommandType.EXPR -> false
        }

    // Copies request_id into req_id when an ack is required and no req_id was sent.
    fun fillRequestId() {
        Logger2.log("command: [$commandType], ackRequired: ${commandType.isAckRequired}, req_id: $requestId, request_id: $requestIdInPayload")
        if (requestId.isNullOrEmpty() && commandType.isAckRequired && requestIdInPayload.isNotEmpty()) {
            json.addProperty("req_id", requestIdInPayload)
            payload = GsonProvider.gson.toJson(json)
            requestId = requestIdInPayload
        }
    }

    override fun toString(): String {
        return "ReceiveSBCommand(commandType=$commandType, payload='$payload', fromFallbackApi=$fromFallbackApi, requestId=$requestId, requestIdInPayload='$requestIdInPayload', unreadCountCommand=$unreadCountCommand)"
    }
}
