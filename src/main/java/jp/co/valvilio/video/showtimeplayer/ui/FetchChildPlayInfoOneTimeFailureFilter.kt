/*
 * A predicate handed to removeAll when a child page fails, so that old loading and retry rows are
 * gone before the single new retry row is added.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildContentModel

object FetchChildPlayInfoOneTimeFailureFilter : Function1<ContentChildContentModel, Boolean> {
    /**
     * Matches placeholder rows, the loading and retry entries, as opposed to real child content.
     */
    override fun invoke(it: ContentChildContentModel): Boolean {
        return it.contentType == ContentChildContentModel.ContentType.LOADING
                || it.contentType == ContentChildContentModel.ContentType.RETRY
    }
}
