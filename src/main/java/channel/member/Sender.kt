package channel.member

import app.util.parseJson

import app.chat.ClientContext
import app.init.SdkInitializer
import channel.Role
import com.google.gson.JsonObject
import network.DeserializerFactory
import network.MessageDeserializer

/**
 * This class defines a sender (user), including the block status and the role.
 */
public open class Sender internal constructor(context: ClientContext, obj: JsonObject) : User(context, obj) {
    /**
     * Referring to whether this sender has been blocked by me.
     */
    public val isBlockedByMe: Boolean = obj.parseJson<Boolean>("is_blocked_by_me") ?: false

    /**
     * The role of this sender.
     */
    public val role: Role = Role.fromValue(obj.parseJson<String>("role") ?: "")

    /** @suppress  */
    public override fun toJson(): JsonObject {
        // Adds to the User JSON the same keys the constructor reads, so fromJson(toJson()) keeps
        // block status and role.
        return super.toJson().asJsonObject.also { obj ->
            obj.addProperty("is_blocked_by_me", this.isBlockedByMe)
            // Writes the role's value string, which Role.fromValue parses on the way back in.
            obj.addProperty("role", this.role.value)
        }
    }

    /** @suppress */
    public override fun toString(): String {
        return super.toString() + ", Sender(isBlockedByMe=$isBlockedByMe, role=$role)"
    }

    private class SenderSerializer : MessageDeserializer<Sender> {
        override fun fromJson(obj: JsonObject): Sender {
            // Uses the main instance's context, not the context of the client that received the
            // data.
            return Sender(SdkInitializer.mainInstance.context, obj)
        }

        override fun toJson(obj: Sender): JsonObject {
            return obj.toJson()
        }
    }

    /**
     * Binds the shared companion serializer, so one SenderSerializer serves every factory.
     */
    private class SenderFactory : DeserializerFactory<Sender>(serializer)

    internal companion object {
        private val serializer = SenderSerializer()
    }
}
