/*
 * Pairs each icon id string with a display label. Ids run from "1" to "16" in declaration order.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

/**
 * Both fields are plain strings, so matching an incoming value compares id text, not numbers.
 */
enum class PRIconType(val id: String, val iconName: String) {
    POINT("1", "ポイント倍"),
    SALE("2", "セール中"),
    PRICE("3", "価格変更あり"),
    FREE("4", "無料あり"),
    UPDATE("5", "更新あり"),
    NEW("6", "新着"),
    MEMBER_FREE("7", "会員無料あり"),
    FREE_NOW("8", "無料"),
    FREE_TRIAL("9", "無料トライアル"),
    HD("10", "HD"),
    DUBBED("11", "吹替え"),
    PACK("12", "パックあり"),
    EST("13", "購入あり"),
    PEEP("14", "ちょっと見"),
    DOWNLOAD("15", "ダウンロード可(グローバル検索用)"),
    DOWNLOAD_PACK("16", "ダウンロード可(パック内検索用)"),
}
