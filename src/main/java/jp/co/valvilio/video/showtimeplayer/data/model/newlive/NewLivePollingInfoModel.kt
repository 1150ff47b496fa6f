package jp.co.valvilio.video.showtimeplayer.data.model.newlive

import jp.co.valvilio.video.showtimeplayer.util.DateUtils

/**
 * Holds one polling response in a form the app can use directly. Every field has a default, so an
 * instance can be built with no arguments. serverTime is the only var, and mapFrom never fills it,
 * so it stays "" until a caller assigns it.
 */
data class NewLivePollingInfoModel(
    val liveStatus: String = "",
    val liveStartedAt: String = "",
    val displayLiveStartedAt: String = "",
    val hasRepeatInLive: Boolean = false,
    val displayRepeatStartedAtInLive: String = "",
    val liveEndedAt: String = "",
    val hasRepeatLive: Boolean = false,
    val liveRepeatStartedAt: String = "",
    val liveRepeatSchedules: List<NewLiveRepeatSchedulesItemModel> = emptyList(),
    val hasImmediateVod: Boolean = false,
    val immediateVodStartedAt: String = "",
    val immediateVodEndedAt: String = "",
    val hasVod: Boolean = false,
    val vodStartedAt: String = "",
    val vodEndedAt: String = "",
    val progress: Int = 0,
    val pollingTime: Int = 0,
    val urgentNotice: NewLiveUrgentNotice = NewLiveUrgentNotice(),
    val normalNotices: List<NewLiveNormalNoticesItem> = emptyList(),
    val now: String = "",
    var serverTime: String = ""
) {
    companion object {
        /**
         * Returns null only when result is null. Otherwise each absent field falls back to its
         * default: strings become "", flags become false, and progress and pollingTime become 0.
         */
        fun mapFrom(result: NewLivePollingInfoResult?): NewLivePollingInfoModel? {
            return result?.let {
                // Timestamp fields go through DateUtils.convertUtcToLocal, and a missing one is
                // passed in as "", so the result in that case depends on that helper. The now
                // field is kept without conversion. Repeat schedules are mapped item by item
                // through their own mapFrom. Null entries are dropped from normalNotices, and a
                // missing urgentNotice becomes a default NewLiveUrgentNotice.
                NewLivePollingInfoModel(
                    liveStatus = it.liveStatus.orEmpty(),
                    liveStartedAt = DateUtils.convertUtcToLocal(it.liveStartedAt.orEmpty()),
                    displayLiveStartedAt = DateUtils.convertUtcToLocal(it.displayLiveStartedAt.orEmpty()),
                    hasRepeatInLive = it.hasRepeatInLive ?: false,
                    displayRepeatStartedAtInLive = DateUtils.convertUtcToLocal(it.displayRepeatStartedAtInLive.orEmpty()),
                    liveEndedAt = DateUtils.convertUtcToLocal(it.liveEndedAt.orEmpty()),
                    hasRepeatLive = it.hasRepeatLive ?: false,
                    liveRepeatStartedAt = DateUtils.convertUtcToLocal(it.liveRepeatStartedAt.orEmpty()),
                    liveRepeatSchedules = it.liveRepeatSchedules?.map { schedule ->
                        NewLiveRepeatSchedulesItemModel.mapFrom(
                            schedule
                        )
                    } ?: emptyList(),
                    hasImmediateVod = it.hasImmediateVod ?: false,
                    immediateVodStartedAt = DateUtils.convertUtcToLocal(it.immediateVodStartedAt.orEmpty()),
                    immediateVodEndedAt = DateUtils.convertUtcToLocal(it.immediateVodEndedAt.orEmpty()),
                    hasVod = it.hasVod ?: false,
                    vodStartedAt = DateUtils.convertUtcToLocal(it.vodStartedAt.orEmpty()),
                    vodEndedAt = DateUtils.convertUtcToLocal(it.vodEndedAt.orEmpty()),
                    progress = it.progress ?: 0,
                    pollingTime = it.pollingTime ?: 0,
                    urgentNotice = it.urgentNotice ?: NewLiveUrgentNotice(),
                    normalNotices = it.normalNotices?.filterNotNull() ?: emptyList(),
                    now = it.now.orEmpty()
                )
            }
        }
    }
}
