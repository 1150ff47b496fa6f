/*
 * Pairs each player setting with a drawable and a title string resource, and builds the ordered
 * settings list from visibility and permission flags.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import java.util.ArrayList

import jp.co.valvilio.video.showtimeplayer.R

enum class PlayerSettingItem(val iconId: Int, val textId: Int) {
    BITRATE(R.drawable.ic_player_setting_bitrate, R.string.player_setting_bitrate_title),
    ATTRIBUTE(R.drawable.ic_player_setting_attribute, R.string.player_setting_attribute_title),
    ATTRIBUTE_JP_EN(R.drawable.ic_player_setting_attribute, R.string.player_setting_attribute_jp_en_title),
    ATTRIBUTE_MULTI_AUDIO(R.drawable.ic_audio_track_select, R.string.player_setting_attribute_multi_audio_title),
    SPEED(R.drawable.ic_player_setting_speed, R.string.player_setting_speed_title),
    /**
     * Placeholder with -1 resource ids, added so that the built list is never empty.
     */
    NONE(-1, -1);

    companion object {
        fun buildItemList(
            isLive: Boolean,
            isSubtitleVisible: Boolean,
            isSpeedAllowed: Boolean,
            isAttributeAllowed:Boolean,
            isSpeedAllowedByType: Boolean,
            isShowBitrate: Boolean,
            isAudioTrackAllowed: Boolean
        ): ArrayList<PlayerSettingItem> {
            return arrayListOf<PlayerSettingItem>().apply {
                if (isAudioTrackAllowed) {
                    add(ATTRIBUTE_MULTI_AUDIO)
                }
                // Bitrate and attribute both also need isSubtitleVisible; ATTRIBUTE_JP_EN is never
                // added by this builder.
                if (isShowBitrate && isSubtitleVisible) add(BITRATE)
                if (isAttributeAllowed && isSubtitleVisible) add(ATTRIBUTE)
                // Speed needs isSpeedAllowedByType, and live content also needs isSpeedAllowed;
                // for example, live content allowed by type but with isSpeedAllowed false gets no
                // SPEED.
                if (isSpeedAllowedByType && (!isLive || isSpeedAllowed)) add(SPEED)
                if (isEmpty()) add(NONE)
            }
        }
    }
}
