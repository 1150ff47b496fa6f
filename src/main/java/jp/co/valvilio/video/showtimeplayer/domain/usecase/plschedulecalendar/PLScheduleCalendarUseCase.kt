package jp.co.valvilio.video.showtimeplayer.domain.usecase.plschedulecalendar

import kotlinx.coroutines.Dispatchers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.PLScheduleDayOfWeek
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleAnnualGameInfoListItemModel
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleDayModel
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleMonthGameInfoListItemModel
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleYearModel
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.repository.PLScheduleCalendarRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.data.CurrentTimeData
import jp.co.valvilio.video.showtimeplayer.util.PLScheduleUtils
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import kotlinx.coroutines.withContext

class PLScheduleCalendarUseCase(private val plScheduleCalendarRepository: PLScheduleCalendarRepository) : BaseUseCase() {

    companion object {
        private const val ONE_DAY = 1
        private const val MONTH_INDEX_MIN = 0
        private const val MONTH_INDEX_MAX = 11
        private const val INDEX_OFFSET = 1
        /**
         * Six rows of seven days; this covers a 31-day month starting in the last column (6 + 31 =
         * 37) with room to spare.
         */
        private const val CALENDAR_ELEMENT_COUNT = 42
        private const val SCHEDULE_DATA_REFRESH_TIME_THRESHOLD = 5 // 5 minutes

        private const val DATE_YY_MM_DD = "yyyyMMdd"
        private const val DATE_YY_MM_DD_HH_MM_SS = "yyyyMMdd HHmmss"

        private const val DATE_YYYY = "yyyy"
        private const val DATE_MM = "MM"
        private const val DATE_DD = "dd"
    }

    /**
     * Creates and initializes a [PLScheduleYearModel] object with 12 months of data for the specified year.
     * @param year The year for which the schedule is to be created.
     * @param todayYear The current year.
     * @param todayMonth The current month.
     * @param todayDay The current day.
     * @return A [PLScheduleYearModel] object containing the schedule for the specified year.
     */
    @Suppress("LongMethod")
    fun createYearModel(year: Int, todayYear: Int, todayMonth: Int, todayDay: Int): PLScheduleYearModel {
        val yearModel = PLScheduleYearModel()
        yearModel.year = year.toString()

        val listOfMonthModel: MutableList<PLScheduleAnnualGameInfoListItemModel> =
            mutableListOf<PLScheduleAnnualGameInfoListItemModel>()
        for (index in MONTH_INDEX_MIN..MONTH_INDEX_MAX) {
            val monthModel: PLScheduleAnnualGameInfoListItemModel

            // convert month to display format (1-12)
            val monthName = (index + INDEX_OFFSET).toString()

            val calendar = Calendar.getInstance()
            // Calendar months are zero-based, so index 0 is January; the day is reset on every
            // pass because each month reuses a fresh instance.
            calendar.set(year, index, 1)
            // Display column of the first day of the month; this many empty cells are inserted
            // before day 1 so the grid lines up with the weekday header.
            val fastDayOffset = PLScheduleDayOfWeek.fromCalendarIndex(calendar[Calendar.DAY_OF_WEEK]).displayIndex
            val maxDayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            val listOfDayModel: MutableList<PLScheduleMonthGameInfoListItemModel> = mutableListOf()
            for (element in MONTH_INDEX_MIN until fastDayOffset) {
                listOfDayModel.add(PLScheduleMonthGameInfoListItemModel()) // fill fast day offset
            }
            for (element in MONTH_INDEX_MIN until maxDayCount) {
                val dayModel = PLScheduleMonthGameInfoListItemModel()
                dayModel.date = (element + ONE_DAY).toString()

                calendar.set(year, index, element + ONE_DAY)
                dayModel.dayOfWeek = PLScheduleDayOfWeek.fromCalendarIndex(calendar[Calendar.DAY_OF_WEEK])
                // todayMonth is compared with the zero-based index, so callers must pass a
                // zero-based month here, unlike getPLScheduleDay, which takes 1 to 12.
                dayModel.today = year == todayYear && index == todayMonth && (element + 1) == todayDay
                dayModel.month = monthName
                dayModel.yearMonthDay =
                    SimpleDateFormat(DATE_YY_MM_DD, Locale.JAPAN).format(calendar.time)

                listOfDayModel.add(dayModel)
            }
            // fill array to make sure have 42 element
            for (element in fastDayOffset + maxDayCount until CALENDAR_ELEMENT_COUNT) {
                listOfDayModel.add(PLScheduleMonthGameInfoListItemModel())
            }

            monthModel = PLScheduleAnnualGameInfoListItemModel(monthName, listOfDayModel, fastDayOffset, maxDayCount)
            listOfMonthModel.add(monthModel)
        }

        yearModel.annualGameInfoList = listOfMonthModel

        return yearModel
    }

