/*
 * Same LOADING test as the First filter, but a separate object, so the two filters are distinct
 * instances with equal behaviour.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildContentModel

/* should only have one instance */
internal object FetchUnextChildPlayInfoOneTimeFilterSecond : (ContentChildContentModel) -> Boolean {
    override fun invoke(data: ContentChildContentModel): Boolean {
        return data.contentType == ContentChildContentModel.ContentType.LOADING
    }
}
