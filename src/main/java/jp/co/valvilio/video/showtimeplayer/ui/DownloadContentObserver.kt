/*
 * Turns each emitted download record into content details for the player's view model. It parses
 * the record as an episode or a product, depending on the hosting activity's content type. When no
 * details come back, the two constructor flags choose between reloading playback content and
 * showing the dead-content info. Otherwise the details replace the current ones.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import androidx.lifecycle.Observer
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel

class DownloadContentObserver(
    private val fragment: BasePlayerViewFragment,
    private val showButtons: Boolean,
    private val loadInfo: Boolean
) : Observer<DownloadEntity?> {
    override fun onChanged(entity: DownloadEntity?) {
        // Anything other than an episode is treated as a product.
        val type = if ((fragment.activity as? PlayerViewActivity)?.contentType == ContentType.EPISODE)
            ContentType.EPISODE else ContentType.PRODUCT
        val contentInfo = ContentDetailInfoMultiModel.fromDownload(entity, type)
        if (contentInfo == null) {
            if (showButtons) {
                fragment.playerInfoViewModel.loadPlaybackContent(loadInfo, null)
            } else {
                fragment.playerInfoViewModel.showDeadContentInfo()
            }
        } else {
            fragment.playerInfoViewModel.updateContentDetailInfo(contentInfo)
        }
    }
}
