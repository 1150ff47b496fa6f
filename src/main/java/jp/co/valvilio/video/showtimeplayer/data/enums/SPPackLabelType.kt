/*
 * Maps pack label class names to color resources, so a label's className selects its drawing
 * color.
 */
package jp.co.valvilio.video.showtimeplayer.data.enums

import androidx.annotation.ColorRes
import jp.co.valvilio.video.showtimeplayer.R

enum class SPPackLabelType(val className: String,
                           @ColorRes val resourceId: Int) {
    LIVE("live", R.color.sp_pack_label_live),
    VOD("vod", R.color.sp_pack_label_vod),
    HIGHLIGHT("highlight", R.color.sp_pack_label_highlight),
    PREMIUM_MOVIE("premium-movie", R.color.sp_pack_label_premium_movie),
    DOCUMENTARY("documentary", R.color.sp_pack_label_documentary),
    DAILY_HIGHLIGHT("daily-highlight", R.color.sp_pack_label_daily_highlights),
    WEEKLY_HIGHLIGHT("weekly-highlight", R.color.sp_pack_label_weekly_highlights),
    /**
     * Colors are shared: DIGEST reuses the highlight color, HERO_INTERVIEW the weekly one and
     * THROW_DIGEST the daily one.
     */
    DIGEST("digest", R.color.sp_pack_label_highlight),
    HERO_INTERVIEW("herointerview", R.color.sp_pack_label_weekly_highlights),
    THROW_DIGEST("throwdigest", R.color.sp_pack_label_daily_highlights);

    companion object {
    }
}
