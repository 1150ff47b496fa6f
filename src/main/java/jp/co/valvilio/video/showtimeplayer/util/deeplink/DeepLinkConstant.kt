/*
 * Names the query-parameter keys read from deep links, plus one extra-data key and two precompiled
 * splitting regexes, all as read-only members of one shared object, so nothing depends on call
 * order.
 */
package jp.co.valvilio.video.showtimeplayer.util.deeplink

internal object DeepLinkConstant {
    /**
     * Each QUERY_PARAMETER_* constant holds the literal parameter name as it appears in a URI; the
     * Kotlin name can differ from it, as with QUERY_PARAMETER_FREE_FLAG, whose key is "flag".
     */
    internal const val QUERY_PARAMETER_CONTENT_ID = "content_id"
    internal const val QUERY_PARAMETER_ID = "id"
    internal const val QUERY_PARAMETER_FILE_CODE = "file_code"
    internal const val QUERY_PARAMETER_CAMPAIGN_ID = "campaign_id"
    internal const val QUERY_PARAMETER_RESOLUTION = "resolution"
    internal const val QUERY_PARAMETER_TRAILER = "trailer"
    internal const val QUERY_PARAMETER_ADULT_FLAG = "adult_flag"
    internal const val QUERY_PARAMETER_FILTER_NAME = "filter_name"
    internal const val FILTER_NAME_PARAMETER_LIVE = "live"
    internal const val QUERY_PARAMETER_EPISODE_CODE = "episode_code"
    internal const val QUERY_PARAMETER_POSITION = "position"
    internal const val QUERY_PARAMETER_FREE_FLAG = "flag"
    internal const val QUERY_PARAMETER_ATTRIBUTE = "attribute"
    internal const val QUERY_PARAMETER_SERVICE_ID = "service_id"
    /**
     * The key string here is "is_live_content", which does not follow the constant's name, so
     * match incoming links by this value.
     */
    internal const val QUERY_PARAMETER_NEW_LIVE_FLAG = "is_live_content"
    internal const val QUERY_PARAMETER_LABEL_ID = "label_id"
    internal const val QUERY_PARAMETER_CAST_STAFF_ID = "cast_staff_id"
    internal const val QUERY_PARAMETER_SALES_TYPE = "sales_type"
    internal const val QUERY_PARAMETER_PACK_ID = "pack_id"
    internal const val QUERY_PARAMETER_NAME = "name"
    internal const val QUERY_PARAMETER_PLAN_ID = "plan_id"
    internal const val QUERY_PARAMETER_KEYWORD = "keyword"
    internal const val QUERY_PARAMETER_SUB_GENRE_ID = "sub_genre_id"
    internal const val QUERY_PARAMETER_TAG_ID = "tag_id"
    internal const val QUERY_PARAMETER_SUB_GENRE_ID_LIST = "sub_genre_id_list"
    internal const val QUERY_PARAMETER_TAG_ID_LIST = "tag_id_list"
    internal const val QUERY_PARAMETER_PRODUCTION_YEAR = "production_year"
    internal const val QUERY_PARAMETER_HIDE_RELATED = "hide_related"
    internal const val QUERY_PARAMETER_EXCEPT_WORD = "except_word"
    internal const val QUERY_PARAMETER_SORT_ORDER = "sort_order"
    internal const val QUERY_PARAMETER_SORT_TYPE = "sort_type"
    internal const val QUERY_PARAMETER_GROUPING = "grouping"
    internal const val EXTRA_DATA_START_FROM_WEB = "start_from_web"
    internal const val QUERY_PARAMETER_PR_ICON_TYPE_LIST = "pr_icon_type_list"
    internal const val QUERY_PARAMETER_UNEXT_ID = "unext_id"
    internal const val QUERY_PARAMETER_PRICE_MIN = "price_min"
    internal const val QUERY_PARAMETER_PRICE_MAX = "price_max"
    internal const val QUERY_PARAMETER_GENRE_CODE = "genre_code"
    internal const val QUERY_PARAMETER_PREFER_DYM = "prefer_dym"
    internal const val QUERY_PARAMETER_MAKER_ID = "maker_id"
    internal const val QUERY_PARAMETER_SUPPORTED_DEVICE_TYPE_LIST = "supported_device_type_list"
    /**
     * These are plain vals, not const, because a Regex is an object built at runtime, once, when
     * the object is first used; "_" is no regex metacharacter, so
     * "a_b_c".split(FILTER_NAME_SPLIT_CHARACTER) gives ["a", "b", "c"].
     */
    val FILTER_NAME_SPLIT_CHARACTER = "_".toRegex()
    /**
     * "/" also matches literally; splitting "/x/y" gives ["", "x", "y"], so a leading slash yields
     * an empty first element.
     */
    val PATH_SPLIT_CHARACTER = "/".toRegex()
}
