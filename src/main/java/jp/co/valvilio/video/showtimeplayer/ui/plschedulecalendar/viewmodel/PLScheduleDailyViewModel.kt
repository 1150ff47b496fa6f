/*
 * Drives a day-by-day schedule pager. It fetches the current time, loads that year's schedule by
 * day, and exposes the day list, date label, loading and empty states, and prev/next button states
 * as LiveData; page selection, playback and error dialogs go out as one-time events. Loading runs
 * fetchScheduleForYear, then getCurrentTime, then loadPLScheduleDay, then applyScheduleData, which
 * stores plScheduleYearModel and sets maxDayIndex. The navigation methods then keep
 * viewPagerDayPosition within 0..maxDayIndex. Failures other than SystemMaintenance fall back to a
 * year model built from displayYear alone, so the pager still gets data.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.enums.PLScheduleDayOfWeek
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleMonthGameInfoListItemModel
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleYearModel
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.IDownloadUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plschedulecalendar.PLScheduleCalendarUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleDailyDateAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleDailyDateEmptyItemData
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleDailyDateInfoItemData
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleDailyDateItemData
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.PLScheduleUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne
import kotlinx.coroutines.launch

/**
 * Keeps the pager position and day bounds as plain fields. LiveData carries only what the view
 * observes.
 */
