/*
 * Holds the client-side state of a chat poll and moves it to and from Gson JSON. fromJson builds a
 * Poll from a server object and falls back to a default value field by field. toJson writes the
 * same keys back out. Updates arrive as a PollVoteEvent: applyVote checks the poll id, passes the
 * event to every option, then applyJson re-parses the event's raw JSON and copies only the keys it
 * carries. Equality rests on the two immutable ids, and every other field stays mutable so these
 * updates can change the poll in place.
 */
package app.poll

import app.chat.ClientContext
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.log.Logger2

/**
 * pollId and messageId are read-only and form the identity used by equals and hashCode; every
 * other value can be replaced later by applyJson or applyVote.
 */
class Poll(
    val context: ClientContext,
    val pollId: Long,
    val messageId: Long,
    _title: String,
    data: PollData?,
    var voterCount: Long,
    _options: List<PollOption>,
    createdBy: String?,
    allowUserSuggestion: Boolean,
    allowMultipleVotes: Boolean,
    createdAt: Long,
    updatedAt: Long,
    closeAt: Long,
    _status: PollStatus,
    _votedPollOptionIds: List<Long>
) {
    /**
     * Constructor parameters are copied into var properties so that applyJson can overwrite each
     * one independently when a partial update arrives.
     */
    var title: String = _title
    var options: List<PollOption> = _options
    var data: PollData? = data
    var createdBy: String? = createdBy
    /**
     * Allow user to suggest a choice in the poll
     */
    var isAllowUserSuggestion: Boolean = allowUserSuggestion

    /**
     * Allow users to select multiple choice for voting
     */
    var isAllowMultipleVotes: Boolean = allowMultipleVotes
    var createdAt: Long = createdAt
    var updatedAt: Long = updatedAt
    var closeAt: Long = closeAt
    /**
     * Built by PollStatus.fromString in fromJson and written back through status.value in toJson.
     */
    var status: PollStatus = _status

    /**
     * List of votes option IDs by the specific user
     */
    var votedOptionIds: List<Long> = _votedPollOptionIds

    /**
     * Returns false and changes nothing when the event belongs to another poll. Otherwise it
     * updates the options, then the poll-level fields, and returns true.
     */
    internal fun applyVote(voteModel: PollVoteEvent): Boolean {
        // mismatching id!
        if (pollId != voteModel.pollId) {
            Logger2.warn("current poll id is $pollId but tried to apply VOTE with poll id ${voteModel.pollId}")
            return false
        }

        // apply vote to each options
        for (option in options) {
            // Every option receives the event, not only the voted one; how each option reacts is
            // decided by PollOption.applyVoteModel. applyJson below never touches options, so this
            // loop is the only place an event reaches them.
            option.applyVoteModel(voteModel)
        }

        // apply the raw json of the event to the poll
        applyJson(voteModel.rawJson)

        return true
    }


    /**
     * Two polls are equal when both pollId and messageId match. Title, votes and status are
     * ignored, so an updated poll still equals its older self.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument or any other type returns false here, before the cast on the next line.
        if (other?.javaClass != Poll::class.java) return false
        other as Poll
        return (pollId == other.pollId) && (messageId == other.messageId)
    }




    /**
     * Uses the same two ids as equals, so equal polls share a hash. Example: pollId 5 and
     * messageId 7 give 31 * 5 + 7 = 162, since Long.hashCode of a small non-negative value is the
     * value itself.
     */
    override fun hashCode(): Int {
        var result = pollId.hashCode()
        result = 31 * result + messageId.hashCode()
        return result
    }









    /**
     * Writes each property under the same key that fromJson reads, so the result can be passed
     * back to fromJson or applyJson. Options are serialized by PollOption.toJson in list order.
     */
    internal fun toJson(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("id", pollId)
        jsonObject.addProperty("message_id", messageId)
        jsonObject.addProperty("title", title)
        // When data is null, Gson stores JSON null under "data", so the key is still present.
        // Otherwise only the text field of PollData is written.
        jsonObject.add("data", data?.let { pollData -> JsonObject().apply { addProperty("text", pollData.text) } })

        jsonObject.addProperty("voter_count", voterCount)
        val optionsSer = JsonArray()
        options.forEach { option -> optionsSer.add(option.toJson()) }
        jsonObject.add("options", optionsSer)

        // A null createdBy is stored as JSON null. fromJson treats that as missing and yields
        // DEFAULT_CREATED_BY, so a round trip does not keep the null.
        jsonObject.addProperty("created_by", createdBy)
        jsonObject.addProperty("allow_user_suggestion", isAllowUserSuggestion)
        jsonObject.addProperty("allow_multiple_votes", isAllowMultipleVotes)
        jsonObject.addProperty("created_at", createdAt)
        jsonObject.addProperty("updated_at", updatedAt)
        jsonObject.addProperty("close_at", closeAt)
        jsonObject.addProperty("status", status.value)

        val votedPollOptionIdsSer = JsonArray()
        // Ids keep their list order and duplicates are written as they are.
        votedOptionIds.forEach { votedPollOptionIdsSer.add(it) }
        jsonObject.add("voted_option_ids", votedPollOptionIdsSer)

        return jsonObject
    }

    override fun toString(): String {
        return "Poll(id=$pollId, messageId=$messageId, title='$title', data=$data, " +
                "voterCount=$voterCount, options=$options, createdBy=$createdBy, " +
                "allowUserSuggestion=$isAllowUserSuggestion, " +
                "allowMultipleVotes=$isAllowMultipleVotes, " +
                "createdAt=$createdAt, updatedAt=$updatedAt, closeAt=$closeAt, " +
                "status=$status, votedPollOptionIds=$votedOptionIds)"
    }

    /**
     * Overwrites the fields that the given JSON holds (a vote or update event carries only part of
     * a poll); the options themselves are left to applyVote.
     */
    internal fun applyJson(obj: JsonObject) {
        // fromJson fills every field and uses defaults for absent keys, so each field below is
        // copied only when its key is in obj; otherwise a default such as -1 would overwrite real
        // state. has is also true for JSON null, so "voter_count": null resets voterCount to -1.
        // The id, message_id and created_at keys are never copied here.
        val other = fromJson(context, obj)
        if (obj.has("title")) title = other.title
        if (obj.has("data")) data = other.data
        if (obj.has("voter_count")) voterCount = other.voterCount
        if (obj.has("created_by")) createdBy = other.createdBy
        if (obj.has("allow_user_suggestion")) isAllowUserSuggestion = other.isAllowUserSuggestion
        if (obj.has("allow_multiple_votes")) isAllowMultipleVotes = other.isAllowMultipleVotes
        if (obj.has("updated_at")) updatedAt = other.updatedAt
        if (obj.has("close_at")) closeAt = other.closeAt
        if (obj.has("status")) status = other.status
        if (obj.has("voted_option_ids")) votedOptionIds = other.votedOptionIds
    }

    companion object {
        // Each field falls back to its default when it is missing, JSON null or of the wrong type.
        @JvmStatic
        fun fromJson(context: ClientContext, jsonObject: JsonObject): Poll {
            // Each field repeats one pattern. A JSON primitive is converted with Gson's asX
            // accessor; if that fails, the expected type is logged and the default is kept. JSON
            // null matches neither branch and also keeps the default. An object or array reaches
            // the cast, and the outer catch logs the exception it throws.
            var pollId = -1L
            if (jsonObject.has(POLL_ID)) {
                try {
                    val element = jsonObject.get(POLL_ID)
                    if (element is JsonPrimitive) {
                        try {
                            // Gson converts a numeric string such as "12" to 12 and truncates 3.7
                            // to 3. A non-numeric string throws and is logged just below.
                            pollId = element.asLong
                        } catch (e: Exception) {
                            Logger2.logMessage("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + element)
                        }
                    } else if (element is JsonObject || element is JsonArray) {
                        // An object or array never casts to the expected type; the failure is logged below
                        pollId = element as Long
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }
            // Unlike the other numbers, a missing message id defaults to 0 rather than -1.
            var messageId: Long = 0
            if (jsonObject.has(MESSAGE_ID)) {
                try {
                    val element = jsonObject.get(MESSAGE_ID)
                    if (element is JsonPrimitive) {
                        try {
                            messageId = element.asLong
                        } catch (e: Exception) {
                            Logger2.logMessage("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + element)
                        }
                    } else if (element is JsonObject || element is JsonArray) {
                        messageId = element as Long
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }
            var title: String? = null
            if (jsonObject.has(POLL_TITLE)) {
                try {
                    val element = jsonObject.get(POLL_TITLE)
                    if (element is JsonPrimitive) {
                        try {
                            // asString also accepts numbers and booleans, so a title of 42 becomes
                            // the text "42".
                            title = element.asString
                        } catch (e: Exception) {
                            Logger2.logMessage("Json parse expected : " + String::class.java.simpleName + ", actual: " + element)
                        }
                    } else if (element is JsonObject || element is JsonArray) {
                        title = element as String
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }
            // A missing, null or unreadable title ends here as DEFAULT_POLL_TITLE, so title is
            // never null afterwards.
            if (title == null) {
                title = DEFAULT_POLL_TITLE
            }
            // get returns null when the key is absent; how both that case and JSON null are
            // handled is left to PollData.fromJson.
            val pollData: PollData? = PollData.fromJson(jsonObject.get(POLL_DATA))

            // -1 stays as the count when the key is absent or unreadable.
            var voterCount = -1L
            if (jsonObject.has(POLL_VOTER_COUNT)) {
                try {
                    val element = jsonObject.get(POLL_VOTER_COUNT)
                    if (element is JsonPrimitive) {
                        try {
                            voterCount = element.asLong
                        } catch (e: Exception) {
                            Logger2.logMessage("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + element)
                        }
                    } else if (element is JsonObject || element is JsonArray) {
                        voterCount = element as Long
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }

            var jsonArray: JsonArray? = null
            if (jsonObject.has(POLL_OPTIONS)) {
                try {
                    val element = jsonObject.get(POLL_OPTIONS)
                    if (element is JsonPrimitive) {
                        try {
                            // A JSON primitive cannot be read as an array, so this branch throws
                            // and logs. An object under this key fails in the cast below, so only
                            // a real array reaches the options loop.
                            jsonArray = element.asJsonArray
                        } catch (e: Exception) {
                            Logger2.logMessage("Json parse expected : " + JsonArray::class.java.simpleName + ", actual: " + element)
                        }
                    } else if (element is JsonObject || element is JsonArray) {
                        jsonArray = element as JsonArray
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }
            var options: List<PollOption> = emptyList()
            if (jsonArray != null) {
                val optionList = ArrayList<PollOption>()
                // Elements that are not JSON objects, such as numbers or null, are dropped without
                // logging. The options keep the server's order.
                for (jsonElement in jsonArray) {
                    if (jsonElement.isJsonObject) {
                        optionList.add(PollOption.fromJson(context, jsonElement.asJsonObject))
                    }
                }
                options = optionList
            }
            var createdBy: String? = null
            if (jsonObject.has(POLL_CREATED_BY)) {
                try {
                    val element = jsonObject.get(POLL_CREATED_BY)
                    if (element is JsonPrimitive) {
                        try {
                            createdBy = element.asString
                        } catch (e: Exception) {
                            Logger2.logMessage("Json parse expected : " + String::class.java.simpleName + ", actual: " + element)
                        }
                    } else if (element is JsonObject || element is JsonArray) {
                        createdBy = element as String
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }
            // createdBy is non-null from here on, even though the property type allows null.
            createdBy = createdBy ?: DEFAULT_CREATED_BY
            var allowUserSuggestions = false
            if (jsonObject.has(POLL_ALLOW_USER_SUGGESTION)) {
                try {
                    val element = jsonObject.get(POLL_ALLOW_USER_SUGGESTION)
                    if (element is JsonPrimitive) {
                        try {
                            // Gson reads a string primitive with Boolean.parseBoolean. "TRUE" in
                            // any case gives true, and other text such as "yes" gives false
                            // without an exception.
                            allowUserSuggestions = element.asBoolean
                        } catch (e: Exception) {
                            Logger2.logMessage("Json parse expected : " + Boolean::class.javaObjectType.simpleName + ", actual: " + element)
                        }
                    } else if (element is JsonObject || element is JsonArray) {
                        allowUserSuggestions = element as Boolean
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }
            var allowMultipleVotes = false
            if (jsonObject.has(POLL_ALLOW_MULTIPLE_VOTES)) {
                try {
                    val element = jsonObject.get(POLL_ALLOW_MULTIPLE_VOTES)
                    if (element is JsonPrimitive) {
                        try {
                            allowMultipleVotes = element.asBoolean
                        } catch (e: Exception) {
                            Logger2.logMessage("Json parse expected : " + Boolean::class.javaObjectType.simpleName + ", actual: " + element)
                        }
                    } else if (element is JsonObject || element is JsonArray) {
                        allowMultipleVotes = element as Boolean
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }
            // The three timestamps all default to -1 and are read the same way as the other
            // numbers.
            var createdAt = -1L
            if (jsonObject.has(POLL_CREATED_AT)) {
                try {
                    val element = jsonObject.get(POLL_CREATED_AT)
                    if (element is JsonPrimitive) {
                        try {
                            createdAt = element.asLong
                        } catch (e: Exception) {
                            Logger2.logMessage("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + element)
                        }
                    } else if (element is JsonObject || element is JsonArray) {
                        createdAt = element as Long
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }
            var updatedAt = -1L
            if (jsonObject.has(POLL_UPDATED_AT)) {
                try {
                    val element = jsonObject.get(POLL_UPDATED_AT)
                    if (element is JsonPrimitive) {
                        try {
                            updatedAt = element.asLong
                        } catch (e: Exception) {
                            Logger2.logMessage("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + element)
                        }
                    } else if (element is JsonObject || element is JsonArray) {
                        updatedAt = element as Long
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }
            var closeAt = -1L
            if (jsonObject.has(POLL_CLOSE_AT)) {
                try {
                    val element = jsonObject.get(POLL_CLOSE_AT)
                    if (element is JsonPrimitive) {
                        try {
                            closeAt = element.asLong
                        } catch (e: Exception) {
                            Logger2.logMessage("Json parse expected : " + Long::class.javaObjectType.simpleName + ", actual: " + element)
                        }
                    } else if (element is JsonObject || element is JsonArray) {
                        closeAt = element as Long
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }
            var strStatus: String? = null
            if (jsonObject.has(POLL_STATUS)) {
                try {
                    val element = jsonObject.get(POLL_STATUS)
                    if (element is JsonPrimitive) {
                        try {
                            strStatus = element.asString
                        } catch (e: Exception) {
                            Logger2.logMessage("Json parse expected : " + String::class.java.simpleName + ", actual: " + element)
                        }
                    } else if (element is JsonObject || element is JsonArray) {
                        strStatus = element as String
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }
            // strStatus stays null when the key is missing or unreadable; the resulting status is
            // up to PollStatus.fromString.
            val status: PollStatus = PollStatus.fromString(strStatus)
            var idsArray: JsonArray? = null
            if (jsonObject.has(POLL_VOTED_OPTION_IDS)) {
                try {
                    val element = jsonObject.get(POLL_VOTED_OPTION_IDS)
                    if (element is JsonPrimitive) {
                        try {
                            idsArray = element.asJsonArray
                        } catch (e: Exception) {
                            Logger2.logMessage("Json parse expected : " + JsonArray::class.java.simpleName + ", actual: " + element)
                        }
                    } else if (element is JsonObject || element is JsonArray) {
                        idsArray = element as JsonArray
                    }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }
            var votedOptionIds: List<Long> = emptyList()
            if (idsArray != null) {
                val idList = ArrayList<Long>()
                // Each id is converted on its own, so one bad entry does not drop the rest.
                // Example: [1, null, "x", 3] yields [1, 3] and logs only "x", because JSON null
                // entries are skipped silently.
                for (jsonElement in idsArray) {
                    try {
                        idList.add(jsonElement.asLong)
                    } catch (e: Exception) {
                        if (jsonElement !is JsonNull) {
                            val errorMsg: String = "Json parse expected : " +
                                Long::class.javaObjectType.simpleName + ", actual: " + jsonElement
                            Logger2.logMessage(errorMsg)
                        }
                    }
                }
                votedOptionIds = idList
            }
            // Arguments are positional and must follow the constructor's order exactly; pollData
            // and voterCount share one line.
            return Poll(
                context,
                pollId,
                messageId,
                title,
                pollData, voterCount,
                options, createdBy, allowUserSuggestions, allowMultipleVotes, createdAt,
                updatedAt, closeAt, status, votedOptionIds
            )
        }

        //region Json Parsing fields
        private const val POLL_ID: String = "id"
        /**
         * These keys must match those written by toJson and checked by applyJson, or round trips
         * and partial updates lose the field.
         */
        private const val MESSAGE_ID: String = "message_id"
        private const val POLL_TITLE: String = "title"
        /**
         * Title used when the title key is missing, JSON null or cannot be read as a string.
         */
        private const val DEFAULT_POLL_TITLE: String = "DEFAULT_POLL_TITLE"
        private const val POLL_DATA: String = "data"
        private const val POLL_VOTER_COUNT: String = "voter_count"
        private const val POLL_OPTIONS: String = "options"
        private const val POLL_CREATED_BY: String = "created_by"
        /**
         * Creator used whenever created_by is absent, JSON null or unreadable.
         */
        private const val DEFAULT_CREATED_BY: String = "POLL_DETAILS_DEFAULT_CREATED_BY"
        private const val POLL_ALLOW_USER_SUGGESTION: String = "allow_user_suggestion"
        private const val POLL_ALLOW_MULTIPLE_VOTES: String = "allow_multiple_votes"
        private const val POLL_CREATED_AT: String = "created_at"
        private const val POLL_UPDATED_AT: String = "updated_at"
        private const val POLL_CLOSE_AT: String = "close_at"
        private const val POLL_STATUS: String = "status"
        /**
         * Read as an array of numbers; the same key is written by toJson and checked by applyJson.
         */
        private const val POLL_VOTED_OPTION_IDS: String = "voted_option_ids"
        //endregion
    }
}
