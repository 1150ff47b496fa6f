/*
 * Declares favorite operations keyed by content id, plus a paged list fetch. Each returns a
 * TaskResult with an ErrorResponse on failure.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.repository

import jp.co.valvilio.video.showtimeplayer.data.model.favouritelist.FavoriteListResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.ErrorResponse
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.favoritelist.FavoriteRegistrationResponse

interface IFavoriteListRepository {
    /**
     * Every filter is a nullable String, including offset and limit, so numeric paging values are
     * passed as text.
     */
    suspend fun fetchFavoriteList(offset: String?, limit: String?, isTitle: String?, sort: String?, contentType: String?): TaskResult<FavoriteListResult, ErrorResponse>

    suspend fun removeFavorite(contentId: String): TaskResult<Any?, ErrorResponse>

    suspend fun deleteFavorite(contentId: String): TaskResult<Any?, ErrorResponse>

    suspend fun registerFavorite(contentId: String): TaskResult<FavoriteRegistrationResponse, ErrorResponse>
}
