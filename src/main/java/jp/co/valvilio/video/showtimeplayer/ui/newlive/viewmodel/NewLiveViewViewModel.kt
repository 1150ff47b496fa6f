/*
 * Polls a server for the live status of one content item, copies each result into the shared
 * content model and publishes overlay text, countdown, urgent-notice and play-button state as
 * LiveData for the view. fetchPollingInfo is the single entry point: it launches a request on its
 * own scope and, on success, branches on the parsed status. The branch schedules the next fetch by
 * interval through pollingRun, or once at a target time through countDownRun, or stops polling;
 * both runnables call fetchPollingInfo again with the stored model, so the chain continues until a
 * status, stopPolling or a null model ends it. onPause stops all scheduled work, and onResume
 * restarts it with one fetch.
 */
package jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.enums.NewLiveStatus
import jp.co.valvilio.video.showtimeplayer.data.enums.NewLiveStatus.BEFORE_IMMEDIATE_VOD
import jp.co.valvilio.video.showtimeplayer.data.enums.NewLiveStatus.BEFORE_LIVE
import jp.co.valvilio.video.showtimeplayer.data.enums.NewLiveStatus.BEFORE_REPEAT_LIVE
import jp.co.valvilio.video.showtimeplayer.data.enums.NewLiveStatus.BEFORE_VOD
import jp.co.valvilio.video.showtimeplayer.data.enums.NewLiveStatus.BREAK_THROUGH
import jp.co.valvilio.video.showtimeplayer.data.enums.NewLiveStatus.END_OF_CONTENT
import jp.co.valvilio.video.showtimeplayer.data.enums.NewLiveStatus.IN_IMMEDIATE_VOD
import jp.co.valvilio.video.showtimeplayer.data.enums.NewLiveStatus.IN_REPEAT_LIVE
import jp.co.valvilio.video.showtimeplayer.data.enums.NewLiveStatus.IN_VOD
import jp.co.valvilio.video.showtimeplayer.data.enums.NewLiveStatus.PREPARATION_IMMEDIATE_VOD
import jp.co.valvilio.video.showtimeplayer.data.enums.NewLiveStatus.PREPARATION_REPEAT_LIVE
import jp.co.valvilio.video.showtimeplayer.data.enums.NewLiveStatus.PREPARATION_VOD
import jp.co.valvilio.video.showtimeplayer.data.model.newlive.NewLivePollingInfoModel
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.domain.usecase.newlive.NewLiveUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.util.DateFormat
import jp.co.valvilio.video.showtimeplayer.util.DateUtils
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.RetryPoliciesUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.extension.formatDateString
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import logging.AppLogger
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/*===============================================
This class is responsible for the following things:
        - Polling infomation depending VOD status
        - Showing/Hiding play button
        - Showing live overlay

Request polling info in definitely you should call:
- fun fetchPollingInfo(contentDetailModel: ContentDetailInfoMultiModel?, showLoadingProgress: Boolean)

- onPause: stopPolling
- onResume: request polling info

You can also stop polling, for the other purpose:
- fun stopPolling()
*/
class NewLiveViewViewModel(private val newLiveUseCase: NewLiveUseCase) : BaseViewModel() {

    /**
     * Button handlers post navigation and playback requests here; asLiveEvent wraps the source so
     * each request is delivered as a one-time event.
     */
    private val _oneTimeEvent = MutableLiveData<NewLiveOneTimeEvent>()
    val oneTimeEvent: LiveData<NewLiveOneTimeEvent> = _oneTimeEvent.asLiveEvent()

