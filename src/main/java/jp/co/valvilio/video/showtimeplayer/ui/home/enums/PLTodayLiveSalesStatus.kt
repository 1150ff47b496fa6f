/*
 * Maps today's live sales status code strings; only codes "3" and "4" have named cases.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.enums

enum class PLTodayLiveSalesStatus(val status: String)
{
    /** Nothing */
    NONE("-1"),

    /** 無料 */
    FREE("3"),

    /** 無料会員 */
    MEMBER_FREE("4");

    companion object
    {
        // Any other code, including "1" or "2", resolves to NONE.
        fun fromStatus(status: String) = values().firstOrNull { it.status == status } ?: NONE
    }
}
