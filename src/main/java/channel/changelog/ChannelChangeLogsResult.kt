/*
 * Parses a change-log JSON response into updated group channels, deleted channel URLs, a has-more
 * flag and a continuation token, and writes both channel lists into the channel manager's cache
 * along the way. Each of the four keys is read with the same guarded pattern. An absent key keeps
 * a default, and a value of the wrong JSON kind is logged and treated as missing. Malformed fields
 * therefore become empty lists, false or null rather than failing the whole parse. The cache is
 * updated with the changed channels first and only then purged of the deleted URLs.
 */
package channel.changelog

import app.chat.handlers.ChannelManager
import channel.ChannelType
import channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.log.Logger2 as Logger

/**
 * Both lists are never null; each is empty when the response lacks or garbles its key.
 */
data class ChannelChangeLogsResult(
    val updatedChannels: List<GroupChannel>,
    val deletedChannelUrls: List<String>,
    val hasMore: Boolean,
    val token: String?
) {
    companion object {
        /**
         * Not a pure parser: it changes channelManager.cache as a side effect, so it needs the
         * manager whose cache should reflect this response.
         */
        @Throws(SendbirdException::class)
        @JvmStatic
        fun fromJson(channelManager: ChannelManager, jsonObject: JsonObject): ChannelChangeLogsResult {
            // Primitives are converted (and logged on failure); objects and arrays are cast directly.
            var updatedArray: JsonArray? = null
            // A missing "updated" key leaves updatedArray null, which later becomes an empty list
            // of updated channels.
            if (jsonObject.has("updated")) {
                updatedArray = try {
                    // A JsonNull value takes the else branch and yields null without logging. A
                    // failed cast falls to the outer catch, which logs an error and also yields
                    // null.
                    when (jsonObject["updated"]) {
                        is JsonPrimitive -> {
                            val value = jsonObject["updated"]
                            try {
                                value.asJsonArray
                            } catch (e: Exception) {
                                if (value !is JsonNull) {
                                    Logger.w("Json parse expected : ${JsonArray::class.java.simpleName}, actual: $value")
                                }
                                null
                            }
                        }
                        is JsonObject -> jsonObject["updated"] as JsonArray
                        is JsonArray -> jsonObject["updated"] as JsonArray
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.e(e)
                    null
                }
            }

            // Entries that are not JSON objects are dropped one by one, so [{...}, 5, null] keeps
            // only the first. Null entries are dropped silently and the others with a warning.
            val updatedObjects = updatedArray?.mapNotNull {
                try {
                    it.asJsonObject
                } catch (e: Exception) {
                    if (it !is JsonNull) {
                        Logger.w("Json parse expected : ${JsonObject::class.java.simpleName}, actual: $it")
                    }
                    null
                }
            }

            // filterIsInstance keeps only GroupChannel results, so the list can be shorter than
            // updatedObjects if the cache returns other channel types. This runs before the
            // deletion step below, so a URL listed under both keys ends up removed from the cache.
            val updatedChannels: List<GroupChannel> = channelManager.cache.createOrUpdateChannels(
                ChannelType.GROUP,
                updatedObjects ?: emptyList(),
                false,
                true
            ).filterIsInstance<GroupChannel>()

            var deletedArray: JsonArray? = null
            if (jsonObject.has("deleted")) {
                deletedArray = try {
                    when (jsonObject["deleted"]) {
                        is JsonPrimitive -> {
                            val value = jsonObject["deleted"]
                            try {
                                value.asJsonArray
                            } catch (e: Exception) {
                                if (value !is JsonNull) {
                                    Logger.w("Json parse expected : ${JsonArray::class.java.simpleName}, actual: $value")
                                }
                                null
                            }
                        }
                        is JsonObject -> jsonObject["deleted"] as JsonArray
                        is JsonArray -> jsonObject["deleted"] as JsonArray
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.e(e)
                    null
                }
            }

            // Each entry is converted with asString, so a numeric entry like 42 yields "42". Nulls
            // are skipped quietly, while objects and other unconvertible entries are warned about
            // and skipped.
            val deletedChannelUrls: List<String> = deletedArray?.mapNotNull { deletedChannelUrl ->
                try {
                    deletedChannelUrl.asString
                } catch (e: Exception) {
                    if (deletedChannelUrl !is JsonNull) {
                        Logger.w("Json parse expected : ${String::class.java.simpleName}, actual: $deletedChannelUrl")
                    }
                    null
                }
            } ?: emptyList()

            // Drop the deleted channels from the cache.
            channelManager.cache.deleteChannel(deletedChannelUrls)

            // Defaults to false when the key is absent, and also, through the elvis below, when
            // its value is null or cannot be read.
            var hasMore = false
            if (jsonObject.has("has_more")) {
                hasMore = try {
                    when (jsonObject["has_more"]) {
                        is JsonPrimitive -> {
                            val value = jsonObject["has_more"]
                            try {
                                // Gson parses a non-boolean primitive's text, so "true" gives true
                                // while "yes" or 1 give false rather than throwing.
                                value.asBoolean
                            } catch (e: Exception) {
                                if (value !is JsonNull) {
                                    Logger.w("Json parse expected : ${Boolean::class.javaObjectType.simpleName}, actual: $value")
                                }
                                null
                            }
                        }
                        is JsonObject -> jsonObject["has_more"] as Boolean
                        is JsonArray -> jsonObject["has_more"] as Boolean
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.e(e)
                    null
                } ?: false
            }

            // Stays null when "next" is absent, JsonNull or unreadable; a numeric value like 7
            // becomes the string "7".
            var token: String? = null
            if (jsonObject.has("next")) {
                token = try {
                    when (jsonObject["next"]) {
                        is JsonPrimitive -> {
                            val value = jsonObject["next"]
                            try {
                                value.asString
                            } catch (e: Exception) {
                                if (value !is JsonNull) {
                                    Logger.w("Json parse expected : ${String::class.java.simpleName}, actual: $value")
                                }
                                null
                            }
                        }
                        is JsonObject -> jsonObject["next"] as String
                        is JsonArray -> jsonObject["next"] as String
                        else -> null
                    }
                } catch (e: Exception) {
                    Logger.e(e)
                    null
                }
            }

            // A response with none of the four keys yields two empty lists, false and a null
            // token.
            return ChannelChangeLogsResult(
                updatedChannels,
                deletedChannelUrls,
                hasMore,
                token
            )
        }
    }
}
