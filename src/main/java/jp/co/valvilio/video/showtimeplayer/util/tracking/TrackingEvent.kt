/*
 * Groups analytics event names by feature in nested enums. Each constant's event field holds the
 * exact string to send; the constant name itself is never sent.
 */
package jp.co.valvilio.video.showtimeplayer.util.tracking

class TrackingEvent {

    enum class ChatEvent(val event: String) {
        COMMENT_TOGGLE_ON("comment_toggle_on"),
        COMMENT_TOGGLE_OFF("comment_toggle_off"),
        COMMENT_TEXT_SEND("comment_text_send"),
        COMMENT_STICKER_SEND("comment_sticker_send"),
        COMMENT_NICKNAME_CHANGE("comment_nickname_change"),
        /**
         * Event strings are sent as written, including the uppercase "NG" suffix.
         */
        COMMENT_TEXT_NG("comment_text_NG"),
        COMMENT_NICKNAME_NG("comment_nickname_NG"),
        COMMENT_BLOCK("comment_block"),
        COMMENT_REPORT("comment_report"),
        COMMENT_BLOCK_LIST("comment_block_list"),
        COMMENT_STICKER_LIST("comment_sticker_list")
    }

    enum class NewLiveNoticeEvent(val event: String) {
        NORMAL_NOTICE_DIALOG("normal_notice_dialog"),
        NORMAL_NOTICE_URL("normal_notice_url"),
        URGENT_NOTICE_URL("urgent_notice_url")
    }

    enum class PlgLiveEvent(val event: String) {
        PLG_INNING("plg_inning")
    }

    enum class InAppReviewEvent(val event: String) {
        /**
         * This string equals KarteTracking's TRACKING_NAME_IN_APP_REVIEW, so changing one without
         * the other would make the two disagree.
         */
        REVIEW_PROMPTED("and_reviewPrompted")
    }
}
