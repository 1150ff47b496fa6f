/*
 * Names the fields a search can match, each with a string value.
 */
package channel.query

enum class SearchField(val value: String) {
    MEMBER_NICKNAME("member_nickname"),
    CHANNEL_NAME("channel_name");
    companion object
}
