/*
 * List helpers: one pads per-inning play info to match a list of labels, and two gate a block on
 * every element being non-null.
 */
package jp.co.valvilio.video.showtimeplayer.util.extension

import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlGameInningPlayInfo

/**
 * Pads [playInfoList] up to this list's size with entries that copy the totals of its first entry.
 */
internal fun List<String>.padPlayInfoList(
    playInfoList: List<PlGameInningPlayInfo>,
): List<PlGameInningPlayInfo> {
    // If the sizes differ, playInfoList must not be empty or first() throws. With 3 labels and 1
    // entry, 2 copies of the first entry's totals are appended. If playInfoList is longer, the
    // repeat count is negative, so nothing is added and an unchanged copy is returned.
    return if (size != playInfoList.size) {
        playInfoList.toMutableList().apply {
            repeat(this@padPlayInfoList.size - playInfoList.size) {
                add(
                    PlGameInningPlayInfo().apply {
                        this.teamTotalScore = playInfoList.first().teamTotalScore
                        this.teamTotalHit = playInfoList.first().teamTotalHit
                        this.teamTotalError = playInfoList.first().teamTotalError
                        this.isInningPlay = playInfoList.first().isInningPlay
                        this.ssaiOverMaxDvrFlag = playInfoList.first().ssaiOverMaxDvrFlag
                    },
                )
            }
        }
    } else {
        playInfoList
    }
}

/**
 * This will call only when all the items are not null.
 */
inline fun <T : Any, R> Collection<T?>.whenAllNotNull(block: (List<T>) -> R) {
    // The block's result is discarded, and filterNotNull yields the same elements in the same
    // order because none are null. An empty collection passes the check and calls the block with
    // an empty list.
    if (all { it != null }) {
        block(filterNotNull())
    }
}

inline fun <T : Any, R> Collection<T?>.whenAllNotNullOrElse(
    block: List<T>.() -> R,
    nullBlock: () -> R,
): R {
    // Unlike whenAllNotNull, this returns the result of whichever block runs.
    return if (all { it != null }) {
        block(filterNotNull())
    } else {
        nullBlock()
    }
}