    /**
     * Holds the model last passed to fetchPollingInfo, including null, which ends the chain. A
     * successful poll writes into this object in place. The runnables, onResume and the
     * availability checks all read it.
     */
    var contentDetailModel: ContentDetailInfoMultiModel? = null
        private set
    /**
     * Set by updatePlayableContent after every successful poll. It stays false until the first
     * success.
     */
    var isPlayableContent = false
        private set
    /** Set with isPlayableContent; the fragment clears it when it starts the one auto play. */
    var isAutoPlayReady = false
    /**
     * Gate for updatePlayButtonState. updatePlayButtons sets it to hasDvrLive, and hidePlayButtons
     * and applyBreakThroughButtons clear it.
     */
    private var canShowDVRLiveButton = false
    /**
     * Only onPause sets this. onResume refetches only once it is true, so a resume with no prior
     * pause does not start polling.
     */
    private var canFetchPollingInfoOnResume = false
    /**
     * Starts visible. Each play handler posts false before it requests playback.
     */
    val showOverlay = MutableLiveData(true)
    var isShowingLiveChat = false
        private set
    /**
     * An empty string means no text. updateOverlayMessage rewrites it after each poll, and the
     * countdown timer overwrites it in the last 35 seconds.
     */
    val overlayMessage = MutableLiveData("")
    val overlayLiveWaitingTime = MutableLiveData("")
    val overlayCountdownText = MutableLiveData("")
    /*** SHOW/HIDE BUTTONS ***/
    val showPlayDVRLiveButton = MutableLiveData(false)
    val showPlayNonDVRLiveButton = MutableLiveData(false)
    /**
     * True while the status is PREPARATION_REPEAT_LIVE, BEFORE_REPEAT_LIVE or IN_REPEAT_LIVE.
     */
    val isRepeatLive = MutableLiveData(false)
    /**
     * Always posted true after a successful poll. Observers react to the emission, not to the
     * value.
     */
    val updatePollingInfo = MutableLiveData<Boolean>()
    val updatePlayInfoOnceTime = MutableLiveData<Boolean>()
    /**
     * Visibility of the landscape urgent-notice banner. updateUrgentNotice raises it only for a
     * notice id not seen before, and both banner click handlers lower it.
     */
    val urgentNoticeLandscapeVisible = MutableLiveData(false)
    val newLiveStatus = MutableLiveData<NewLiveStatus>()
    /** True once the content has ended; the overlay shows its ended panel then. */
    val isDVREnded: LiveData<Boolean> = Transformations.map(newLiveStatus) { it == NewLiveStatus.END_OF_CONTENT }
    /**
     * Status parsed from the last successful poll. The next fetch reads it to decide whether to
     * keep sending the breakthrough flag, and reset returns it to NONE.
     */
    var currentLiveStatus = NewLiveStatus.NONE
        private set
    /**
     * Id of the urgent notice seen in the previous poll, or empty when there was none.
     */
    private var urgentNoticeId = ""
    private val retryPoliciesUtils = RetryPoliciesUtils()
    /**
     * Adding SupervisorJob replaces the job in the viewModelScope context, so one failing fetch
     * does not cancel sibling jobs. stopPolling cancels the running jobs through cancelChildren.
     */
    private val coroutineScope = CoroutineScope(viewModelScope.coroutineContext + SupervisorJob())
    /**
     * Set by markPlaybackOtherContent so that the next onResume skips its refetch. onResume clears
     * it again.
     */
    private var isPlaybackOtherContent = false
    /* Polling Info */
    private var pollingHandler: Handler? = null
    /**
     * Pending one-shot refetch at a target time, such as two hours before a live or the start of a
     * repeat or VOD. It is independent of pollingHandler, so both can be pending at once.
     */
    private var countDownHandler: Handler? = null
    /**
     * Drives the visible countdown text before a live. Only one timer exists at a time, because
     * each start cancels the previous one.
     */
    private var countDownTimer: CountDownTimer? = null
    val ignoreOnPauseHandle = AtomicBoolean(false)

    /*===== COMPANION OBJECT SECTION =======*/
    companion object {
        // Interval in seconds used in the live, before-live and before-repeat branches when the
        // server sends a pollingTime of zero or less.
        private const val DEFAULT_POLLING_TIME = 60L
        // Passed to retryPoliciesUtils as the retry limit after a non-maintenance failure.
        private const val POLLING_RETRY_COUNT = 10
        // In seconds. A live starting within this many seconds is polled by interval. A live
        // starting later gets only one refetch, at the moment it comes within this window.
        private const val POLLING_START_MIN_TIME = 7200 // Polling time start after 2 hours
        // In milliseconds. Once a tick reports this much time or less, the countdown is replaced
        // by the start-soon message.
        private const val START_LIVE_SOON_BEFORE_SECONDS = 35 * 1000L // 35 seconds
        private const val SECOND_IN_MILLIS = 1000L
        /**
         * When the start time of [NewLiveStatus.BEFORE_REPEAT_LIVE], [NewLiveStatus.BEFORE_IMMEDIATE_VOD]
         * or [NewLiveStatus.BEFORE_VOD] has passed and the state is unchanged, polling is retried after 10 seconds
         */
        private const val POLLING_TIME_WHEN_STATUS_NOT_CHANGED = 10L
    }

    // LOGIC
    /*======= POLLING SECTION =======*/
    private val pollingRun = Runnable {
        // Interval poll body. It passes false so that no loading indicator is shown and reuses the
        // stored model.
        fetchPollingInfo(contentDetailModel, false)
    }

    /**
     * Cancels any pending interval poll first, so at most one is queued. For example, an input of
     * 60 posts pollingRun for 60000 ms later on the main looper.
     */
    private fun schedulePolling(timeInSeconds: Long) {
        cancelPolling()
        pollingHandler = Handler(Looper.getMainLooper()).apply {
            postDelayed(pollingRun, TimeUnit.SECONDS.toMillis(timeInSeconds))
        }
    }