    /**
     * Updates the schedule data for a specific day.
     * If the displayed year is not the current year, the stored [PLScheduleYearModel] is returned unchanged.
     * Otherwise the day's games are fetched, merged into the stored year model and saved.
     * - Returns a [TaskResult.Success]
     *   containing the stored [PLScheduleYearModel], reloaded after the update.
     *   Exceptions during data processing are only logged.
     * - If the repository request fails,
     *   it returns a [TaskResult.Failure]
     *   containing a [TaskError] representing the error.
     * @param displayYear The year for which the schedule is displayed.
     * @param currentYear The current year.
     * @param currentMonth The current month.
     * @param currentDay The current day.
     * @param teamCode A team code for filtering the schedule data (default is an empty string).
     * @return A [TaskResult] containing either a success with the [PLScheduleYearModel] data
     *         or a failure with a [TaskError] describing the error.
     */
    suspend fun getPLScheduleDay(displayYear: Int,
        currentYear: Int,
        currentMonth: Int,
        currentDay: Int,
        teamCode: String = ""
    ): TaskResult<PLScheduleYearModel?, TaskError> = withContext(Dispatchers.IO) {

        // Only the current year receives per-day updates; other years come straight from storage,
        // possibly null.
        if (displayYear != currentYear) {
            TaskResult.Success(PLScheduleUtils.loadYearModel(displayYear.toString()))
        } else {
            withContext(Dispatchers.IO) {
            val dayResult = plScheduleCalendarRepository.getPLScheduleDay(
                currentYear.toString(), currentMonth.toString(), currentDay.toString(), teamCode)
            val dayModel: PLScheduleDayModel?
            when (dayResult) {
                is TaskResult.Success -> {
                    dayModel = PLScheduleDayModel.mapFrom(dayResult.value)
                    try {
                        val yearModel = PLScheduleUtils.loadYearModel(displayYear.toString())
                        if(yearModel != null) {
                            // currentMonth is 1 to 12 here, so it is shifted to the zero-based
                            // list index.
                            val monthIndex = currentMonth - 1
                            val fastDayOffset = yearModel.annualGameInfoList[monthIndex].fastDayOffset
                            // The stored month list starts with fastDayOffset empty padding cells,
                            // so day N sits at index N - 1 + fastDayOffset; a month starting on
                            // the fourth display column puts day 1 at index 3.
                            yearModel.annualGameInfoList[monthIndex].monthGameInfoList[currentDay - 1 + fastDayOffset].dayGameInfoList =
                                dayModel.dayGameInfoList

                            //Getting game title abbreviatedScoreName
                            for (itemDayModel in yearModel.annualGameInfoList[monthIndex].monthGameInfoList[
                                        currentDay - 1 + fastDayOffset].dayGameInfoList) {
                                // Fills short team names from the stored team list; games whose
                                // team code is not listed keep their previous value.
                                val homeTeam = yearModel.teamList.firstOrNull { it.teamCode == itemDayModel.homeTeamCode }
                                homeTeam?.let { itemDayModel.homeAbbreviatedScoreName = it.shortAbbreviatedName }
                                val visitorTeam = yearModel.teamList.firstOrNull {
                                        it.teamCode == itemDayModel.visitorTeamCode
                                    }
                                visitorTeam?.let {
                                        itemDayModel.visitorAbbreviatedScoreName = it.shortAbbreviatedName
                                    }
                            }
                            PLScheduleUtils.saveYearModel(yearModel)
                        }
                    } catch (e: Exception) {
                        // A failed merge is only logged; the caller still gets a success with
                        // whatever is stored.
                        CrashlyticsHelper.logException(e)
                    }
                    // Reloaded from storage so the result reflects what was saved, not the
                    // in-memory copy; this may be null if nothing is stored.
                    TaskResult.Success(PLScheduleUtils.loadYearModel(displayYear.toString()))
                }
                is TaskResult.Failure -> TaskResult.Failure(dayResult.value.toTaskError())
            }
            }
        }

    }

