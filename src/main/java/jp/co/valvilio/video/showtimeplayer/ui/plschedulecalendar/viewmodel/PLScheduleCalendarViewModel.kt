/*
 * Drives a twelve-month schedule calendar screen: it tracks the displayed year and zero-based
 * month page, builds and fetches a year model of daily game info through the use case, and exposes
 * it as LiveData for the view. Alongside it go the month title, prev/next button states, the
 * score-display toggle and the loading and empty state. A load runs refreshCalendar →
 * fetchCalendarData (server current time, then a locally built year model) → fetchPlScheduleYear →
 * getPLScheduleYear → publishScheduleState; each network step checks connectivity first, and a
 * maintenance failure clears the list and shows the empty state. Clicks are throttled on a shared
 * tag and answered with one-shot events on oneTimeEvent, such as a month change, the date picker,
 * a day tap or an error dialog. viewPagerYear and viewPagerMonthPosition are shared by many
 * handlers, so the position must be set before the button or title updates that read it.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.PLScheduleDayOfWeek
import jp.co.valvilio.video.showtimeplayer.data.enums.PLScheduleTeam
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleAnnualGameInfoListItemModel
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleYearModel
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plschedulecalendar.PLScheduleCalendarUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleCalendarTeamListItemData
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleMonthlyDayItemData
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleMonthlyDayOfWeekItemData
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.PLScheduleUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import kotlinx.coroutines.launch

class PLScheduleCalendarViewModel(
    private val plScheduleCalendarUseCase: PLScheduleCalendarUseCase,
    private val contentTimeUseCase: ContentTimeUseCase
) :
    BaseViewModel(contentTimeUseCase) {
    /**
     * Year the pager shows; stays 0 until fetchCalendarData runs with initialTiming or
     * onViewPagerPageChanged assigns it.
     */
    private var viewPagerYear: Int = 0
    /**
     * Zero-based month page; next/prev clamp it to 0..11, while onMonthPageSelected and
     * onViewPagerPageChanged assign it without a clamp.
     */
    var viewPagerMonthPosition: Int = 0
        private set
    /**
     * The same list object is cleared, refilled and posted on every publish.
     */
    private val _scheduleAnnualGameInfoList = mutableListOf<PLScheduleAnnualGameInfoListItemModel>()
    val scheduleAnnualGameInfoList = MutableLiveData<List<PLScheduleAnnualGameInfoListItemModel>>()
    private val _oneTimeEvent = MutableLiveData<PLScheduleCalendarOneTimeEvent>()
    val oneTimeEvent: LiveData<PLScheduleCalendarOneTimeEvent> = _oneTimeEvent.asLiveEvent()
    /**
     * Empty string when the use case has no selected team; updateVisibleTeam replaces it.
     */
    var visibleTeamCode: String = (plScheduleCalendarUseCase.getSelectedTeam() ?: "")
        private set
    private var plScheduleYearModel: PLScheduleYearModel? = null

    /**
     * Starts from the same use-case value as visibleTeamCode; updateVisibleTeam keeps the two in
     * step.
     */
    val selectedTeam : MutableLiveData<String> = MutableLiveData((plScheduleCalendarUseCase.getSelectedTeam() ?: ""))

    private val _plScheduleDateText = MutableLiveData<String>()
    val plScheduleDateText: LiveData<String> = _plScheduleDateText

    /**
     * Starts from hasStoredTeamCode; reloadIfStale resets it from the same source, and
     * onSelectScoreDisplayOption flips it.
     */
    private val _isDisplayScore = MutableLiveData<Boolean>(plScheduleCalendarUseCase.hasStoredTeamCode())
    val isDisplayScore: LiveData<Boolean> = _isDisplayScore

    private val _enableNextMonthButton = MutableLiveData<Boolean>()
    val enableNextMonthButton: LiveData<Boolean> = _enableNextMonthButton

    private val _enablePrevMonthButton = MutableLiveData<Boolean>()
    val enablePrevMonthButton: LiveData<Boolean> = _enablePrevMonthButton

    val isEmptyVisible = MutableLiveData<Boolean>()

    init {
        // Init blocks run in declaration order, but updateMonthButtons only reads
        // viewPagerMonthPosition, declared above; at 0 it leaves prev disabled and next enabled.
        updateMonthButtons()
    }

    companion object {
        private const val MONTH_INDEX_MIN = 0
        private const val MONTH_INDEX_MAX = 11
        /**
         * Turns the zero-based month position into the one-based month passed to the date picker,
         * e.g. 3 → April as 4.
         */
        private const val INDEX_OFFSET = 1
    }

    /**
     * Filled from the server time in fetchCalendarData and left unchanged when that call fails, so
     * on a first failed load they keep these defaults.
     */
    private var currentTimeString: String = ""
    private var currentYear: Int = 0
    private var currentMonthIndex: Int = 0
    private var currentDay: Int = 0

    fun refreshCalendar(initialTiming: Boolean) {
        //データ再取得
        isEmptyVisible.postValue(false)
        // Loading is posted before the connectivity check, and the offline branch resets it to
        // None.
        mutableLoadingState.postValue(LoadState.Loading)
        if (ConnectivityUtils.isConnected()) {
            // Runs in viewModelScope, so the fetch is cancelled when the ViewModel is cleared.
            viewModelScope.launch {
                fetchCalendarData(initialTiming)
            }
        } else {
            isEmptyVisible.postValue(true)
            mutableLoadingState.postValue(LoadState.None)
            showErrorDialog(OfflineError())
        }
    }

    fun fetchContentTime() {
        // Update and finish results are ignored; only maintenance leads to a dialog.
        getContentTime(
            onNeedUpdateCallback = {},
            onFinishedCallback = { _, _ -> },
            onSystemMaintenance = { showErrorDialog(SystemMaintenance()) }
        )
    }

    /**
     * One header item per enum value in declaration order, with label and colour looked up by
     * calendarIndex.
     */
    fun getMonthlyDayOfWeekItems(): List<PLScheduleMonthlyDayOfWeekItemData> =
        PLScheduleDayOfWeek.values().map {
            PLScheduleMonthlyDayOfWeekItemData(
                id = it.calendarIndex,
                text = PLScheduleDayOfWeek.getDayOfWeekLabel(it.calendarIndex),
                textColor = PLScheduleDayOfWeek.getDayOfWeekColor(it.calendarIndex)
            )
        }

    /**
     * Day cells of one month for the monthly grid, in the month model's order (the padding cells
     * before day one and after the last day included); an index outside the list gives no cells.
     */
    fun transformForMonthlyDayDisplay(
        list: List<PLScheduleAnnualGameInfoListItemModel>,
        monthIndex: Int
    ): List<PLScheduleMonthlyDayItemData> {
        val monthModel = list.getOrNull(monthIndex) ?: return emptyList()
        // The id joins the month and the cell position, e.g. month "4" and cell 3 give "4_3".
        return monthModel.monthGameInfoList.mapIndexed { index, day ->
            PLScheduleMonthlyDayItemData(
                id = monthModel.month + "_" + index,
                yearMonthDay = day.yearMonthDay,
                month = day.month,
                date = day.date,
                dayGameInfoList = day.dayGameInfoList,
                dayOfWeek = day.dayOfWeek,
                today = day.today,
                hasGame = day.hasGame(),
                gameCount = day.gameCount,
                gameCountExceptCampAndPracticeGame = day.gameCountExceptCampAndPracticeGame,
                dayIndex = day.dayIndex
            )
        }
    }

    /**
     * One item per team code; an empty code gets an empty thumbnail URL, any other gets a logo URL
     * built from the code.
     */
    fun getTeamListItems(): List<PLScheduleCalendarTeamListItemData> =
        PLScheduleTeam.getAllTeamCodes().map {
            PLScheduleCalendarTeamListItemData(
                id = it,
                thumbnailUrl = if (it.isEmpty()) "" else "https://images.example" + "/pacificleague/teamlogo/" + it + "_initial.png",
                teamCode = it
            )
        }

    fun onClickDayOfWeek(data: PLScheduleMonthlyDayItemData) {
        // Every click handler in this class throttles on the GLOBAL tag with CLICK_TIME_DELAY.
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            val dayIndex = data.dayIndex
            // Nothing is posted until a year model has been loaded.
            plScheduleYearModel?.let { yearModel ->
                if (viewPagerMonthPosition >= 0) {
                    _oneTimeEvent.postValue(
                        PLScheduleCalendarOneTimeEvent.OnClickDayOfWeek(
                            displayYear = this.viewPagerYear,
                            dayIndex = run {
                                // Turns a day index within the shown month into a year-wide index
                                // by adding availableDayMax of each earlier month, e.g. position 2
                                // with earlier maxima 31 and 28 and dayIndex 4 gives 63.
                                var count = 0
                                for (i in 0 until viewPagerMonthPosition) {
                                    count += yearModel.annualGameInfoList[i].availableDayMax
                                }
                                dayIndex + count
                            }
                        )
                    )
                }
            }
        }
    }

    fun onClickNextMonth() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            // Increment, then clamp to 11, then refresh the buttons and post OnSelectMonth so the
            // pager follows.
            viewPagerMonthPosition++
            if (viewPagerMonthPosition > MONTH_INDEX_MAX) {
                viewPagerMonthPosition = MONTH_INDEX_MAX
            }
            updateMonthButtons()
            _oneTimeEvent.postValue(
                PLScheduleCalendarOneTimeEvent.OnSelectMonth(
                    monthPosition = viewPagerMonthPosition
                )
            )
        }
    }

    fun onClickPrevMonth() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            // Decrement, then clamp to 0, mirroring onClickNextMonth.
            viewPagerMonthPosition--
            if (viewPagerMonthPosition < MONTH_INDEX_MIN) {
                viewPagerMonthPosition = MONTH_INDEX_MIN
            }
            updateMonthButtons()
            _oneTimeEvent.postValue(
                PLScheduleCalendarOneTimeEvent.OnSelectMonth(
                    monthPosition = viewPagerMonthPosition
                )
            )
        }
    }

    fun onClickSelectDateTime() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            plScheduleYearModel?.let { yearModel ->
                if (yearModel.seasonList.isNotEmpty()) {
                    // Only the first season's year range is offered; with no model or an empty
                    // season list no picker is shown.
                    val season = yearModel.seasonList[0]
                    _oneTimeEvent.postValue(
                        PLScheduleCalendarOneTimeEvent.ShowDatePicker(
                            startYear = season.startYear,
                            endYear = season.endYear,
                            defaultYear = this.viewPagerYear,
                            defaultMonth = viewPagerMonthPosition + INDEX_OFFSET
                        )
                    )
                }
            }
        }
    }

    fun updateMonthButtons() {
        // At position 11 next is disabled and at 0 prev is disabled; postValue lets this run from
        // any thread.
        _enableNextMonthButton.postValue(viewPagerMonthPosition < MONTH_INDEX_MAX)
        _enablePrevMonthButton.postValue(viewPagerMonthPosition > MONTH_INDEX_MIN)
    }

    override fun showErrorDialog(error: TaskError) {
        // The base class shows its dialog first; errors that isCommonError accepts stop there, and
        // any other also posts a screen-specific ShowErrorDialog event.
        super.showErrorDialog(error)
        if (isCommonError(error)) {
            return
        }
        _oneTimeEvent.postValue(PLScheduleCalendarOneTimeEvent.ShowErrorDialog(DialogCode.CODE_817))
    }

    private fun loadAnnualSchedule() {
        // Takes the model held by PLScheduleUtils for viewPagerYear with no network call; when it
        // is null the held model becomes null but the published list is left as it was.
        val yearModel = PLScheduleUtils.getYearModel(viewPagerYear.toString())
        plScheduleYearModel = yearModel
        if(yearModel == null) return

        _scheduleAnnualGameInfoList.clear()
        _scheduleAnnualGameInfoList.addAll(yearModel.annualGameInfoList)
        scheduleAnnualGameInfoList.postValue(_scheduleAnnualGameInfoList)
    }

    fun onMonthPageSelected(position: Int) {
        // Stored as given, with no clamp.
        viewPagerMonthPosition = position
        updateMonthButtons()
        plScheduleYearModel?.let { yearModel ->
            val monthText = if (yearModel.annualGameInfoList.size > viewPagerMonthPosition) {
                StringUtils.getFormattedString(
                    resId = R.string.pl_schedule_calendar_monthly_date,
                    yearModel.year,
                    yearModel.annualGameInfoList[viewPagerMonthPosition].month
                )
            } else {
                ""
            }
            _plScheduleDateText.postValue(monthText)
        }
    }

    fun onSelectScoreDisplayOption() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            // A null value counts as false; the flipped value is both posted and saved to
            // preferences.
            val currentDisplay = _isDisplayScore.value ?: false
            _isDisplayScore.postValue(!currentDisplay)
            val context = RTVApplication.context
            RTVSharedPreference.getOrCreateInstance(context).plScoreboardDisplay = !currentDisplay
        }
    }

    fun onSelectedTeam(teamCode: String) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            // Updates the visible team, saves it, then reloads the year model from PLScheduleUtils
            // without a network fetch.
            updateVisibleTeam(teamCode)
            val context = RTVApplication.context
            RTVSharedPreference.getOrCreateInstance(context).plScheduleSelectedTeam = teamCode
            loadAnnualSchedule()
        }
    }

    fun updateVisibleTeam(value: String) {
        visibleTeamCode = value
        // postValue keeps this callable from background threads.
        selectedTeam.postValue(value)
    }


    private suspend fun fetchCalendarData(initialTiming: Boolean) {
        val result = plScheduleCalendarUseCase.getCurrentTime()

        if (result is TaskResult.Success) {
            // A success without a value stops here and posts no further state.
            val timeData = result.value ?: return
            currentTimeString = timeData.currentTime
            currentYear = timeData.currentYear
            // The server month is one-based; e.g. April (4) becomes index 3.
            currentMonthIndex = timeData.currentMonth - 1
            currentDay = timeData.currentDay
            // Only the initial load moves the pager to the current date; later loads keep the year
            // and month the user chose.
            if (initialTiming) {
                viewPagerYear = currentYear
                viewPagerMonthPosition = currentMonthIndex
            }
            // A base model is built locally from the dates and later passed to getPLScheduleYear.
            plScheduleYearModel =
                plScheduleCalendarUseCase.createYearModel(
                    viewPagerYear,
                    currentYear,
                    currentMonthIndex,
                    currentDay
                )

            fetchPlScheduleYear()
        } else if (result is TaskResult.Failure) {
            // Maintenance ends the load: empty list, error state, empty view and a dialog.
            if (result.value is SystemMaintenance) {
                _scheduleAnnualGameInfoList.clear()
                scheduleAnnualGameInfoList.postValue(_scheduleAnnualGameInfoList)
                mutableLoadingState.postValue(LoadState.Error(result.value))
                isEmptyVisible.postValue(true)
                showErrorDialog(result.value)
            } else {
                // Any other failure still builds a model from the stored date values and continues
                // to the year fetch.
                plScheduleYearModel = plScheduleCalendarUseCase.createYearModel(
                    viewPagerYear,
                    currentYear,
                    currentMonthIndex,
                    currentDay
                )

                fetchPlScheduleYear()
            }
        }
    }

    fun onViewPagerPageChanged(viewPagerYear: Int, position: Int) {
        // Same year on a different page only moves the position; here the pager position is
        // one-based, hence position - 1.
        if (this.viewPagerYear == viewPagerYear && viewPagerMonthPosition != position) {
            viewPagerMonthPosition = position - 1
        } else {
            // A different year, or the same page again, sets the year and refetches without
            // jumping to the current date.
            this.viewPagerYear = viewPagerYear
            viewPagerMonthPosition = position - 1
            viewModelScope.launch {
                fetchCalendarData(false)
            }
        }

        // OnSelectMonth is posted in both branches.
        _oneTimeEvent.postValue(
            PLScheduleCalendarOneTimeEvent.OnSelectMonth(
                monthPosition = this@PLScheduleCalendarViewModel.viewPagerMonthPosition
            )
        )
    }

    private fun fetchPlScheduleYear() {
        // A second connectivity check before the year request; offline clears the list and shows
        // the empty view.
        if (!ConnectivityUtils.isConnected()) {
            _scheduleAnnualGameInfoList.clear()
            scheduleAnnualGameInfoList.postValue(_scheduleAnnualGameInfoList)
            mutableLoadingState.postValue(LoadState.None)

            isEmptyVisible.postValue(true)
            showErrorDialog(OfflineError())
        } else {
            // Launches a new coroutine, so fetchCalendarData returns before the year request
            // finishes.
            viewModelScope.launch {
                getPLScheduleYear()
            }
        }
    }

    private suspend fun getPLScheduleYear() {
        val year = viewPagerYear.toString()
        val currentTime = this@PLScheduleCalendarViewModel.currentTimeString

        // The locally built model is passed to the use case together with the server time string.
        val result = plScheduleCalendarUseCase.getPLScheduleYear(year, currentTime, plScheduleYearModel)

        // On failure other than maintenance, fall back to the stored year model
        if (result is TaskResult.Success) {
            plScheduleYearModel = result.value
            publishScheduleState()
        } else if (result is TaskResult.Failure) {
            // Maintenance clears everything and returns without the fallback below.
            if (result.value is SystemMaintenance) {
                _scheduleAnnualGameInfoList.clear()
                scheduleAnnualGameInfoList.postValue(_scheduleAnnualGameInfoList)
                mutableLoadingState.postValue(LoadState.Error(result.value))
                isEmptyVisible.postValue(true)
                showErrorDialog(result.value)
                return
            }
            // The fallback can be null, in which case publishScheduleState shows the empty view.
            plScheduleYearModel = PLScheduleUtils.getYearModel(viewPagerYear.toString())
            publishScheduleState()
        }
    }



    /**
     * Reloads the year model when the game states of the current day differ
     * from the data held by PLScheduleUtils.
     */
    fun reloadIfStale() {
        val storedTeamCode = plScheduleCalendarUseCase.hasStoredTeamCode()
        // The score flag is refreshed on every call, whether or not a reload follows.
        _isDisplayScore.postValue(storedTeamCode)

        val yearModel = plScheduleYearModel
        val year = currentYear
        val monthIdx = currentMonthIndex
        // The day becomes zero-based, and fastDayOffset shifts it into the month's cell list, e.g.
        // day 5 with offset 3 gives cell 7.
        val day = currentDay - 1

        // Compare the held game data with PLScheduleUtils' data for the current day.
        // If a game state differs, the model needs a full refresh.
        val needsRefresh = run {
            // With no held model there is nothing to compare, so no refresh.
            if (yearModel == null) return@run false
            // Any exception, such as an index outside a list, counts as no refresh.
            try {
                val fastDayOffset = yearModel.annualGameInfoList[monthIdx].fastDayOffset
                val oldMonthModel = yearModel.annualGameInfoList[monthIdx].monthGameInfoList[day + fastDayOffset]
                val newMonthModel = PLScheduleUtils.getMonthModel(year.toString(), monthIdx, day + fastDayOffset)
                // A null new model means no refresh; otherwise stateId is compared game by game in
                // list order, and the first difference returns true.
                newMonthModel?.let { newModel ->
                    oldMonthModel.dayGameInfoList.forEachIndexed { i, dayGameInfo ->
                        if (dayGameInfo.stateId != newModel.dayGameInfoList[i].stateId) {
                            return@run true
                        }
                    }
                }
            } catch (_: Exception) {
                return@run false
            }
            false
        }

        if (needsRefresh) {
            // The refresh reads currentYear rather than viewPagerYear and does not touch the
            // loading state.
            plScheduleYearModel = PLScheduleUtils.getYearModel(currentYear.toString())
            _isDisplayScore.postValue(storedTeamCode)
            // The list is republished only when the new model is non-null.
            plScheduleYearModel?.let { model ->
                _scheduleAnnualGameInfoList.clear()
                _scheduleAnnualGameInfoList.addAll(model.annualGameInfoList)
                scheduleAnnualGameInfoList.postValue(_scheduleAnnualGameInfoList)
            }
        }
    }



    /**
     * Copies the latest model data into the LiveData-backed list.
     * Also triggers the empty state if no model is available.
     */
    private fun publishScheduleState() {
        // Clearing first means a null model publishes an empty list; Loaded is posted in both
        // cases.
        _scheduleAnnualGameInfoList.clear()
        val yearModel = plScheduleYearModel
        if(yearModel != null){
            _scheduleAnnualGameInfoList.addAll(yearModel.annualGameInfoList)
        } else {
            isEmptyVisible.postValue(true)
        }
        scheduleAnnualGameInfoList.postValue(_scheduleAnnualGameInfoList)
        mutableLoadingState.postValue(LoadState.Loaded)
    }
}
