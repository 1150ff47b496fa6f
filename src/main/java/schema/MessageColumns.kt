/*
 * Fixed lists of column names; as JvmField properties of an object, Java code reads them as plain
 * static arrays.
 */
package schema

/**
 * The columns of the local cache's tables (see ChannelDbHelper): [COLUMNS] of the message table,
 * [ALL_COLUMNS] of the channel table.
 */
object MessageColumns {
    /**
     * Fifteen names; channel_url, channel_type and custom_type also appear in the channel list
     * below.
     */
    @JvmField
    val COLUMNS: Array<String> = arrayOf(
        "channel_url", "channel_type", "message_id", "request_id", "created_at", "updated_at",
        "sending_status", "custom_type", "sender_user_id", "message_type", "parent_message_id",
        "is_reply_to_channel", "poll_id", "serialized_data", "auto_resend_registered",
    )

    @JvmField
    val ALL_COLUMNS: Array<String> = arrayOf(
        "channel_url", "created_at", "channel_type", "has_last_message", "is_frozen", "is_super",
        "is_broadcast", "is_exclusive", "is_public", "custom_type", "member_count", "member_state",
        "channel_name", "last_message_ts", "synced_range_oldest", "synced_range_latest",
        "synced_range_prev_done", "serialized_data",
    )
}
