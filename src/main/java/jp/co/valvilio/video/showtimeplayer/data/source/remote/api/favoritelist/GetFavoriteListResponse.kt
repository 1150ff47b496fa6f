/*
 * Holds the favorite-list API response: a FavoriteListResult plus the code, serverTime and status
 * fields from ResponseBase.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.remote.api.favoritelist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.valvilio.video.showtimeplayer.data.model.favouritelist.FavoriteListResult
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.ResponseBase

@JsonClass(generateAdapter = true)
class GetFavoriteListResponse(@Json(name = "result")
                               override val result: FavoriteListResult) : ResponseBase() {

    /**
     * get the result data
     * @return result
     */
    fun getFavoriteListResult(): FavoriteListResult {
        // Returns result itself. The adapter's toJson reads result through this getter.
        return result
    }
}
