/*
 * Predicate that is true only for child-content entries whose contentType is LOADING; as an object
 * it holds no state and is shared.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildContentModel

/* should only have one instance */
internal object FetchUnextChildPlayInfoOneTimeFilterFirst : (ContentChildContentModel) -> Boolean {
    override fun invoke(data: ContentChildContentModel): Boolean {
        return data.contentType == ContentChildContentModel.ContentType.LOADING
    }
}