    /**
     * Retrieves the schedule for a specific year (PL Schedule API Year).
     * This suspending function determines whether to return the stored schedule
     * or to fetch it from a remote API depending on the cache validity and the provided parameters.
     *
     * If no schedule is stored, the stored one is older than the threshold, or the cache is not
     * to be used, a new schedule is fetched from the remote API.
     * @param year The year for which the schedule is to be retrieved.
     * @param cacheTime The current time, compared with the stored cache time and saved as the new cache time.
     * @param plScheduleYearModel An optional [PLScheduleYearModel] into which the fetched data is merged.
     * @param useCache Whether to use the stored schedule (if available and valid).
     * @return A [TaskResult] object containing either
     *  - a [PLScheduleYearModel] object with the schedule data for the specified year
     *  - or a [TaskError] object if an error occurred during retrieval.
     */
    suspend fun getPLScheduleYear(year: String, cacheTime: String, plScheduleYearModel: PLScheduleYearModel? = null, useCache: Boolean= true): TaskResult<PLScheduleYearModel?, TaskError>  = withContext(Dispatchers.IO) {
        val storedYearModel = PLScheduleUtils.loadYearModel(year)
        val createNewModel = storedYearModel?.let { cachedModel ->
            val cacheTimeString = cachedModel.cacheTime

            // A stored model with no cache time is treated as stale.
            if (cacheTimeString.isEmpty()) {
                true
            } else {
                val dateFormat = SimpleDateFormat(DATE_YY_MM_DD_HH_MM_SS, Locale.JAPAN)
                val cacheDate = dateFormat.parse(cacheTimeString)
                val cacheTimeDate = dateFormat.parse(cacheTime)

                (cacheDate == null || cacheTimeDate == null || (cacheTimeDate.time - cacheDate.time) / (60 * 1000)
                    > SCHEDULE_DATA_REFRESH_TIME_THRESHOLD)
            }
        } ?: true

        if (createNewModel || !useCache) {
            withContext(Dispatchers.IO) {
            val yearResult = plScheduleCalendarRepository.getPLScheduleYear(year, "")
            when (yearResult) {
                is TaskResult.Success -> {
                    var resultYearModel = PLScheduleYearModel.mapFrom(yearResult.value)
                    // Without a model to merge into, the freshly mapped model is returned as is
                    // and nothing is saved.
                    if (plScheduleYearModel != null) {
                        try {
                            val newData = resultYearModel
                            newData.annualGameInfoList
                                .forEach { annualGameInfoList ->
                                    val monthIndex = annualGameInfoList.monthIndex
                                    // Padding of the existing month, which may differ from the
                                    // fetched data's layout, so indexes are always rebuilt against
                                    // the stored grid.
                                    val oldFastDay = plScheduleYearModel.annualGameInfoList[monthIndex].fastDayOffset

                                    annualGameInfoList.monthGameInfoList.forEach { monthGameInfoListItem ->
                                        val dayIndex = monthGameInfoListItem.dayIndex
                                        val oldMonthGameInfo = plScheduleYearModel.annualGameInfoList[monthIndex]
                                            .monthGameInfoList[dayIndex + oldFastDay]
                                        oldMonthGameInfo.dayGameInfoList = monthGameInfoListItem.dayGameInfoList

                                        //Getting game title abbreviatedScoreName
                                        for (itemDayModel in oldMonthGameInfo.dayGameInfoList) {
                                            val homeTeam = newData.teamList.firstOrNull { it.teamCode == itemDayModel.homeTeamCode }
                                            homeTeam?.let { itemDayModel.homeAbbreviatedScoreName = it.shortAbbreviatedName }
                                            val visitorTeam = newData.teamList.firstOrNull {
                                                    it.teamCode == itemDayModel.visitorTeamCode
                                                }
                                            visitorTeam?.let {
                                                    itemDayModel.visitorAbbreviatedScoreName = it.shortAbbreviatedName
                                                }
                                        }

                                        // hasGame is recomputed from the incoming day, so days
                                        // that lost their games are cleared too.
                                        oldMonthGameInfo.hasGame = monthGameInfoListItem.hasGame()
                                    }
                                }

                            plScheduleYearModel.seasonList = newData.seasonList
                            plScheduleYearModel.teamList = newData.teamList
                            // Stamps the merged model so the next call within the threshold is
                            // served from storage.
                            plScheduleYearModel.cacheTime = cacheTime

                            PLScheduleUtils.saveYearModel(plScheduleYearModel)
                            // Reached only if the merge and save completed; after an exception the
                            // unmerged fetched model is returned instead.
                            resultYearModel = plScheduleYearModel
                        } catch (e: Exception) {
                            CrashlyticsHelper.logException(e)
                        }
                    }

                    TaskResult.Success(resultYearModel)
                }
                is TaskResult.Failure -> TaskResult.Failure(yearResult.value.toTaskError())
            }
            }
        } else {
            TaskResult.Success(storedYearModel)
        }
    }