    /**
     * Always removes the previous one-shot refetch. A negative time schedules nothing, and zero
     * posts the refetch at once.
     */
    private fun scheduleCountDown(timeInSeconds: Long) {
        countDownHandler?.removeCallbacks(countDownRun)
        countDownHandler = null

        if (timeInSeconds >= 0) {
            countDownHandler = Handler(Looper.getMainLooper()).apply {
                postDelayed(countDownRun, TimeUnit.SECONDS.toMillis(timeInSeconds))
            }
        }
    }

    /**
     * Same body as pollingRun, but a separate instance, so that each handler can remove only its
     * own runnable.
     */
    private val countDownRun = Runnable {
        fetchPollingInfo(contentDetailModel, false)
    }

    @Suppress("SameParameterValue")
    fun startCountDownTimer(totalTimeInMillis: Long, onTickInMillis: Long = SECOND_IN_MILLIS) {
        cancelCountDownTimer()

        countDownTimer = object : CountDownTimer(totalTimeInMillis, onTickInMillis) {
            override fun onTick(millisUntilFinished: Long) {
                // In the final 35 seconds the countdown text is cleared and the start-soon message
                // takes its place for every remaining tick.
                if (millisUntilFinished <= START_LIVE_SOON_BEFORE_SECONDS) {
                    val message = StringUtils.getFormattedString(R.string.live_view_overlay_live_start_soon_message)
                    overlayMessage.postValue(message)
                    overlayCountdownText.postValue("")
                } else {
                    val dayInMillis = 1000 * 24 * 60 * 60L
                    val hourInMillis = 1000 * 60 * 60L
                    val minuteInMillis = 1000 * 60L
                    val secondInMillis = 1000L

                    // Splits the remaining time into parts. For 90061000 ms: 1 day, remainder
                    // 3661000 gives 1 hour, remainder 61000 gives 1 minute, then 1 second.
                    val days = millisUntilFinished / dayInMillis
                    val daysOverFlow = millisUntilFinished % dayInMillis
                    val hours = daysOverFlow / hourInMillis
                    val hoursOverFlow = daysOverFlow % hourInMillis
                    val minutes = hoursOverFlow / minuteInMillis
                    val seconds = (hoursOverFlow % minuteInMillis) / secondInMillis

                    // With zero days a format without the day field is used, for example 2, 5 and
                    // 9 for 2 hours 5 minutes 9 seconds.
                    val countDownText = if (days == 0L) {
                        StringUtils.getFormattedString(R.string.live_view_overlay_countdown_time_0days_left_text, hours, minutes, seconds)
                    } else {
                        StringUtils.getFormattedString(R.string.live_view_overlay_countdown_time_text, days, hours, minutes, seconds)
                    }

                    overlayCountdownText.postValue(countDownText)
                }
            }

            override fun onFinish() {
                // Only the countdown text is cleared. The start-soon message stays until the next
                // poll rewrites overlayMessage.
                overlayCountdownText.postValue("")
            }
        }.also {
            it.start()
        }
    }

    fun cancelCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Removes only the interval poll. The one-shot refetch and the countdown timer keep running.
     */
    fun cancelPolling() {
        pollingHandler?.removeCallbacks(pollingRun)
        pollingHandler = null
    }

    /**
     * Computes banner visibility from the notice id. An empty id hides the banner. When the banner
     * is not currently visible, it is raised only for a non-empty id with a title that differs
     * from the previous poll's id. For example: id 5 is shown; the user closes it; the next poll
     * with id 5 keeps it hidden; a later id 6 shows it again.
     */
    private fun updateUrgentNotice(pollingInfo: NewLivePollingInfoModel) {
        val newUrgentNoticeId = pollingInfo.urgentNotice.id?.toString() ?: ""
        if (newUrgentNoticeId.isEmpty()) {
            urgentNoticeLandscapeVisible.postValue(false)
        }

        if (urgentNoticeLandscapeVisible.value == false) {
            urgentNoticeLandscapeVisible.postValue(
                newUrgentNoticeId.isNotEmpty()
                        && !pollingInfo.urgentNotice.title.isNullOrEmpty()
                        && urgentNoticeId != newUrgentNoticeId
            )
        }

        // Stored after the checks, so the comparison above always uses the previous poll's id.
        urgentNoticeId = newUrgentNoticeId
    }

