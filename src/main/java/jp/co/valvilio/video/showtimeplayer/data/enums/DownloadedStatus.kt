/*
 * Download data states that can be rebuilt from their ordinal position.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

enum class DownloadedStatus {
    ServerDataDeleted,
    EnableDownloadData,
    DisabledDownloadData,
    None;

    companion object {
        /**
         * Scans values for a matching position. Out-of-range input such as -1 or 4 falls back to
         * None, and reordering the constants changes what each number means.
         */
        fun fromOrdinal(ordinal: Int): DownloadedStatus {
            for (item in values()) {
                if (item.ordinal == ordinal) {
                    return item
                }
            }
            return None
        }
    }
}
