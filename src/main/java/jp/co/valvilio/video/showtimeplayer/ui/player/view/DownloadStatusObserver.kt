/*
 * Handles changes for two kinds of owner: a button holder gets its downloaded flag updated, and
 * PLFixedContentsView gets a one-time event forwarded. The observed value is cast to a different
 * type per mode, so each instance fits only a source emitting that type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.view

import androidx.lifecycle.Observer

import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModelOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadStatus
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

/**
 * Observer shared by a fixed content button holder (mode 0) and [PLFixedContentsView] (mode 1).
 */
class DownloadStatusObserver : Observer<Any?> {
    val mode: Int
    val target: Any

    constructor(target: PLFixedContentsView) {
        mode = 1
        this.target = target
    }

    constructor(target: LifecycleViewHolder) {
        mode = 0
        this.target = target
    }

    override fun onChanged(data: Any?) {
        when (mode) {
            0 -> {
                // A null entity passes a null ordinal to fromOrdinal, and the downloaded flag
                // comes from isComplete() of whatever status that returns.
                val entity = data as DownloadEntity?
                (target as FixedContentsView.FixedContentAdapter.FixedContentButtonViewHolder).binding
                    .setIsDownloaded(DownloadStatus.fromOrdinal(entity?.downloadStatus).isComplete())
            }
            else -> PLFixedContentsView.onOneTimeEvent(target as PLFixedContentsView, data as PlayerInfoViewModelOneTimeEvent)
        }
    }
}