    /**
     * Texts are filled only when isLiveAvailable holds, and then only for the preparation,
     * before-start and ended statuses. All other cases post two empty strings. This includes
     * BEFORE_LIVE, whose message comes from the countdown timer instead.
     */
    private fun updateOverlayMessage(pollingInfo: NewLivePollingInfoModel) {
        val liveStatus = NewLiveStatus.Companion.fromStatus(pollingInfo.liveStatus)
        val isLiveAvailable = isLiveAvailable(pollingInfo)
        var message = ""
        var waitingTimeStart = ""

        if (isLiveAvailable) {
            // 準備中
            if (liveStatus == NewLiveStatus.PREPARATION_REPEAT_LIVE) {
                message = StringUtils.getFormattedString(R.string.live_view_overlay_live_waiting_prepare_repeat_message)
                waitingTimeStart = ""
            } else if (liveStatus == NewLiveStatus.BEFORE_REPEAT_LIVE) { // 再放送前
                message = StringUtils.getFormattedString(R.string.live_view_overlay_live_waiting_repeat_message)
                waitingTimeStart = pollingInfo.liveRepeatStartedAt.formatDateString(to = DateFormat.DATE_JAPAN_M_D_E_HH_MM)
            } else if (liveStatus == NewLiveStatus.PREPARATION_IMMEDIATE_VOD) {
                message = StringUtils.getFormattedString(R.string.live_view_overlay_live_waiting_prepare_vod_message)
                waitingTimeStart = ""
            } else if (liveStatus == NewLiveStatus.BEFORE_IMMEDIATE_VOD) {
                message = StringUtils.getFormattedString(R.string.live_view_overlay_live_waiting_vod_message)
                waitingTimeStart = pollingInfo.immediateVodStartedAt.formatDateString(to = DateFormat.DATE_JAPAN_M_D_E_HH_MM)
            } else if (liveStatus == NewLiveStatus.PREPARATION_VOD) {
                message = StringUtils.getFormattedString(R.string.live_view_overlay_live_waiting_prepare_vod_message)
                waitingTimeStart = ""
            } else if (liveStatus == NewLiveStatus.BEFORE_VOD) {
                message = StringUtils.getFormattedString(R.string.live_view_overlay_live_waiting_vod_message)
                waitingTimeStart = pollingInfo.vodStartedAt.formatDateString(to = DateFormat.DATE_JAPAN_M_D_E_HH_MM)
            } else if (liveStatus == NewLiveStatus.END_OF_CONTENT) {
                message = StringUtils.getFormattedString(R.string.live_view_overlay_live_end_message)
                waitingTimeStart = ""
            }
        }

        overlayMessage.postValue(message)
        overlayLiveWaitingTime.postValue(waitingTimeStart)
    }

    /**
     * Has no effect unless the last updatePlayButtons found a DVR live. When it applies, exactly
     * one of the two buttons is shown: the non-DVR button when showPlayNonDVR is true, the DVR
     * button otherwise.
     */
    fun updatePlayButtonState(showPlayNonDVR: Boolean) {
        if (canShowDVRLiveButton) {
            if (showPlayNonDVR) {
                showPlayDVRLiveButton.postValue(false)
                showPlayNonDVRLiveButton.postValue(true)
            } else {
                showPlayDVRLiveButton.postValue(true)
                showPlayNonDVRLiveButton.postValue(false)
            }
        }
    }

    fun setOverlayVisible(isOverlayVisible: Boolean) {
        showOverlay.postValue(isOverlayVisible)
    }

    /**
     * True for BREAK_THROUGH or when the stored model allows DVR, repeat, or immediate VOD.
     * Immediate VOD counts only when a token and id are stored. With no stored model, only
     * BREAK_THROUGH qualifies.
     */
    fun isLiveAvailable(model: NewLivePollingInfoModel): Boolean {
        val liveStatus = NewLiveStatus.fromStatus(model.liveStatus)
        val isDvrAvailable = contentDetailModel?.isDvrAvailable() == true
        val isRepeatAvailable = contentDetailModel?.isRepeatAvailable() == true
        val isVodAvailable = if (RTVUtils.hasStoredTokenAndId()) {
            contentDetailModel?.isImmediateVodAvailable() == true
        } else {
            false
        }
        return liveStatus == NewLiveStatus.BREAK_THROUGH || isDvrAvailable || isRepeatAvailable || isVodAvailable
    }

