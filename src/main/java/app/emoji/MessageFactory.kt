/*
 * Turns chat payloads into message objects. Three entry points lead into the string-keyed
 * createMessage: a received command is unwrapped and marked succeeded, a JSON object gets its
 * channel url and channel type written in before its "type" field is read, and a bare JSON object
 * must carry its own channel url. Each four-letter code picks a user, file or admin message, and
 * an unknown code is logged and gives null.
 */
package app.emoji

import app.chat.ClientContext
import app.chat.handlers.ChannelManager
import app.command.Command
import app.command.ReceiveSBCommand
import app.log.Logger2
import app.util.getAsOrNull
import app.message.sender.MessageKind
import channel.ChannelType
import com.sendbird.android.message.SendingStatus
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

object MessageFactory {
    fun createMessage(context: ClientContext, channelManager: ChannelManager, messageType: String, payload: JsonObject): BaseMessage? {
        // MEDI and MESG give user messages, FEDI and FILE give file messages, and AEDI, ADMM and
        // BRDM give admin messages; for example "BRDM" builds an AdminMessage.
        val type: MessageKind? = when (messageType) {
            "AEDI" -> MessageKind.ADMIN_MESSAGE
            "ADMM" -> MessageKind.ADMIN_MESSAGE
            "BRDM" -> MessageKind.ADMIN_MESSAGE
            "FEDI" -> MessageKind.FILE_MESSAGE
            "FILE" -> MessageKind.FILE_MESSAGE
            "MEDI" -> MessageKind.USER_MESSAGE
            "MESG" -> MessageKind.USER_MESSAGE
            else -> null
        }
        if (type == null) {
            Logger2.dev("Discard a command: $messageType")
            return null
        }

        // This when has no else branch, so it must cover every MessageKind, and a new kind needs a
        // branch here.
        return when (type) {
            MessageKind.USER_MESSAGE -> UserMessage(context, channelManager, payload)
            MessageKind.FILE_MESSAGE -> FileMessage(context, channelManager, payload)
            MessageKind.ADMIN_MESSAGE -> AdminMessage(context, channelManager, payload)
        }
    }

    fun createMessageFromCommand(context: ClientContext, channelManager: ChannelManager, command: Command?): BaseMessage? {
        return if (command is ReceiveSBCommand) {
            val receiveSBCommand = command
            // The command type's name is used as the code, so only names in the table above build
            // a message, and the status is set only when one is built.
            createMessage(context, channelManager, receiveSBCommand.commandType.name, receiveSBCommand.json).also { message ->
                message?.updateSendingStatus(SendingStatus.SUCCEEDED)
            }
        } else {
            null
        }
    }

    /**
     * Creates a message.
     */
    @JvmStatic
    fun createMessageFromJson(context: ClientContext, channelManager: ChannelManager, obj: JsonObject, channelUrl: String, channelType: ChannelType?): BaseMessage? {
        // These writes change the caller's object and replace any existing values; a null
        // channelType is stored as the group value.
        obj.addProperty("channel_url", channelUrl)
        obj.addProperty("channel_type", channelType?.value ?: ChannelType.GROUP.value)
        val messageType: String? = if (obj.has("type")) {
            try {
                // Only a primitive that reads as a string gives a type; an object or array fails
                // the String cast, and the outer catch turns that into null.
                when (obj.get("type")) {
                    is JsonPrimitive -> {
                        val element = obj.get("type")
                        // A primitive that cannot be read as a string yields null
                        try {
                            element.asString as String
                        } catch (e: Exception) {
                            if (element !is JsonNull) {
                                Logger2.dev("Json parse expected : " + String::class.java.simpleName + ", actual: " + element)
                            }
                            null
                        }
                    }
                    is JsonObject -> {
                        obj.get("type") as String
                    }
                    is JsonArray -> {
                        obj.get("type") as String
                    }
                    else -> null
                }
            } catch (e: Exception) {
                Logger2.debugThrowable(e)
                null
            }
        } else {
            null
        }
        // A missing, unreadable or non-string type field all end here.
        if (messageType == null) {
            Logger2.dev("createMessage() with unknown message type : $obj")
            return null
        }
        return createMessage(context, channelManager, messageType, obj)
    }

    /** A message from JSON that names its own channel; without a channel url there is none. */
    fun createMessage(context: ClientContext, channelManager: ChannelManager, obj: JsonObject): BaseMessage? {
        val channelUrl = obj.getAsOrNull<String>("channel_url") ?: return null
        // If fromValue gives null, createMessageFromJson stores the group type.
        return createMessageFromJson(context, channelManager, obj, channelUrl, ChannelType.fromValue(obj.getAsOrNull<String>("channel_type")))
    }
}
