/*
 * Serves two player callbacks with one observer class, chosen by the public constructor used. In
 * case 0, content details are shown on the fragment only when the flag is true; otherwise every
 * emission is ignored. In any other case, each non-null download record is passed with the flag to
 * PlayerViewActivity.handleDownloadEntity, and null records are skipped.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import androidx.lifecycle.Observer
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel

/**
 * Observer shared by the player screens; [caseId] selects which handler runs.
 */
class PlaybackObserver<T> private constructor(private val caseId: Int, private val flag: Boolean, private val target: Any):
    Observer<T> {
    override fun onChanged(t: T) {
        when (caseId) {
            0 -> {
                val fragment = target as BasePlayerViewFragment
                if (flag) {
                    fragment.showContentDetail(t as ContentDetailInfoMultiModel)
                }
            }
            else -> (t as DownloadEntity?)?.let { PlayerViewActivity.handleDownloadEntity(
                target as PlayerViewActivity,
                flag,
                it
            ) }
        }
    }

    /**
     * Argument order tells the two constructors apart: activity first gives case 1, flag first
     * gives case 0.
     */
    constructor(activity: PlayerViewActivity, flag: Boolean) : this(1, flag, activity)

    constructor(flag: Boolean, fragment: BasePlayerViewFragment) : this(0, flag, fragment)
}
