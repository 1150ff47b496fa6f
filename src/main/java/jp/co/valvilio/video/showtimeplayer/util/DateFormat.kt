/*
 * Holds the SimpleDateFormat pattern strings that DateUtils passes to its formatter and parser, so
 * callers choose a pattern by constant instead of repeating its text.
 */
package jp.co.valvilio.video.showtimeplayer.util

enum class DateFormat(val format: String) {
    DATE_JAPAN_YMD("yyyy年MM月dd日"),
    YYYY_MM_DD_SLASH("yyyy/MM/dd"),
    YYYY_MM_DD("yyyy-MM-dd"),
    JAPAN_YMD_HH_MM("yyyy年MM月dd日 HH:mm"),
    YYYY_MM("yyyy/MM"),
    MM_DD("MM/dd"),
    DATE_JAPAN_MD("MM月dd日"),
    YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    YYYY_SLASH_MM_SLASH_DD_HH_MM_SS("yyyy/MM/dd HH:mm:ss"),
    HH_MM_SS("HH:mm:ss"),
    H_MM_SS("H:mm:ss"),
    MM_SS("mm:ss"),
    HH_MM("HH:mm"),
    H_MM("H:mm"),
    /**
     * The quoted 'T' and 'Z' are literal characters, so the trailing Z is matched but not read as
     * a zone; convertUtcToLocal sets UTC on the formatter itself.
     */
    NEW_LIVE_DATE_FORMAT("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
    /**
     * E is the day-of-week field, which under Locale.JAPAN prints a short Japanese weekday name.
     */
    DATE_JAPAN_M_D_E("M月d日（E）"),
    DATE_JAPAN_MM_DD_E_HH_MM("MM月dd日（E） HH:mm"),
    DATE_JAPAN_M_D_E_HH_MM("M月d日（E） HH:mm"),
    CONTENT_TIME_API_FORMAT("yyyyMMdd HHmmss"),
}
