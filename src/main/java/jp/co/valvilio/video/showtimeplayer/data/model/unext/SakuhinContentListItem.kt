/*
 * Holds one content list entry as six nullable Strings read by Moshi through the matching
 * JsonAdapter class. Each property becomes an empty string when its key is absent, while an
 * explicit JSON null stays null.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.unext

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SakuhinContentListItem(
    // コード
    @Json(name = "code")
    val code: String? = "",
    // コメント(短)
    @Json(name = "comment_short")
    val commentShort: String? = "",
    // 画像URL(サムネイル)
    @Json(name = "image_url_thumb")
    val imageUrlThumb: String? = "",
    // リンクURL
    @Json(name = "link_url")
    val linkUrl: String? = "",
    // 作品名
    @Json(name = "name")
    val name: String? = "",
    // レーティング種別
    @Json(name = "rating_type")
    val ratingType: String? = ""
)
