/*
 * Reads the optional old_values object from a received update payload and derives the previous
 * mention type and previously mentioned user ids from it. The three properties are computed in
 * declaration order during construction: oldValues comes from the inherited json, and the other
 * two read from oldValues. Each lookup turns a missing key, an unexpected JSON kind or a parse
 * failure into null after logging, so a malformed entry does not stop construction at these
 * fields.
 */
package app.command

import app.util.parseAs

import protocol.CommandType
import app.log.Logger2
import com.sendbird.android.message.MentionType
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * Subclasses supply only the command type; the payload and a fixed false go unchanged to
 * ReceiveSBCommand.
 */
sealed class ReceivedUpdateMessageCommand(commandType : CommandType, payload: String): ReceiveSBCommand(commandType, payload, false){
    /**
     * Runs after the parent constructor, so the inherited json is already available; an absent
     * old_values key gives null.
     */
    val oldValues: JsonObject? = if(json.has("old_values")){
        try{
            when (val element = json.get("old_values")) {
                is JsonPrimitive -> try { element.parseAs<JsonObject>() } catch (e: Exception) { if(element !is JsonNull) Logger2.dev("Json parse expected : ${JsonObject::class.java.simpleName}, actual: $element") ; null }
                is JsonObject -> json.get("old_values") as? JsonObject
                // a mismatched type throws here and is logged below
                is JsonArray -> json.get("old_values") as JsonObject?
                else -> null
            }
        }catch (e: Exception){
            // Any exception from the branches above, including failed casts, is logged and becomes
            // null.
            Logger2.debugThrowable(e)
            null
        }
    }else{
        null
    }

    val oldMentionType: MentionType? = oldValues?.let { oldValues ->
        val mentionType3 = if(oldValues.has("mention_type")){
            try{
                when (val element = oldValues.get("mention_type")) {
                    is JsonPrimitive -> try { element.parseAs<String>() } catch (e: Exception) { if(element !is JsonNull) Logger2.dev("Json parse expected : ${String::class.java.simpleName}, actual: $element") ; null }
                    is JsonObject -> oldValues.get("mention_type") as String
                    is JsonArray -> oldValues.get("mention_type") as String
                    else -> null
                }
            }catch (e: Exception){
                // An object or array under mention_type fails the String cast and ends here as
                // null.
                Logger2.debugThrowable(e)
                null
            }
        }else{
            null
        }

        // Only a string that was read successfully reaches MentionType.fromValue; a missing key
        // stops here with null.
        mentionType3?.let { mentionType ->
            MentionType.fromValue(mentionType)
        }
    }

    /**
     * Unlike oldMentionType, this is null only when oldValues is null; once oldValues exists, a
     * missing or unreadable list becomes an empty list.
     */
    val oldMentionedUserIds = oldValues?.let { oldValues ->
        val oldMentionedUserIds2 = if(oldValues.has("mentioned_user_ids")){
            try{
                when (val element = oldValues.get("mentioned_user_ids")) {
                    is JsonPrimitive -> try { element.parseAs<JsonArray>() } catch (e: Exception) { if(element !is JsonNull) Logger2.dev("Json parse expected : ${JsonArray::class.java.simpleName}, actual: $element") ; null }
                    is JsonObject -> oldValues.get("mentioned_user_ids") as JsonArray
                    is JsonArray -> oldValues.get("mentioned_user_ids") as? JsonArray
                    else -> null
                }
            }catch (e: Exception){
                // An object under mentioned_user_ids fails the JsonArray cast and is caught here
                // as null.
                Logger2.debugThrowable(e)
                null
            }
        }else{
            null
        }

        // Each element is parsed separately, so one bad entry is dropped without losing the rest;
        // for example, ["a", {}] keeps only "a" if parsing {} throws.
        oldMentionedUserIds2?.mapNotNull { element ->
            try { element.parseAs<String>() } catch (e: Exception) { if(element !is JsonNull) Logger2.dev("Json parse expected : ${String::class.java.simpleName}, actual: $element") ; null }
        } ?: emptyList()

    }


    /**
     * Puts the parent's text after these derived fields, so one log line shows both.
     */
    override fun toString(): String {
        return "ReceivedUpdateMessageCommand(oldValues=$oldValues, oldMentionType=$oldMentionType, oldMentionedUserIds=$oldMentionedUserIds) ${super.toString()}"
    }
}
