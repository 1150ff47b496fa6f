/*
 * Loads a league ranking payload and turns it into adapter item lists for a ranking screen, then
 * re-sorts the team ranking when the user picks a sort. fetch checks connectivity and content
 * time, then launches load; load passes either the successful model or null to applyRankingModel.
 * applyRankingModel resets every backing list and rebuilds the title, ranking, record, empty and
 * footer rows. Each public LiveData is paired with a private mutable list that is cleared,
 * refilled and posted as the same list object. A sort works in two steps: onSortSelected posts a
 * one-time event carrying the new type and order, and updateTeamRankingByTypeAndOrder applies it
 * and lets the next sort through.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.model.plranking.PLRankingModel
import jp.co.valvilio.video.showtimeplayer.data.model.plranking.PLRankingRankInfoModel
import jp.co.valvilio.video.showtimeplayer.data.model.plranking.PLRankingTeamInfoModel
import jp.co.valvilio.video.showtimeplayer.data.source.NetworkError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.plranking.PLRankingUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingEmptyListItemData
import jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingFooterListItemData
import jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingTeamListAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingTeamListItemData
import jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingTeamRankingListItemData
import jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingTeamRecordAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingTeamRecordItemData
import jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingTeamRecordListItemData
import jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingTitleListItemData
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PLRankingViewModel(
    private val contentTimeUseCase: ContentTimeUseCase,
    private val plRankingUseCase: PLRankingUseCase
) : BaseViewModel(contentTimeUseCase) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set by onSortSelected and cleared only at the end of updateTeamRankingByTypeAndOrder, so
     * taps are ignored until a requested re-sort has been published.
     */
    private var isSortUpdating = false

    //Adapter items
    private val _dataList = mutableListOf<PLRankingAdapterItem>()
    /**
     * Screen rows built in _dataList; the posted value is that mutable list itself, not a
     * snapshot.
     */
    val dataList = MutableLiveData<List<PLRankingAdapterItem>>()

    //Team ranking
    private val _teamRankingData = mutableListOf<PLRankingTeamListAdapterItem>()
    /**
     * Team rows in the order of the current sort; replaced by each call to
     * updateTeamRankingByTypeAndOrder.
     */
    val teamRankingData = MutableLiveData<List<PLRankingTeamListAdapterItem>>()

    //Team record
    private val _teamRecordData = mutableListOf<PLRankingTeamRecordAdapterItem>()
    val teamRecordData = MutableLiveData<List<PLRankingTeamRecordAdapterItem>>()

    //OneTimeEvent
    private val _oneTimeEvent = MutableLiveData<PLRankingOneTimeEvent>()
    val oneTimeEvent: LiveData<PLRankingOneTimeEvent> = _oneTimeEvent.asLiveEvent()

    //Selected sort type and order
    val teamInfoSelectedData = MutableLiveData<PLRankingTeamInfoSelectedData>()
    //Response data
    private val teamListData = mutableListOf<PLRankingRankInfoModel>()
    /**
     * teamListData keeps the ranking sorted by DEFAULT descending as loaded, and is the base for
     * every re-sort. teamInfoData holds the payload's team info and feeds getShortTeamName.
     */
    private val teamInfoData = mutableListOf<PLRankingTeamInfoModel>()

    override fun onCleared() {
        super.onCleared()
        clearData()
    }

    /**
     * Resets both load states and empties all backing lists. Only dataList is re-posted, so
     * teamRankingData and teamRecordData observers keep their last value.
     */
    fun clearData() {
        mutableLoadingState.postValue(LoadState.None)
        mutablePagingLoadState.postValue(PagingLoadState.None)
        _dataList.clear()
        dataList.postValue(_dataList)
        _teamRankingData.clear()
        _teamRecordData.clear()
        teamListData.clear()
        teamInfoData.clear()
    }

    /**
     * Picks a display name in three steps: the payload's short name for this code, then the enum's
     * teamNameJp if that name is empty or no entry matches. If the payload holds no team info at
     * all, the enum name is used directly; e.g. an entry with shortAbbreviatedName "" falls back
     * to teamNameJp.
     */
    fun getShortTeamName(teamCode: String): String {
        if (teamInfoData.isNotEmpty()) {
            val teamInfoModel = teamInfoData.firstOrNull { it.teamCode == teamCode }
            //short_abbreviated_name -> team_name_jp -> default
            return teamInfoModel?.shortAbbreviatedName
                ?.ifEmpty { PLRankingTeamInfo.findByTeamCode(teamCode).teamNameJp }
                ?: PLRankingTeamInfo.findByTeamCode(teamCode).teamNameJp
        }
        //team_name_jp -> default
        return PLRankingTeamInfo.findByTeamCode(teamCode).teamNameJp
    }

    /**
     * Handle Sort button click
     */
    fun onSortSelected(type: PLRankingTeamInfoType) {
        if (isSortUpdating) {
            return
        }
        isSortUpdating = true

        // Toggles the order for the same column: DES becomes ASC, and anything else, including no
        // prior selection, becomes DES. Pressing the same type twice gives DES, then ASC, then DES
        // again.
        var order = when (teamInfoSelectedData.value?.sortOrder) {
            PLRankingTeamInfoSortOrderType.DES -> PLRankingTeamInfoSortOrderType.ASC
            else -> PLRankingTeamInfoSortOrderType.DES
        }
        val curType = teamInfoSelectedData.value?.type
                ?: PLRankingTeamInfoType.NONE
        // Switching to a different column always starts with descending order, whatever the
        // previous order was.
        if (curType != type){
            order = PLRankingTeamInfoSortOrderType.DES
        }
        val selectedData = if (order == PLRankingTeamInfoSortOrderType.NONE) {
            PLRankingTeamInfoSelectedData() // reset to default
        } else {
            PLRankingTeamInfoSelectedData(type, order)
        }
        // Both values are posted rather than set, so the new selection reaches observers
        // asynchronously; the event asks the screen to apply it.
        teamInfoSelectedData.postValue(selectedData)
        _oneTimeEvent.postValue(PLRankingOneTimeEvent.UpdateTeamListByTypeAndOrder(selectedData))
    }

    /**
     * Update team ranking data by type and order
     */
    fun updateTeamRankingByTypeAndOrder(data: PLRankingTeamInfoSelectedData) {
        viewModelScope.launch {
            // Drops only team rows; other item types in this list, if any, are kept.
            _teamRankingData.removeAll { it is PLRankingTeamListItemData }
            val convertedData = arrayListOf<PLRankingTeamListAdapterItem>()
            // NONE keeps the stored load order. Any other order needs a non-null data.type,
            // because the !! below throws otherwise.
            when (data.sortOrder) {
                PLRankingTeamInfoSortOrderType.NONE -> {
                    convertedData.addAll(teamListData.map {
                        PLRankingTeamListItemData(it)
                    })
                }
                else -> {
                    convertedData.addAll(
                            sortTeamRankInfo(
                                    data.type!!,
                                    data.sortOrder,
                                    teamListData,
                            ).map {
                                PLRankingTeamListItemData(it)
                            }
                    )
                }
            }
            // The rows are added and posted only after a 30 ms suspension. Until then
            // _teamRankingData holds no team rows, although nothing is posted in between.
            delay(30)
            _teamRankingData.addAll(convertedData)
            teamRankingData.postValue(_teamRankingData)
            // Reopens onSortSelected only after the sorted list has been posted.
            isSortUpdating = false
        }
    }

    /* this function sort teams ranking list */
    fun sortTeamRankInfo(
        type: PLRankingTeamInfoType,
        order: PLRankingTeamInfoSortOrderType,
        data: List<PLRankingRankInfoModel>
    ): List<PLRankingRankInfoModel> {
        // sortedWith returns a new list and leaves data unchanged. Each element is then copied
        // with displayValue set from the chosen type, so callers get new models whose shown value
        // matches the sort column.
        return data
                .sortedWith(PLRankingRankComparator(type, order))
                .map {
                    val displayValue = type.transform(it)
                    it.copy(displayValue = displayValue)
                }
    }

    /**
     * this is main function to fetch data
     */
    fun fetch() {
        // Loading is shown before the connectivity check, so each early exit below must reset it
        // to None.
        mutableLoadingState.postValue(LoadState.Loading)
        // Check networking availability
        if (!ConnectivityUtils.isConnected()) {
            showErrorDialog(NetworkError())
            mutableLoadingState.postValue(LoadState.None)
            return
        }
        // No data is requested until the content-time check finishes. An update-needed result or
        // maintenance stops here with loading cleared.
        getContentTime(
            onNeedUpdateCallback = {
                mutableLoadingState.postValue(LoadState.None)
            },
            onFinishedCallback = { _, _ ->
                //Try to call api
                viewModelScope.launch {
                    load()
                }
            },
            onSystemMaintenance = {
                showErrorDialog(SystemMaintenance())
                mutableLoadingState.postValue(LoadState.None)
            }
        )
    }

    private suspend fun load() {
        // Both outcomes end in applyRankingModel, so the list is always rebuilt, either with data
        // or with an error row.
        val response = plRankingUseCase.getPLRanking()
        when (response) {
            is TaskResult.Success -> {
                applyRankingModel(response.value)
            }
            is TaskResult.Failure -> when (response.value) {
                is SystemMaintenance -> {
                    // On maintenance, clearData empties everything before the dialog is shown. The
                    // run block below then still adds the error row.
                    clearData()
                    showErrorDialog(SystemMaintenance())
                }
                else -> showErrorDialog(response.value)
            }.run {
                //Handle Failure model
                applyRankingModel(null)
                // run is applied to the when result, so every failure, not only the else branch,
                // reaches applyRankingModel(null) and clears loading.
                mutableLoadingState.postValue(LoadState.None)
            }
        }
    }

    private fun applyRankingModel(data: PLRankingModel?) {
        // Rows are collected locally and copied into _dataList at each exit, so a half-built list
        // is never posted.
        val updateDataList = mutableListOf<PLRankingAdapterItem>()
        _dataList.clear()
        _teamRankingData.clear()
        _teamRecordData.clear()
        teamListData.clear()
        teamInfoData.clear()
        when {
            // A null model means the request failed and shows the error message row. An off-season
            // flag shows the plain empty message row instead. Neither adds a footer.
            data == null -> {
                updateDataList.add(
                    PLRankingEmptyListItemData(StringUtils.getFormattedString(R.string.pl_ranking_empty_data_error_message))
                )
                _dataList.addAll(updateDataList)
                dataList.postValue(_dataList)
                mutableLoadingState.postValue(LoadState.None)
                return
            }
            data.offSeasonFlag -> {
                updateDataList.add(
                    PLRankingEmptyListItemData(StringUtils.getFormattedString(R.string.pl_ranking_empty_data_message))
                )
                _dataList.addAll(updateDataList)
                dataList.postValue(_dataList)
                mutableLoadingState.postValue(LoadState.None)
                return
            }
        }
        //Data will be a valid data object from this point

        // Primary data source
        teamInfoData.addAll(data.teamInfo)

        // Team Ranking
        val rankInfo = data.rankInfo
        val matchInfo = data.matchInfo

        // The ranking section is added only when rank info exists. The title always carries the
        // season, and carries the update time only when rankFileTime is non-empty.
        if (rankInfo.isNotEmpty()) {
            val timeString = if (data.rankFileTime.isNullOrEmpty()) {
                ""
            } else {
                StringUtils.getFormattedString(R.string.pl_ranking_title_item_update_info, data.rankFileTime)
            }
            updateDataList.add(
                PLRankingTitleListItemData(
                    title = StringUtils.getFormattedString(R.string.pl_ranking_team_ranking_title, data.season),
                    updateInfo = timeString
                )
            )
            // The initial order is DEFAULT descending. These sorted copies are also kept in
            // teamListData as the base order for later re-sorts.
            val sortedData =
                sortTeamRankInfo(PLRankingTeamInfoType.DEFAULT, PLRankingTeamInfoSortOrderType.DES,
                    data.rankInfo)
            teamListData.addAll(sortedData)
            _teamRankingData.addAll(sortedData.map { PLRankingTeamListItemData(it) })
            teamRankingData.postValue(_teamRankingData)
            updateDataList.add(PLRankingTeamRankingListItemData())
        }

        // Team Record
        if (matchInfo.isNotEmpty()) {
            // Builds one record row per team code defined in PLRankingTeamInfo, in enum order,
            // rather than per team in the payload. Empty codes are skipped.
            val teamScores = PLRankingTeamInfo.values().map { it.teamCode }
            teamScores.forEach { teamCode ->
                if (teamCode.isNotEmpty()) {
                    // Only matches where the team is at home go into its row, so each pairing
                    // appears under the home side. A team with no home matches still gets a row
                    // with an empty record list.
                    val rawData = data.matchInfo.filter {
                        it.homeTeamCode == teamCode
                    }
                    val recordData = rawData.map {
                        PLRankingMatchInfoData(
                            it.homeTeamCode,
                            it.visitorTeamCode,
                            it.win,
                            it.lose,
                            it.draw,
                        )
                    }
                    // getShortTeamName reads teamInfoData, which is filled earlier in this method,
                    // so the names come from this payload.
                    _teamRecordData.add(
                        PLRankingTeamRecordItemData(
                            teamCode,
                            getShortTeamName(teamCode),
                            recordData)
                    )
                }
            }

            teamRecordData.postValue(_teamRecordData)
            // this matchFileTime could be empty
            val timeString = if (data.matchFileTime.isEmpty()) {
                ""
            } else {
                StringUtils.getFormattedString(
                    R.string.pl_ranking_title_item_update_info,
                    data.matchFileTime
                )
            }

            updateDataList.add(
                PLRankingTitleListItemData(
                    title = StringUtils.getFormattedString(R.string.pl_ranking_team_record_title),
                    updateInfo = timeString
                )
            )
            updateDataList.add(
                PLRankingTeamRecordListItemData())
        }
        // A valid in-season payload with neither ranking nor match data shows the empty message
        // and no footer.
        if (rankInfo.isEmpty() && matchInfo.isEmpty()) {
            updateDataList.add(
                PLRankingEmptyListItemData(StringUtils.getFormattedString(R.string.pl_ranking_empty_data_message))
            )
            _dataList.addAll(updateDataList)
            dataList.postValue(_dataList)
            mutableLoadingState.postValue(LoadState.None)
            return
        }
        // The footer is always the last row whenever at least one section was added.
        updateDataList.add(
                PLRankingFooterListItemData(StringUtils.getFormattedString(R.string.pl_ranking_footer_text_1))
        )

        _dataList.clear()
        _dataList.addAll(updateDataList)
        dataList.postValue(_dataList)
        mutableLoadingState.postValue(LoadState.None)
    }
}
