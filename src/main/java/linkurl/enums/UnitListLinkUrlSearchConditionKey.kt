/*
 * Pairs each search condition with the literal path text it is written as; getKey exposes that
 * text and nothing else.
 */
package linkurl.enums

/**
 * Condition named by the second path segment of a search link; the third segment is its value.
 */
enum class UnitListLinkUrlSearchConditionKey(private val key: String) {
    CAMPAIGN_ID("campaign_id"),
    GENRE_CODE("genre_code"),
    SUB_GENRE_ID("sub_genre_id"),
    TAG_ID("tag_id"),
    CAST_STAFF("cast_staff"),
    SERVICE_ID("service_id");

    fun getKey(): String = key
}
