/*
 * Wraps one JSON event object for a client context. The constructor reads the numeric "cat" field
 * into an EventCategory and the "data" object right away, while friend discoveries, blocker and
 * blockee become User objects lazily on first access. The two private helpers turn absent or
 * wrongly typed fields into null instead of throwing, logging most mismatches.
 */
package app.channel.fetch


import app.chat.ClientContext
import channel.member.User
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.log.Logger2
import app.util.HashUtil

class UserEvent {
    companion object {
        // Converts a single element; a failed conversion of a non-null element is logged and yields null.
        private inline fun <reified T : Any> JsonElement.convertOrNull(crossinline convert: (JsonElement) -> T?): T? {
            return try {
                convert(this)
            } catch (e: Exception) {
                // A JsonNull element, such as a null entry in the friend_discoveries array, yields
                // null without logging.
                if (this !is JsonNull) {
                    Logger2.logMessage("Json parse expected : " + T::class.java.simpleName + ", actual: " + this)
                }
                null
            }
        }

        // Reads the value under key; JsonNull and missing keys yield null.
        private inline fun <reified T : Any> JsonObject.valueOrNull(key: String, crossinline convert: (JsonElement) -> T?): T? {
            if (!has(key)) return null
            return try {
                // Primitives go through convertOrNull so a mismatch logs the expected type;
                // objects and arrays are converted directly, with failures caught below, and
                // JsonNull falls to else.
                when (val element = get(key)) {
                    is JsonPrimitive -> element.convertOrNull(convert)
                    is JsonObject, is JsonArray -> convert(element)
                    else -> null
                }
            } catch (e: Exception) {
                Logger2.logException(e)
                null
            }
        }
    }

    val context: ClientContext
    val json: JsonObject
    val category: EventCategory

    val data: JsonObject?

    val friendDiscoveries : Lazy<List<User>>
    val blocker: Lazy<User?>
    val blockee: Lazy<User?>


    constructor(context: ClientContext, json: JsonObject) {
        this.context = context
        this.json = json
        // A missing, null or non-integer "cat" becomes 0; for example "cat":"x" fails getAsInt, is
        // logged, and gives 0.
        val cat = json.valueOrNull("cat", JsonElement::getAsInt) ?: 0
        // A code with no matching entry maps to CATEGORY_NONE.
        this.category = EventCategory.values().firstOrNull { it.category == cat } ?: EventCategory.CATEGORY_NONE


        this.data = json.valueOrNull("data", JsonElement::getAsJsonObject)

        friendDiscoveries = lazy {
            data?.let {
                // Array entries that are not objects are dropped; a missing data object or array
                // gives an empty list.
                it.valueOrNull("friend_discoveries", JsonElement::getAsJsonArray)?.mapNotNull { it.convertOrNull(JsonElement::getAsJsonObject) }.orEmpty()
                        .map {
                            User(context, it)
                        }
            } ?: emptyList()
        }

        blocker = lazy {
            data?.valueOrNull("blocker", JsonElement::getAsJsonObject)?.let { User(context, it) }
        }

        blockee = lazy {
            data?.valueOrNull("blockee", JsonElement::getAsJsonObject)?.let { User(context, it) }
        }

    }

    /**
     * Events with equal categories are equal whatever their json, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean = when(other) {
        !is UserEvent -> false
        else -> category == other.category
    }

    override fun hashCode(): Int = HashUtil.hash(category)

    override fun toString(): String =
            "UserEvent{obj=$json, category=$category}"
}