    fun fetchPollingInfo(contentDetailModel: ContentDetailInfoMultiModel?, showLoadingProgress: Boolean = false) {
        // Stored before the null check. A null model therefore makes later runnables and onResume
        // return at once.
        this.contentDetailModel = contentDetailModel
        // Part1. Requesting Polling info
        if (contentDetailModel == null) {
            return
        }

        if (showLoadingProgress) {
            mutableLoadingState.postValue(LoadState.LoadingNonCancelable)
        }

        coroutineScope.launch {
            // The flag is sent when the model forces breakthrough or the previous poll returned
            // BREAK_THROUGH. Once in breakthrough, it keeps being sent until a poll returns
            // another status.
            val isBreakThroughStatus = contentDetailModel.isForceBreakThrough() || currentLiveStatus == NewLiveStatus.BREAK_THROUGH
            when (
                val result = newLiveUseCase.getPollingInfo(
                    contentId = contentDetailModel.contentId,
                    breakthroughFlag = isBreakThroughStatus
                )
            ) {
                is TaskResult.Success -> {
                    // A success with no value stops interval polling and skips all further updates
                    // for this poll.
                    val pollingInfo: NewLivePollingInfoModel = result.value ?: run {
                        // Error. Response to polling null.
                        cancelPolling()
                        return@launch
                    }

                    // Part2. Updating content detail model after successfully getting polling info
                    this@NewLiveViewViewModel.contentDetailModel?.also {
                        it.loaded = true
                        it.liveStatus = pollingInfo.liveStatus
                        it.urgentNotice = pollingInfo.urgentNotice
                        it.normalNotices = pollingInfo.normalNotices

                        it.liveStartedAt = pollingInfo.liveStartedAt
                        it.displayLiveStartedAt = pollingInfo.displayLiveStartedAt
                        it.hasRepeatInLive = pollingInfo.hasRepeatInLive
                        it.displayRepeatStartedAtInLive = pollingInfo.displayRepeatStartedAtInLive
                        it.liveRepeatSchedules = pollingInfo.liveRepeatSchedules
                        it.hasRepeatLive = pollingInfo.hasRepeatLive
                        it.hasImmediateVod = pollingInfo.hasImmediateVod
                        it.hasVod = pollingInfo.hasVod
                        it.immediateVodStartedAt = pollingInfo.immediateVodStartedAt
                        it.immediateVodEndedAt = pollingInfo.immediateVodEndedAt
                        it.vodStartedAt = pollingInfo.vodStartedAt
                        it.vodEndedAt = pollingInfo.vodEndedAt
                    }

                    updateUrgentNotice(pollingInfo)

                    // Part3. Checking content type and polling status, then showing/hiding Play button
                    val contentTypeId = contentDetailModel.contentTypeId.parseIntOrMinusOne()
                    val contentType = ContentType.fromTypeId(contentTypeId)
                    currentLiveStatus = NewLiveStatus.Companion.fromStatus(pollingInfo.liveStatus)
                    // A pollingTime of zero or less falls back to 60 seconds for the branches that
                    // use this value.
                    val pollingTimeInSeconds = if (pollingInfo.pollingTime <= 0) DEFAULT_POLLING_TIME else pollingInfo.pollingTime.toLong()

                    AppLogger.debug(" ===== New Live Status: %s =====", currentLiveStatus.status)

                    (contentType == ContentType.PRODUCT || contentType == ContentType.EPISODE).takeIf { it && currentLiveStatus == BREAK_THROUGH }?.also {
                        applyBreakThroughButtons(pollingInfo)
                    } ?: if (currentLiveStatus.isInLive) {
                        // Live statuses keep polling at the interval. Only product and episode
                        // content update their play buttons.
                        schedulePolling(timeInSeconds = pollingTimeInSeconds)
                        (contentType == ContentType.PRODUCT || contentType == ContentType.EPISODE).takeIf { it }?.also {
                            updatePlayButtons(pollingInfo)
                        }
                    } else if (currentLiveStatus == BEFORE_LIVE) {
                        /* Poll when the live starts within 2 hours, otherwise refetch 2 hours before the start.
                         Show the countdown when the live is available */
                        val timeDiffInSeconds = DateUtils.getSecondsBetween(pollingInfo.serverTime, pollingInfo.liveStartedAt)
                        AppLogger.debug("==== BEFORE_LIVE: New Live compareToTime : %s ====", timeDiffInSeconds)

                        // The start time has passed but the status is still BEFORE_LIVE, so
                        // polling continues by interval.
                        if (timeDiffInSeconds <= 0) {
                            schedulePolling(timeInSeconds = pollingTimeInSeconds)
                        } else {
                            /*
                              - Start Polling within 7200 seconds (2h) and Display Counting Down
                              -  We schedule countdown 2 hours (7200 seconds) before
                             */
                            if (timeDiffInSeconds <= POLLING_START_MIN_TIME) {
                                schedulePolling(timeInSeconds = pollingTimeInSeconds)
                            } else {
                                scheduleCountDown(timeDiffInSeconds - POLLING_START_MIN_TIME)
                            }

                            // The visible countdown runs only while some playback path is
                            // available. Otherwise any running timer is cancelled.
                            if (isLiveAvailable(pollingInfo)) {
                                startCountDownTimer(timeDiffInSeconds * SECOND_IN_MILLIS)
                            } else {
                                cancelCountDownTimer()
                            }
                        }
                        (contentType == ContentType.PRODUCT || contentType == ContentType.EPISODE).takeIf { it }?.also {
                            hidePlayButtons()
                        }
                    } else if (currentLiveStatus == BEFORE_REPEAT_LIVE) {
                        // Refetch polling info when REPEAT_LIVE starts
                        val timeDiffInSeconds = DateUtils.getSecondsBetween(pollingInfo.serverTime, pollingInfo.liveRepeatStartedAt)
                        AppLogger.debug("==== BEFORE_REPEAT_LIVE: New Live compareToTime : %s ====", timeDiffInSeconds)

                        schedulePolling(timeInSeconds = pollingTimeInSeconds)

                        if (timeDiffInSeconds <= 0) {
                            /*
                             At 'start time of REPEAT_LIVE' itself, if the live status not changed, retry polling every 10seconds.
                             */
                            scheduleCountDown(POLLING_TIME_WHEN_STATUS_NOT_CHANGED)
                        } else {
                            scheduleCountDown(timeDiffInSeconds)
                        }
                        (contentType == ContentType.PRODUCT || contentType == ContentType.EPISODE).takeIf { it }?.also {
                            hidePlayButtons()
                        }
                    } else if (currentLiveStatus == BEFORE_IMMEDIATE_VOD) {
                        // Refetch polling info when IMMEDIATE_VOD starts
                        val timeDiffInSeconds = DateUtils.getSecondsBetween(pollingInfo.serverTime, pollingInfo.immediateVodStartedAt)
                        AppLogger.debug("==== BEFORE_IMMEDIATE_VOD: New Live compareToTime : %s ====", timeDiffInSeconds)

                        if (timeDiffInSeconds <= 0) {
                            /*
                             At 'start time of IMMEDIATE_VOD' itself, if the live status not changed, retry polling every 10seconds.
                             */
                            scheduleCountDown(POLLING_TIME_WHEN_STATUS_NOT_CHANGED)
                        } else {
                            scheduleCountDown(timeDiffInSeconds)
                        }
                        (contentType == ContentType.PRODUCT || contentType == ContentType.EPISODE).takeIf { it }?.also {
                            hidePlayButtons()
                        }
                    } else if (currentLiveStatus == BEFORE_VOD) {
                        // Refetch polling info when VOD starts
                        val timeDiffInSeconds = DateUtils.getSecondsBetween(pollingInfo.serverTime, pollingInfo.vodStartedAt)
                        AppLogger.debug("==== BEFORE_VOD: New Live compareToTime : %s ====", timeDiffInSeconds)

                        if (timeDiffInSeconds <= 0) {
                            /*
                             At 'start time of VOD' itself, if the live status not changed, retry polling every 10seconds.
                             */
                            scheduleCountDown(POLLING_TIME_WHEN_STATUS_NOT_CHANGED)
                        } else {
                            scheduleCountDown(timeDiffInSeconds)
                        }
                        (contentType == ContentType.PRODUCT || contentType == ContentType.EPISODE).takeIf { it }?.also {
                            hidePlayButtons()
                        }
                    } else if (currentLiveStatus == PREPARATION_REPEAT_LIVE ||
                        currentLiveStatus == PREPARATION_IMMEDIATE_VOD ||
                        currentLiveStatus == PREPARATION_VOD ||
                        currentLiveStatus == END_OF_CONTENT
                    ) {
                        /*
                        * No need to poll while preparing or after the content has ended,
                        * only the PLAY buttons are hidden.
                        * */
                        cancelPolling()

                        (contentType == ContentType.PRODUCT || contentType == ContentType.EPISODE).takeIf { it }?.also {
                            hidePlayButtons()
                        }
                    } else if (currentLiveStatus == IN_IMMEDIATE_VOD || currentLiveStatus == IN_VOD) {
                        // Unlike the other branches, there is no default interval. A pollingTime
                        // of zero or less schedules nothing further.
                        pollingInfo.pollingTime.takeIf { it > 0 }
                            ?.let {
                                schedulePolling(it.toLong())
                            }

                        (contentType == ContentType.PRODUCT || contentType == ContentType.EPISODE).takeIf { it }?.also {
                            applyBreakThroughButtons(pollingInfo)
                        }
                    } else {
                        // Other statuses hide the buttons whatever the content type.
                        hidePlayButtons()
                    }

                    // Every status except BEFORE_LIVE stops the countdown timer and clears its
                    // text.
                    if (currentLiveStatus != BEFORE_LIVE) {
                        cancelCountDownTimer()
                        overlayCountdownText.postValue("")
                    }

                    newLiveStatus.postValue(currentLiveStatus)
                    // Posted after the branch above, so observers see the status that the button
                    // and polling decisions were based on.
                    isRepeatLive.postValue(
                        currentLiveStatus == PREPARATION_REPEAT_LIVE
                                || currentLiveStatus == BEFORE_REPEAT_LIVE
                                || currentLiveStatus == IN_REPEAT_LIVE
                    )

                    // Part4. Checking to show or hide overlay, live time; displays Live's information
                    updateOverlayMessage(pollingInfo)

                    // Part4.5. Checking Playable Episode of Movie & Live
                    updatePlayableContent(pollingInfo)

                    // Part5. Notifying that the polling info was updated
                    updatePollingInfo.postValue(true)
                    // Part6. Updating Play Info once time whatever the status now is
                    updatePlayInfoOnceTime.postValue(true)
                    // Reached only on a success with a non-null value.
                    if (showLoadingProgress) {
                        mutableLoadingState.postValue(LoadState.Loaded)
                    }
                    // --- Success Process END
                }
                is TaskResult.Failure -> {
                    // --- Failure Process START
                    if (showLoadingProgress) {
                        // The failure path cancels interval polling. A maintenance error shows a
                        // dialog and ends the chain, and any other error goes to the retry path.
                        mutableLoadingState.postValue(LoadState.None)
                    }
                    cancelPolling()

                    val taskError: TaskError = result.value
                    if (taskError is SystemMaintenance) {
                        // --- API ERROR: Show error dialog
                        showErrorDialog(taskError)
                    } else {
                        retryFetchPollingInfo(contentDetailModel)
                    }
                    // --- Failure Process END
                }
            }
        }
    }

