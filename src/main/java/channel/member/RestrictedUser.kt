package channel.member

import app.util.parseJson

import app.chat.ClientContext
import app.init.SdkInitializer
import com.google.gson.JsonObject
import network.DeserializerFactory
import network.MessageDeserializer

/**
 * This class defines a user with additional restriction information, which can be [RestrictionType.MUTED] or [RestrictionType.BANNED].
 */
public class RestrictedUser internal constructor(
    context: ClientContext,
    obj: JsonObject,
    restrictionType: RestrictionType
) : User(
    context, obj
) {
    /**
     * The restriction information of the user.
     */
    public val restrictionInfo: RestrictionInfo = RestrictionInfo.create(obj, restrictionType)

    /** @suppress  */
    override fun toJson(): JsonObject {
        // Restriction fields are written onto the copy returned by User.toJson, so serializing
        // then deserializing keeps the restriction info.
        val obj = super.toJson().asJsonObject
        restrictionInfo.applyJson(obj)
        return obj
    }

    /** @suppress  */
    override fun toString(): String {
        // Own fields come first, then the User part, separated by a space.
        return StringBuilder()
            .append("RestrictedUser(restrictionInfo=")
            .append(restrictionInfo)
            .append(") ")
            .append(super.toString())
            .toString()
    }

    class RestrictedUserSerializer : MessageDeserializer<RestrictedUser> {
        override fun fromJson(obj: JsonObject): RestrictedUser {
            // Falls back to MUTED when the restriction type is missing or can't be read.
            val restrictionType = obj.parseJson<RestrictionType>("restriction_type") ?: RestrictionType.MUTED
            // Always built with the main instance's context, whatever client received the JSON.
            return RestrictedUser(
                SdkInitializer.mainInstance.context, obj, restrictionType
            )
        }

        /**
         * Delegates to RestrictedUser.toJson, so the output carries the restriction fields that
         * fromJson reads back.
         */
        override fun toJson(obj: RestrictedUser): JsonObject {
            return obj.toJson().asJsonObject
        }
    }

    /**
     * Binds the shared companion serializer, so every factory uses one RestrictedUserSerializer
     * instance.
     */
    private class RestrictedUserFactory : DeserializerFactory<RestrictedUser>(serializer)

    internal companion object {
        private val serializer = RestrictedUserSerializer()
    }
}
