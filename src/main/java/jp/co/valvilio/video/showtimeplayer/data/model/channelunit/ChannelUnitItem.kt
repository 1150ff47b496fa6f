package jp.co.valvilio.video.showtimeplayer.data.model.channelunit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * チャンネルユニットの要素
 */
@JsonClass(generateAdapter = true)
data class ChannelUnitItem (
    /** ID */
    @Json(name = "id") val id: String = "",
    /** 表示順 */
    @Json(name = "disp_order") val displayOrder: String = "",
    /** 要素順 */
    @Json(name = "element_order") val elementOrder: String = "",
    /** 上部タイトル */
    @Json(name = "shoulder_title") val shoulderTitle: String? = "",
    /** タイトル */
    @Json(name = "title") val title: String? = "",
    /** リンク先 */
    @Json(name = "link_url") val linkUrl: String? = "",
    /** テンプレート */
    @Json(name = "tpl_type") val tplType: String? = "",
    /** ユニット表示タイプ */
    @Json(name = "type") val type: String = "",
    /** マルチID */
    @Json(name = "multi_id") val multiId: String = "",
    /** 並び替え順 */
    @Json(name = "search_sort_type") val searchSortType: String = "",
    /** アプリURLタイプ */
    @Json(name = "app_url_type") val appUrlType: String = "",
    /** アプリURLクエリ */
    @Json(name = "app_url_query") val appUrlQuery: String = "",
    /** セールスタイプ */
    @Json(name = "sales_type") val salesType: String = "",
    /** ページタイプ */
    @Json(name = "page_type") val pageType: String = "",
    /** ランダム設定 */
    @Json(name = "random_flag") val randomFlag: String = "",
    /** ログイン表示設定 */
    @Json(name = "login_display_type") val loginDisplayType: String = "",
    @Json(name = "element_list") val elementList: List<ChannelUnitElementItem> = emptyList(),
)