    fun hidePlayButtons() {
        // Also clears the DVR gate, so updatePlayButtonState does nothing until updatePlayButtons
        // sets it again.
        canShowDVRLiveButton = false
        showPlayDVRLiveButton.postValue(false)
        showPlayNonDVRLiveButton.postValue(false)
    }

    fun stopPolling() {
        // The retry is cancelled first, so that it cannot start a fetch after the jobs are
        // cancelled. The handlers and the timer follow. Overlay texts are left as they are; reset
        // clears them.
        retryPoliciesUtils.cancel()
        // Only the running jobs are cancelled so the scope can be reused on resume
        coroutineScope.coroutineContext.cancelChildren()
        cancelPolling()
        countDownHandler?.removeCallbacks(countDownRun)
        countDownHandler = null
        cancelCountDownTimer()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops every scheduled fetch and timer when the ViewModel is cleared.
        stopPolling()
    }

    fun reset() {
        // Stop Polling, etc
        stopPolling()
        hidePlayButtons()
        overlayMessage.postValue("")
        overlayLiveWaitingTime.postValue("")
        overlayCountdownText.postValue("")
        // Clearing the status means the next fetch sends the breakthrough flag only if the model
        // forces it.
        currentLiveStatus = NewLiveStatus.NONE
    }

