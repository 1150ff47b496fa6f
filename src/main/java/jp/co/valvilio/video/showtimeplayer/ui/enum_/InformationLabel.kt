package jp.co.valvilio.video.showtimeplayer.ui.enum_

import androidx.annotation.ColorRes
import jp.co.valvilio.video.showtimeplayer.R

/**
 *
 * @property code String
 * @property labelColor Int
 * @constructor
 * *NONE*: no label display
 * *GUIDE*: Guide
 * *CHANGE*: Change
 * *CAUTION*: Watch out
 * *ATTENTION*: Notice
 * *URGENT*: Urgent
 */
enum class InformationLabel(val code: String, @ColorRes val labelColor: Int) {
    /**
     * NONE has an empty code but still has a colour, so callers that need to hide the label must
     * check for NONE themselves.
     */
    NONE("", R.color.new_live_normal_notice_dialog_label_bg_yellow),
    GUIDE("guide", R.color.new_live_normal_notice_dialog_label_bg_blue),
    CHANGE("change", R.color.new_live_normal_notice_dialog_label_bg_yellow),
    CAUTION("caution", R.color.new_live_normal_notice_dialog_label_bg_yellow),
    ATTENTION("attention", R.color.new_live_normal_notice_dialog_label_bg_yellow),
    /**
     * Only URGENT uses the overlay background; every other label except GUIDE shares the yellow
     * colour.
     */
    URGENT("urgent", R.color.new_live_view_overlay_urgent_notice_background)
}
