/*
 * Loads data for one fixed parent content ID and for the team saved in shared preferences, with
 * each suspend call running on the IO dispatcher. Each method calls a single repository. It maps
 * success to the payload (for the play-info calls, the inner result) and maps failure to a
 * TaskError through toTaskError. getUnitList first reads the saved team through selectedTeam, then
 * turns it into a unit page type code with unitTypeCode, and only then queries the unit list
 * repository. The preference is read again on every call, so a changed team takes effect on the
 * next getUnitList.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.plview

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.PLScheduleTeam
import jp.co.valvilio.video.showtimeplayer.data.enums.UnitPageType
import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitResult
import jp.co.valvilio.video.showtimeplayer.data.model.content.ChildPlayInfo
import jp.co.valvilio.video.showtimeplayer.data.model.content.ContentDetailInfoMulti
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IPlayInfoRepository
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUnitListRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PLViewUseCase(
    private val playInfoRepository: IPlayInfoRepository,
    private val unitListRepository: IUnitListRepository
)
    : BaseUseCase() {

    companion object {
        private const val PAGE_ATTRIBUTE = ""
        /**
         * Sent as exceptionEndContentFlg when fetching child play info.
         */
        private const val PLAYABLE_ONLY = "1"
        private const val GENRE_ID = ""
        /**
         * Sent as embedMotion in the channel unit request.
         */
        private const val TEAM_LIVE_FLAG = "1"
        /**
         * Together with COUNT_DEFAULT, this requests the first page of child content, starting at
         * offset 0 with a count of 30.
         */
        private const val OFFSET_DEFAULT = "0"
        private const val COUNT_DEFAULT = "30"
        /**
         * Sent as browserAppType in the channel unit request.
         */
        private const val BROWSER_APP_TYPE = "2"

        private const val MULTI_ID_SPLIT_CHARACTER = ","

        private const val CONVERT_CHARACTER_STRING = "main_live.jpg"
        private const val CONVERT_TARGET = "main.jpg"
        private const val TITLE_EXCLUSION_CHARACTER = "▶"
    }

    /**
     * Get child content play information
     */
    suspend fun getChildContentPlayInfo(defaultOrder: String):
            TaskResult<ChildPlayInfo, TaskError> = withContext(Dispatchers.IO) {
        // The parent content ID, tehaiOnlyFlg and paging are fixed, and maxBitRate is null. Only
        // the ordering passed in by the caller changes from one call to the next.
        val pMain = playInfoRepository.getChildPlayInfo(
            parentContentId = "252451", tehaiOnlyFlg = "0",
            count = COUNT_DEFAULT,
            offset = OFFSET_DEFAULT,
            maxBitRate = null ,
            exceptionEndContentFlg = PLAYABLE_ONLY,
            defaultOrdering = defaultOrder)

        when(pMain) {
            is TaskResult.Success -> {
                // The wrapper's result field is unwrapped, so callers receive the ChildPlayInfo
                // itself.
                val playInfoMainResult = pMain.value.result
                TaskResult.Success(playInfoMainResult)
            }
            is TaskResult.Failure -> TaskResult.Failure(pMain.value.toTaskError())
        }
    }

    /**
     * Get multiple content detail information
     */
    suspend fun getContentDetailInfoMulti():
            TaskResult<ContentDetailInfoMulti, TaskError> = withContext(Dispatchers.IO) {

        // Second parameter is left at its default value
        val pMultiMail = playInfoRepository.getContentDetailInfoMulti(
            "252451")

        when (pMultiMail) {
            is TaskResult.Success -> {
                // As in getChildContentPlayInfo, only the inner result is returned to the caller.
                val playInfoMainResult = pMultiMail.value.result
                TaskResult.Success(playInfoMainResult)
            }
            is TaskResult.Failure -> TaskResult.Failure(pMultiMail.value.toTaskError())
        }

    }

    /**
     * Obtain selected team
     */
    fun selectedTeam(): String {
        // Reads the preference singleton through the application context. This method does not
        // switch dispatchers itself, but getUnitList calls it while already on IO.
        val preferences: RTVSharedPreference = RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
        return preferences.plScheduleSelectedTeam
    }

    /*
     * Get channel unit list
     */
    suspend fun getUnitList(): TaskResult<ChannelUnitResult, TaskError> = withContext(Dispatchers.IO) {

        val selectedUnit = selectedTeam()
        // The team code picks the unit page type. The channel ID and the unit title are sent
        // empty.
        val unitPageTypeCode = unitTypeCode(selectedUnit)

        when (val channelUnit = unitListRepository.getChannelUnits(channelId = "", unitPageTypeCode = unitPageTypeCode,
            unitTitle = "", browserAppType = BROWSER_APP_TYPE, embedMotion = TEAM_LIVE_FLAG)) {

            is TaskResult.Success -> { TaskResult.Success(channelUnit.value) }
            is TaskResult.Failure -> { TaskResult.Failure(channelUnit.value.toTaskError()) }
        }
    }

    /*
     * Get Unit list type code
     */
    private fun unitTypeCode(selectedTeam: String) : String {

        // This initial empty value is never returned, because the when has an else branch that
        // always assigns a code.
        var unitTypeCode = ""
        // Each known team code maps to its own page type. For example, the FUKUOKA_SOFTBANK_HAWKS
        // code maps to PA_LEAGUE_HAWKS. Any unrecognised or empty code falls back to
        // PA_LEAGUE_PAID, the same page type as ALL_TEAM.
        when (selectedTeam) {
            PLScheduleTeam.ALL_TEAM.teamCode -> { unitTypeCode = UnitPageType.PA_LEAGUE_PAID.unitPageTypeCode }
            PLScheduleTeam.HOKKAIDO_NIPPON_HAM_FIGHTERS.teamCode -> { unitTypeCode = UnitPageType.PA_LEAGUE_FIGHTERS.unitPageTypeCode }
            PLScheduleTeam.TOHOKU_RAKUTEN_GOLDEN_EAGLES.teamCode -> { unitTypeCode = UnitPageType.PA_LEAGUE_EAGLES.unitPageTypeCode }
            PLScheduleTeam.SAITAMA_SEIBU_LIONS.teamCode -> { unitTypeCode = UnitPageType.PA_LEAGUE_LIONS.unitPageTypeCode }
            PLScheduleTeam.CHIBA_LOTTE_MARINES.teamCode -> { unitTypeCode = UnitPageType.PA_LEAGUE_MARINES.unitPageTypeCode }
            PLScheduleTeam.ORIX_BUFFALOES.teamCode -> { unitTypeCode = UnitPageType.PA_LEAGUE_BUFFALOES.unitPageTypeCode }
            PLScheduleTeam.FUKUOKA_SOFTBANK_HAWKS.teamCode -> { unitTypeCode = UnitPageType.PA_LEAGUE_HAWKS.unitPageTypeCode }
            else -> { unitTypeCode = UnitPageType.PA_LEAGUE_PAID.unitPageTypeCode }
        }

        return unitTypeCode
    }
}
