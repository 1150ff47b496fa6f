/*
 * Each query parameter carries its literal API name and a flag that says whether it may repeat.
 * getKey and isMultipleKey are the only accessors, and the flag defaults to false, so only the
 * five list keys are multiple.
 */
package linkurl.enums

/**
 * Query parameter of a search link, named as in the search API. A multiple key may repeat (as
 * `key[]=a&key[]=b`) and its values are joined.
 */
enum class UnitListLinkUrlSearchQueryKey(private val key: String, private val multipleKey: Boolean = false) {
    KEYWORD("keyword"),
    EXCEPT_WORD("except_word"),
    GENRE_CODE("genre_code"),
    SORT_ORDER("sort_order"),
    SORT_TYPE("sort_type"),
    SALES_TYPE("sales_type"),
    PR_ICON_TYPE_LIST("pr_icon_type_list", true),
    PRICE_MIN("price_min"),
    PRICE_MAX("price_max"),
    PRODUCTION_YEAR("production_year"),
    SUPPORTED_DEVICE_TYPE_LIST("supported_device_type_list", true),
    MAKER_ID("maker_id"),
    DELIVERY_TYPE_LIST("delivery_type_list", true),
    TAG_ID_LIST("tag_id_list", true),
    SUB_GENRE_ID_LIST("sub_genre_id_list", true),
    /**
     * CAST_STAFF and SERVICE_ID, like GENRE_CODE above, have the same text as the path condition
     * keys of the same names.
     */
    CAST_STAFF("cast_staff"),
    SERVICE_ID("service_id"),
    PACK_ID("pack_id");

    fun getKey(): String = key

    fun isMultipleKey(): Boolean = multipleKey
}
