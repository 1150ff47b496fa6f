/*
 * Groups display and polling flags with home and visitor pre-match team data, each defaulting to
 * an empty team model.
 */
package jp.co.valvilio.video.showtimeplayer.data.model.playback.content

data class PLPreMatchInfo(
    val displayType: String,
    val isPollingFlag: Boolean,
    val isLive: Boolean,
    val home: PLPreMatchGameScoreModel = PLPreMatchGameScoreModel(),
    val visitor: PLPreMatchGameScoreModel = PLPreMatchGameScoreModel(),
)