    /**
     * Retrieves the current time information.
     * This function fetches the current time information from a repository.
     * @return A [TaskResult] object containing either a [CurrentTimeData] object with the current time information or a [TaskError].
     */
    suspend fun getCurrentTime(): TaskResult<CurrentTimeData?, TaskError> = withContext(Dispatchers.IO) {
        val timeResult = plScheduleCalendarRepository.getCurrentTime()
        when (timeResult) {
            is TaskResult.Success -> {
                val data = timeResult.value
                val dateFormat = SimpleDateFormat(DATE_YY_MM_DD_HH_MM_SS, Locale.JAPAN)
                var date: Date? = null
                try {
                    // A time string that fails to parse leaves date null and yields a success with
                    // null rather than a failure.
                    date = dateFormat.parse(data.time)
                } catch (e: Exception) {
                    // do nothing
                }
                if (date != null) {
                    val currentYear: Int =
                        SimpleDateFormat(DATE_YYYY, Locale.JAPAN).format(date).toInt()
                    val currentMonth: Int =
                        SimpleDateFormat(DATE_MM, Locale.JAPAN).format(date).toInt()
                    val currentDay: Int = SimpleDateFormat(DATE_DD, Locale.JAPAN).format(date).toInt()
                    TaskResult.Success(
                        CurrentTimeData(
                            data.time,
                            currentYear,
                            currentMonth,
                            currentDay
                        )
                    )
                } else {
                    TaskResult.Success(null)
                }
            }
            is TaskResult.Failure -> {
                TaskResult.Failure(timeResult.value.toTaskError())
            }
        }
    }

    /**
     * Retrieves the currently selected team for the Pacific League schedule.
     * This function accesses shared preferences to retrieve the team code stored
     * for the user's preferred team in the Pacific League schedule.
     * @return The stored team code.
     */
    fun getSelectedTeam(): String? {
        return RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
            .plScheduleSelectedTeam
    }

    /**
     * Builds the URL for a team logo image.
     * This function generates a full URL to access a team logo image.
     * @param teamCode The code of the team.
     * @return The full URL string for the specified team's logo image, or an empty string if no team code is given.
     */
    fun getTeamLogoUrl(teamCode: String): String {
        // No team code means no logo, so no URL is built.
        if (teamCode.isEmpty()) {
            return ""
        }
        return listOf(
            "https://cdn.media.example",
            "/pacificleague/teamlogo/",
            teamCode,
            "_team.png"
        ).joinToString("")
    }

    /**
     * Reads the scoreboard display setting stored for the Pacific League schedule.
     * @return The stored scoreboard display flag.
     */
    fun hasStoredTeamCode(): Boolean {
        return RTVSharedPreference.getOrCreateInstance(RTVApplication.context).plScoreboardDisplay
    }

    /**
     * Stores the scoreboard display setting that hasStoredTeamCode reads.
     */
    fun setPlScoreboardDisplay(display: Boolean) {
        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).plScoreboardDisplay = display
    }
}
