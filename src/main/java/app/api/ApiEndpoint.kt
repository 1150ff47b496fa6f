/*
 * Each constant holds a path template. publicUrl prefixes it with the API version, and callers
 * fill the %s themselves with String.format.
 */
package app.api

/**
 * The REST paths of the chat service; %s stands for an encoded channel url or user id.
 */
enum class ApiEndpoint(private val path: String) {
    OPENCHANNELS_CHANNELURL("open_channels/%s"),
    OPENCHANNELS_CHANNELURL_MESSAGES("open_channels/%s/messages"),
    GROUPCHANNELS_CHANNELURL("group_channels/%s"),
    GROUPCHANNELS_CHANNELURL_MESSAGES("group_channels/%s/messages"),
    /**
     * Example: publicUrl() gives "/v3/users/%s", and formatting it with u1 gives "/v3/users/u1".
     */
    USERS_USERID("users/%s"),
    USERS_USERID_MYGROUPCHANNELS_CHANGELOGS("users/%s/my_group_channels/changelogs"),
    STORAGE_FILE("storage/file"),
    EMOJI_CATEGORIES("emoji_categories");

    /** The path under the API host, in the API's version. */
    fun publicUrl(): String = "/v3/$path"
}
