package app.poll

import app.log.Logger2 as Logger
import app.chat.ClientContext
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class Poll internal constructor(val context: ClientContext) {
    /**
     * Returns a unique ID for the poll.
     *
     * @return a unique ID
     */
    var pollId: Long = 0
        private set

    /**
     * Returns the ID of the message that contains the poll.
     *
     * @return the message ID
     */
    var messageId: Long = 0
        private set

    /**
     * Returns the name of the poll.
     *
     * @return the name of the Poll
     */
    var title: String? = null
        private set

    /**
     * Returns additional data of the poll.
     *
     * @return additional data of the Poll
     */
    var data: PollData? = null
        private set

    /**
     * Returns the aggregated voter count.
     *
     * @return the aggregated voter count
     */
    var voterCount: Long = 0
        private set

    /**
     * Returns a list of poll options associated with the poll.
     *
     * @return a list of poll options
     */
    var options: List<PollOption> = emptyList()
        private set

    /**
     * Returns a string representing the user ID of the user who created the poll.
     *
     * @return a string value of user ID
     */
    var createdBy: String? = null
        private set

    /**
     * Returns whether users can add options or not.
     *
     * @return `true` when users can add options
     */
    var isAllowUserSuggestion = false
        private set

    /**
     * Returns whether a user can vote multiple times or not.
     *
     * @return `true` if a user can vote multiple times
     */
    var isAllowMultipleVotes = false
        private set

    /**
     * Returns Unix timestamp (milliseconds) when the poll is created.
     *
     * @return Unix timestamp (milliseconds) when the poll is created
     */
    var createdAt: Long = 0
        private set

    /**
     * Returns Unix timestamp (milliseconds) when the poll is updated.
     *
     * @return Unix timestamp (milliseconds) when the poll is updated
     */
    var updatedAt: Long = 0
        private set

    /**
     * Returns Unix timestamp (milliseconds) when the poll closes.
     *
     * @return Unix timestamp (milliseconds) when the poll closes
     */
    var closeAt: Long = 0
        private set

    /**
     * Returns the status of the poll.
     *
     * @return the poll status
     */
    lateinit var status: PollStatus
        private set

    /**
     * Returns a list of poll option identifiers voted by the current user.
     *
     * @return a list of IDs of the poll options voted by user.
     */
    var votedOptionIds: List<Long> = emptyList()
        private set

    /**
     * Returns false and changes nothing when the event belongs to another poll, so a stray event
     * can never alter this poll's options or fields. Otherwise each option gets the event first,
     * and then the event's raw JSON is applied to the poll itself.
     */
    internal fun applyVote(voteModel: PollVoteEvent): Boolean {
        // mismatching id!
        if (pollId != voteModel.pollId) {
            Logger.warn("current poll id is $pollId but tried to apply VOTE with poll id ${voteModel.pollId}")
            return false
        }

        // apply vote to each options
        for (option in options) {
            // Every option receives the event and is left to decide whether the vote concerns it.
            // Nothing is filtered here by option ID.
            option.applyVoteModel(voteModel)
        }

        // apply the raw json of the event to the poll
        applyJson(voteModel.rawJson)

        return true
    }

    internal fun setAllowMultipleVotes(allowMultipleVotes: Boolean) {
        this.isAllowMultipleVotes = allowMultipleVotes
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so an instance of any subclass never equals a plain Poll,
        // and equals stays symmetric.
        if (other?.javaClass != Poll::class.java) return false
        other as Poll
        // Identity is only the pair of pollId and messageId. Two instances with different titles,
        // votes or status still compare equal, so collections keyed by Poll keep whichever copy
        // was added first.
        return (pollId == other.pollId) && (messageId == other.messageId)
    }

    internal fun setAllowUserSuggestion(allowUserSuggestion: Boolean) {
        this.isAllowUserSuggestion = allowUserSuggestion
    }

    internal fun setCloseAt(closeAt: Long) {
        this.closeAt = closeAt
    }

    internal fun setCreatedAt(createdAt: Long) {
        this.createdAt = createdAt
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal polls always hash alike. Any field added to
        // equals must be added here too.
        var result = pollId.hashCode()
        result = 31 * result + messageId.hashCode()
        return result
    }

    internal fun setCreatedBy(createdBy: String?) {
        this.createdBy = createdBy
    }

    internal fun setData(data: PollData?) {
        this.data = data
    }

    internal fun setOptions(options: List<PollOption>) {
        this.options = options
    }

    internal fun setStatus(status: PollStatus) {
        this.status = status
    }

    internal fun setTitle(title: String) {
        this.title = title
    }

    internal fun setUpdatedAt(updatedAt: Long) {
        this.updatedAt = updatedAt
    }

    internal fun setVotedOptionIds(votedPollOptionIds: List<Long>) {
        this.votedOptionIds = votedPollOptionIds
    }

    internal fun setVoterCount(vc: Long) {
        this.voterCount = vc
    }

    /**
     * Writes the snake_case keys below. Reading status throws UninitializedPropertyAccessException
     * if setStatus was never called, because it is lateinit.
     */
    internal fun toJson(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("id", pollId)
        jsonObject.addProperty("message_id", messageId)
        // A null title is passed straight to addProperty, as createdBy is below.
        jsonObject.addProperty("title", title)
        // A null data is written as an explicit JSON null under "data". Otherwise only its text is
        // kept, in a nested object such as {"text": "..."}.
        jsonObject.add("data", data?.let { pollData -> JsonObject().apply { addProperty("text", pollData.text) } })

        jsonObject.addProperty("voter_count", voterCount)
        val optionsSer = JsonArray()
        // The options array keeps list order. An empty list gives [] and never null.
        options.forEach { option -> optionsSer.add(option.toJson()) }
        jsonObject.add("options", optionsSer)

        jsonObject.addProperty("created_by", createdBy)
        jsonObject.addProperty("allow_user_suggestion", isAllowUserSuggestion)
        jsonObject.addProperty("allow_multiple_votes", isAllowMultipleVotes)
        jsonObject.addProperty("created_at", createdAt)
        jsonObject.addProperty("updated_at", updatedAt)
        jsonObject.addProperty("close_at", closeAt)
        // The status is stored by its value rather than its enum name.
        jsonObject.addProperty("status", status.value)

        val votedPollOptionIdsSer = JsonArray()
        // The voted IDs keep list order, with duplicates left as they are. An empty list gives [].
        votedOptionIds.forEach { votedPollOptionIdsSer.add(it) }
        jsonObject.add("voted_option_ids", votedPollOptionIdsSer)

        return jsonObject
    }

    override fun toString(): String {
        // The title is shown in single quotes, so a null title prints as 'null'.
        return "Poll(id=$pollId, messageId=$messageId, title='$title', data=$data, " +
                "voterCount=$voterCount, options=$options, createdBy=$createdBy, " +
                "allowUserSuggestion=$isAllowUserSuggestion, " +
                "allowMultipleVotes=$isAllowMultipleVotes, " +
                "createdAt=$createdAt, updatedAt=$updatedAt, closeAt=$closeAt, " +
                "status=$status, votedPollOptionIds=$votedOptionIds)"
    }
}