class PLScheduleDailyViewModel(
    private val plScheduleCalendarUseCase: PLScheduleCalendarUseCase,
    private val downloadUseCase: IDownloadUseCase,
    private val contentTimeUseCase: ContentTimeUseCase
) : BaseViewModel(contentTimeUseCase) {

    companion object {
        /**
         * Turns a list size into its last index: 10 days gives maxDayIndex 9.
         */
        private const val INDEX_OFFSET = 1
        /**
         * Lower bound for the pager position and the starting maxDayIndex. Before any data loads,
         * both bounds are 0, so neither day button is enabled.
         */
        private const val MIN_DAY_INDEX_DEFAULT = 0
    }

    /**
     * Last valid pager index. It is rewritten only when applyScheduleData has a non-null year
     * model.
     */
    private var maxDayIndex = MIN_DAY_INDEX_DEFAULT
    /**
     * Current pager page, changed by swipes (onPageSelected) and by the day buttons.
     */
    private var viewPagerDayPosition = 0
    /**
     * Backing list that each load clears and refills before it is posted to
     * scheduleMonthGameInfoList.
     */
    private val _scheduleMonthGameInfoList: MutableList<PLScheduleMonthGameInfoListItemModel> =
        mutableListOf()
    /**
     * Date parts taken from the server time and passed to the day schedule request.
     */
    private var currentYear = 0
    private var currentMonth = 0
    private var currentDay = 0

    val scheduleMonthGameInfoList = MutableLiveData<List<PLScheduleMonthGameInfoListItemModel>>()
    private val _oneTimeEvent = MutableLiveData<PLScheduleDailyOneTimeEvent>()
    private val _plScheduleDateText = MutableLiveData<String>()
    val plScheduleDateText: LiveData<String> = _plScheduleDateText

    // Score display state
    private val _isDisplayScore = MutableLiveData(plScheduleCalendarUseCase.hasStoredTeamCode())
    /**
     * Starts as true only when a team code is already stored; onSelectScoreDisplayOption toggles
     * it afterwards.
     */
    val isDisplayScore: LiveData<Boolean> = _isDisplayScore

    private val _enableNextDayButton = MutableLiveData<Boolean>()
    val enableNextDayButton: LiveData<Boolean> = _enableNextDayButton

    private val _enablePrevDayButton = MutableLiveData<Boolean>()
    val enablePrevDayButton: LiveData<Boolean> = _enablePrevDayButton

    val isEmptyVisible = MutableLiveData<Boolean>()
    private var plScheduleYearModel: PLScheduleYearModel? = null

    val oneTimeEvent = _oneTimeEvent.asLiveEvent()

    /**
     * Posts the initial button states: with position 0 and maxDayIndex 0, both buttons are
     * disabled.
     */
    init {
        updateNavigationButtons()
    }

    /**
     * Publishes whatever plScheduleYearModel holds. A null model leaves the list empty and shows
     * the empty view, and Loaded is posted in both cases.
     */
    private fun applyScheduleData() {
        _scheduleMonthGameInfoList.clear()
        plScheduleYearModel?.let {
            _scheduleMonthGameInfoList.addAll(it.getPLScheduleDayGameInfoList())
            // An empty day list gives -1 here. At position 0, next (0 < -1) and prev (0 > 0) are
            // then both disabled.
            maxDayIndex = it.getPLScheduleDayGameInfoList().size - INDEX_OFFSET
        } ?: isEmptyVisible.postValue(true)
        scheduleMonthGameInfoList.postValue(_scheduleMonthGameInfoList)
        mutableLoadingState.postValue(LoadState.Loaded)
    }

    /**
     * Connectivity is checked again here because this runs in a coroutine after the time request,
     * and the network may have dropped in between.
     */
    private fun loadPLScheduleDay(displayYear: Int, year: Int, month: Int, day: Int) {
        if (!ConnectivityUtils.isConnected()) {
            _scheduleMonthGameInfoList.clear()
            scheduleMonthGameInfoList.postValue(_scheduleMonthGameInfoList)
            isEmptyVisible.postValue(true)
            mutableLoadingState.postValue(LoadState.None)
            showErrorDialog(OfflineError())
            return
        }
        // The result is handled inside viewModelScope, so the work is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            when (val result =
                plScheduleCalendarUseCase.getPLScheduleDay(displayYear, year, month, day)) {
                is TaskResult.Success -> {
                    plScheduleYearModel = result.value
                    applyScheduleData()
                }

                is TaskResult.Failure -> {
                    val taskError = result.value
                    // Maintenance clears the list and reports an Error state. Any other failure
                    // builds a year model from displayYear so the calendar still renders.
                    if (taskError is SystemMaintenance) {
                        _scheduleMonthGameInfoList.clear()
                        scheduleMonthGameInfoList.postValue(_scheduleMonthGameInfoList)
                        mutableLoadingState.postValue(LoadState.Error(taskError))
                        isEmptyVisible.postValue(true)
                        showErrorDialog(taskError)
                    } else {
                        plScheduleYearModel =
                            PLScheduleUtils.toYearModel(displayYear.toString())
                        applyScheduleData()
                    }
                }
            }
        }
    }

    /**
     * Entry point for loading a year. It resets the empty flag and posts Loading before the
     * offline check, so the offline branch can swap these for the empty view and the None state.
     */
    fun fetchScheduleForYear(displayYear: Int) {
        isEmptyVisible.postValue(false)
        mutableLoadingState.postValue(LoadState.Loading)
        if (!ConnectivityUtils.isConnected()) {
            isEmptyVisible.postValue(true)
            mutableLoadingState.postValue(LoadState.None)
            showErrorDialog(OfflineError())
            return
        }
        viewModelScope.launch {
            when (val result = plScheduleCalendarUseCase.getCurrentTime()) {
                is TaskResult.Success -> {
                    // A successful response without a time value skips the day request and uses
                    // the year model built from displayYear.
                    if (result.value == null) {
                        plScheduleYearModel =
                            PLScheduleUtils.toYearModel(displayYear.toString())
                        applyScheduleData()
                    } else {
                        // The server date is stored in the fields before the request, so it stays
                        // available after the load.
                        currentYear = result.value!!.currentYear
                        currentMonth = result.value!!.currentMonth
                        currentDay = result.value!!.currentDay
                        loadPLScheduleDay(displayYear, currentYear, currentMonth, currentDay)
                    }
                }

                is TaskResult.Failure -> {
                    val taskError = result.value
                    if (taskError is SystemMaintenance) {
                        _scheduleMonthGameInfoList.clear()
                        scheduleMonthGameInfoList.postValue(_scheduleMonthGameInfoList)
                        mutableLoadingState.postValue(LoadState.Error(taskError))
                        isEmptyVisible.postValue(true)
                        showErrorDialog(taskError)
                    } else {
                        plScheduleYearModel =
                            PLScheduleUtils.toYearModel(displayYear.toString())
                        applyScheduleData()
                    }
                }
            }

        }
    }

    /**
     * Only the maintenance callback does anything here; the update and finish callbacks are left
     * empty on purpose.
     */
    fun fetchContentTime() {
        getContentTime(onNeedUpdateCallback = { }, onFinishedCallback = { _, _ -> }, onSystemMaintenance = {
            showErrorDialog(SystemMaintenance())
        })
    }

    /**
     * Builds the adapter rows for one pager page. position must be a valid index into data, or the
     * list lookup throws. Each game gets home and visitor logo URLs looked up by team code. A day
     * with 3 games gives 4 rows; a day with none gives an empty placeholder plus the info row.
     */
    fun buildDailyDateItems(
        position: Int, data: List<PLScheduleMonthGameInfoListItemModel>
    ): List<PLScheduleDailyDateAdapterItem> {
        val items = mutableListOf<PLScheduleDailyDateAdapterItem>()
        val dayGameList = data[position].dayGameInfoList
        val dailyItems = dayGameList.map { info ->
            PLScheduleDailyDateItemData(
                code = info.code,
                stateId = info.stateId,
                divId = info.divId,
                divName = info.divName,
                sponsorName = info.sponsorName,
                stadiumName = info.stadiumName,
                time = info.time,
                gameDeliveryType = info.gameDeliveryType,
                homeTeamCode = info.homeTeamCode,
                homeTeamLogoUrl = plScheduleCalendarUseCase.getTeamLogoUrl(info.homeTeamCode),
                homeTeamName = info.homeTeamName,
                homeAbbreviatedName = info.homeAbbreviatedName,
                homeAbbreviatedScoreName = info.homeAbbreviatedScoreName,
                homeTeamScore = info.homeTeamScore,
                visitorTeamCode = info.visitorTeamCode,
                visitorTeamLogoUrl = plScheduleCalendarUseCase.getTeamLogoUrl(info.visitorTeamCode),
                visitorTeamName = info.visitorTeamName,
                visitorAbbreviatedName = info.visitorAbbreviatedName,
                visitorAbbreviatedScoreName = info.visitorAbbreviatedScoreName,
                visitorTeamScore = info.visitorTeamScore,
                videoInfoList = info.videoInfoList
            )
        }
        if (dailyItems.isNotEmpty()) {
            items.addAll(dailyItems)
        } else {
            items.add(PLScheduleDailyDateEmptyItemData())
        }
        // The info row is always appended last, whatever the day holds.
        items.add(PLScheduleDailyDateInfoItemData())
        return items
    }

    /**
     * Throttled under the global tag. The position is clamped to maxDayIndex: with maxDayIndex 9,
     * position 9 becomes 10 and then back to 9, and OnSelectDay(9) is still posted.
     */
    fun onClickNextDay() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            viewPagerDayPosition++
            if (viewPagerDayPosition > maxDayIndex) {
                viewPagerDayPosition = maxDayIndex
            }
            updateNavigationButtons()
            _oneTimeEvent.postValue(PLScheduleDailyOneTimeEvent.OnSelectDay(viewPagerDayPosition))
        }
    }

    /**
     * Mirror of onClickNextDay. Position 0 goes to -1, is clamped back to 0, and the event is
     * still sent.
     */
    fun onClickPrevDay() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            viewPagerDayPosition--
            if (viewPagerDayPosition < MIN_DAY_INDEX_DEFAULT) {
                viewPagerDayPosition = MIN_DAY_INDEX_DEFAULT
            }
            updateNavigationButtons()
            _oneTimeEvent.postValue(PLScheduleDailyOneTimeEvent.OnSelectDay(viewPagerDayPosition))
        }
    }

    /**
     * Called on swipe. It syncs the position and buttons, then posts the date label for that day.
     * An index past the list end gives an empty string, and a null model posts nothing.
     */
    fun onPageSelected(position: Int) {
        viewPagerDayPosition = position
        updateNavigationButtons()
        plScheduleYearModel?.let {
            // The label is built from the day's month, date and day-of-week label, using the
            // pl_schedule_calendar_daily_date format.
            _plScheduleDateText.postValue(
                if (it.getPLScheduleDayGameInfoList().size > viewPagerDayPosition) {
                    with(it.getPLScheduleDayGameInfoList()[viewPagerDayPosition]) {
                        StringUtils.getFormattedString(
                            R.string.pl_schedule_calendar_daily_date,
                            month, date,
                            PLScheduleDayOfWeek.getDayOfWeekLabel(dayOfWeek.calendarIndex)
                        )
                    }
                } else {
                    ""
                }
            )
        }
    }

    /**
     * Checks run in order: offline shows the offline dialog and sends no event; an empty id sends
     * CODE_701; otherwise the download record decides whether playback uses the downloaded copy.
     */
    fun onPlayContent(contentId: String) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            viewModelScope.launch {
                val event = when {
                    !ConnectivityUtils.isConnected() -> {
                        showErrorDialog(OfflineError())
                        null
                    }

                    contentId.isEmpty() -> PLScheduleDailyOneTimeEvent.ShowErrorDialog(DialogCode.CODE_701)
                    else -> {
                        // The numeric id is used only to look up the download record; the event
                        // keeps the original string id.
                        val id = contentId.parseIntOrMinusOne()
                        val entity = downloadUseCase.findDownloadEntity(id)
                        // No record, or a record that is not a complete download, gives false, so
                        // the content plays from the network.
                        val isDownloaded =
                            entity?.let { DownloadModel.fromEntity(it) }?.isCompleteDownload()
                                ?: false
                        PLScheduleDailyOneTimeEvent.PlayContent(contentId, isDownloaded)
                    }
                }
                event?.let { _oneTimeEvent.postValue(it) }
            }
        }
    }

    /**
     * Reads the current flag, counting null as false, then posts the flipped value and stores the
     * same value through the use case so later launches keep it.
     */
    fun onSelectScoreDisplayOption() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            val isDisplay = _isDisplayScore.value ?: false
            val newValue = !isDisplay
            _isDisplayScore.postValue(newValue)
            plScheduleCalendarUseCase.setPlScoreboardDisplay(newValue)
        }
    }

    /**
     * Next is enabled only below maxDayIndex, and prev only above 0. Posting keeps this callable
     * from a background thread.
     */
    private fun updateNavigationButtons() {
        _enableNextDayButton.postValue(viewPagerDayPosition < maxDayIndex)
        _enablePrevDayButton.postValue(viewPagerDayPosition > MIN_DAY_INDEX_DEFAULT)
    }

    /**
     * The base class handles the error first. Errors it treats as common get no extra event; every
     * other error also posts a CODE_817 dialog event.
     */
    override fun showErrorDialog(taskError: TaskError) {
        super.showErrorDialog(taskError)

        val dialogEvent = when {
            isCommonError(taskError) -> null
            else -> PLScheduleDailyOneTimeEvent.ShowErrorDialog(DialogCode.CODE_817)
        }
        dialogEvent?.let {
            _oneTimeEvent.postValue(it)
        }
    }
}
