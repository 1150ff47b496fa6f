/*
 * Maps a poll's status to and from its string value in JSON.
 */
package app.poll

/**
 * Status of a poll, written and read by its value in the poll JSON.
 */
enum class PollStatus(val value: String) {
    OPEN("open"),
    CLOSED("closed"),
    REMOVED("removed");

    companion object {
        // An unknown or missing value reads as OPEN.
        @JvmStatic
        fun fromString(value: String?): PollStatus = values().firstOrNull { it.value == value } ?: OPEN
    }
}