    // BUTTON EVENTS
    fun onClickMultiViewButton() {
        // Every click handler here throttles through the same GLOBAL tag and CLICK_TIME_DELAY.
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(NewLiveOneTimeEvent.MultiView)
        }
    }

    // PLAY DVR
    fun onPlayDVRLive() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            showOverlay.postValue(false)
            // Posts false for the live position. onPlayNonDVRLive posts the same event.
            _oneTimeEvent.postValue(NewLiveOneTimeEvent.PlayLive(false))
        }
    }

    // PLAY DVR FROM BEGINNING
    fun onPlayDVRLiveFromBeginning() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            showOverlay.postValue(false)
            // Posts true to request playback from the beginning of the DVR live.
            _oneTimeEvent.postValue(NewLiveOneTimeEvent.PlayLive(true))
        }
    }

    // PLAY NON DVR
    fun onPlayNonDVRLive() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            showOverlay.postValue(false)
            _oneTimeEvent.postValue(NewLiveOneTimeEvent.PlayLive(false))
        }
    }

    fun onClickChatButton() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(NewLiveOneTimeEvent.ClickChatButton)
        }
    }

    fun onClickStretchButton() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(NewLiveOneTimeEvent.StretchView)
        }
    }

    fun onClickUrgentNoticeLandscape() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            // Only hides the banner. urgentNoticeId is kept, so updateUrgentNotice does not raise
            // the same notice again.
            urgentNoticeLandscapeVisible.postValue(false)
            _oneTimeEvent.postValue(NewLiveOneTimeEvent.ClickUrgentNotice(false))
        }
    }

    fun onClickCloseUrgentNoticeLandscape() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            urgentNoticeLandscapeVisible.postValue(false)
            // Hides the banner as the notice click does, but posts the close event instead.
            _oneTimeEvent.postValue(NewLiveOneTimeEvent.ClickCloseUrgentNotice(false))
        }
    }

    fun setShowingLiveChat(isShowingLiveChat: Boolean) {
        this.isShowingLiveChat = isShowingLiveChat
    }

    fun onPause() {
        // Allows the next onResume to refetch, then cancels every pending fetch, retry and timer.
        canFetchPollingInfoOnResume = true
        stopPolling()
    }

    fun onResume() {
        // Refetches with the stored model unless another content item was played. The flag is
        // cleared every time, so only one resume is skipped.
        if (canFetchPollingInfoOnResume && !isPlaybackOtherContent) {
            fetchPollingInfo(contentDetailModel, false)
        }
        isPlaybackOtherContent = false
    }

    /** Call this when user moves to playing another content */
    fun markPlaybackOtherContent() {
        // Read and cleared by the next onResume.
        isPlaybackOtherContent = true
    }

    fun onClickSettingsButton() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(NewLiveOneTimeEvent.ShowSettings)
        }
    }

    fun onClickCloseButton() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(NewLiveOneTimeEvent.Close)
        }
    }

    private fun updatePlayableContent(pollingInfo: NewLivePollingInfoModel) {
        // Playable only for product or episode content. BREAK_THROUGH is always playable.
        // Otherwise a playback path must exist and the status must be one of the four in-progress
        // statuses. For example, an episode in IN_REPEAT_LIVE with DVR available is playable, and
        // the same episode in BEFORE_LIVE is not.
        var isPlayable = false
        contentDetailModel?.also {
            val status = NewLiveStatus.fromStatus(pollingInfo.liveStatus)
            val type = ContentType.fromTypeId(it.contentTypeId.parseIntOrMinusOne())
            val isDvrAvailable = it.isDvrAvailable()
            val isVodAvailable = it.isVodAvailable()
            val isNonDvrAvailable = it.isNonDvrAvailable()
            val hasStoredTokenAndId = RTVUtils.hasStoredTokenAndId()

            if (type == ContentType.PRODUCT || type == ContentType.EPISODE) {
                if (status == NewLiveStatus.BREAK_THROUGH) {
                    isPlayable = true
                } else if ((hasStoredTokenAndId && isVodAvailable) || isNonDvrAvailable or isDvrAvailable) {
                    when (status) {
                        NewLiveStatus.IN_LIVE,
                        NewLiveStatus.IN_REPEAT_LIVE,
                        NewLiveStatus.IN_IMMEDIATE_VOD,
                        NewLiveStatus.IN_VOD -> isPlayable = true

                        else -> {}
                    }
                }
            }
        }

        // Both flags get the same value, and both are false when no model is stored.
        isPlayableContent = isPlayable
        isAutoPlayReady = isPlayable
    }

    private fun retryFetchPollingInfo(contentDetailModel: ContentDetailInfoMultiModel) {
        // Retry polling 10 times after every failure
        retryPoliciesUtils.retry(coroutineScope, retryTimes = POLLING_RETRY_COUNT) {
            fetchPollingInfo(contentDetailModel)
        }
    }

    // Hides the DVR button and shows the NON DVR button when breakthrough or any playback is available
    private fun applyBreakThroughButtons(pollingInfo: NewLivePollingInfoModel) {
        // Hides the DVR button and clears its gate. The non-DVR button shows for BREAK_THROUGH,
        // DVR, non-DVR, or VOD with a stored token and id; the && binds before the ||.
        val liveStatus = NewLiveStatus.Companion.fromStatus(pollingInfo.liveStatus)
        val isDvrAvailable = contentDetailModel?.isDvrAvailable() == true
        val isNonDvrAvailable = contentDetailModel?.isNonDvrAvailable() == true
        val isVodAvailable = contentDetailModel?.isVodAvailable() == true
        val hasStoredTokenAndId = RTVUtils.hasStoredTokenAndId()

        canShowDVRLiveButton = false
        showPlayDVRLiveButton.postValue(false)
        showPlayNonDVRLiveButton.postValue(
            liveStatus == NewLiveStatus.BREAK_THROUGH || isDvrAvailable || isNonDvrAvailable || hasStoredTokenAndId && isVodAvailable
        )
    }

    private fun updatePlayButtons(pollingInfo: NewLivePollingInfoModel) {
        // Buttons are hidden when the status is not live, or when no DVR, no non-DVR, and no VOD
        // with a stored token and id is available.
        val liveStatus = NewLiveStatus.Companion.fromStatus(pollingInfo.liveStatus)
        val isDvrAvailable = contentDetailModel?.isDvrAvailable() == true
        val isNonDvrAvailable = contentDetailModel?.isNonDvrAvailable() == true
        val isVodAvailable = contentDetailModel?.isVodAvailable() == true
        val hasStoredTokenAndId = RTVUtils.hasStoredTokenAndId()
        val isDvrLive = contentDetailModel?.hasDvrLive() == true

        if (!isDvrAvailable && !isNonDvrAvailable && (!hasStoredTokenAndId || !isVodAvailable) || !liveStatus.isInLive) {
            hidePlayButtons()
        } else {
            // The gate follows hasDvrLive even while casting. In that case the non-DVR button
            // shows here, but updatePlayButtonState can still switch to the DVR button.
            canShowDVRLiveButton = isDvrLive
            // The DVR button is not shown while a cast session is connected
            val shouldShowDvrLiveButton = isDvrLive && !CastSessionManagerHelper.isSessionConnected()
            showPlayDVRLiveButton.postValue(shouldShowDvrLiveButton)
            // Exactly one of the two buttons is shown in this branch.
            showPlayNonDVRLiveButton.postValue(!shouldShowDvrLiveButton)
        }
    }
}
