/*
 * Holds the state of a two-level genre and sub-genre filter dialog and passes the final choice
 * back to a shared PlayerInfoViewModel. updateFromFacet builds the genre rows from that view
 * model's cached data, and a genre tap goes through OnSelectedGenreAction to fetchSubGenre.
 * fetchSubGenre either reuses cachedSubGenre or runs an SVOD search and hands the facet's
 * sub-genres to updateSubGenreList. The dialog learns what to show next from one-shot events on
 * oneTimeEvent. Choices stay in selectedGenre and selectedSubGenre until applySelectionToPlayer
 * copies them out, so playerInfoViewModel must be set before any of this does anything.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.model.searchsvod.SearchSvodFacet
import jp.co.valvilio.video.showtimeplayer.data.model.searchsvod.SearchSvodResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.domain.usecase.content.PlayInfoUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.util.RatingTypeUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import kotlinx.coroutines.launch

class SubInfoFilterDialogViewModel(private val playInfoUseCase: PlayInfoUseCase) : BaseViewModel() {

    private val _oneTimeEvent = MutableLiveData<SubInfoFilterDialogOneTimeEvent>()
    val oneTimeEvent: LiveData<SubInfoFilterDialogOneTimeEvent> = _oneTimeEvent.asLiveEvent()

    /**
     * Working copy that the action objects rebuild in place; the same ArrayList instance is posted
     * to genreFilterDataList each time.
     */
    private val _genreFilterDataList = ArrayList<SubInfoFilterItemData>()
    val genreFilterDataList = MutableLiveData<List<SubInfoFilterItemData>>()

    private val _subGenreFilterDataList = ArrayList<SubInfoFilterItemData>()
    val subGenreFilterDataList = MutableLiveData<List<SubInfoFilterItemData>>()

    val isShowEmptyGenreLayout = MutableLiveData(false)
    val selectedGenreLiveData = MutableLiveData("")

    var playerInfoViewModel: PlayerInfoViewModel? = null

    /**
     * Each pair is (id, title); an empty id means no choice, which is what makes the "All" row
     * selected.
     */
    private var selectedGenre: Pair<String, String> = Pair("", "")
    private var selectedSubGenre: Pair<String, String> = Pair("", "")
    /**
     * Sub-genre rows per genre id, stored only from non-empty search results, so a genre that has
     * no sub-genres is searched again every time it is picked.
     */
    private val cachedSubGenre = mutableMapOf<String, List<SubInfoFilterItemData>>()

    fun resetSelection() {
        selectedGenre = Pair("", "")
        selectedGenreLiveData.postValue("")
        selectedSubGenre = Pair("", "")
    }

    fun isGenreListOnly(): Boolean {
        // True only when the player has no genre cache but does have a sub-genre cache; the
        // sub-genre cache then fills the top-level list and fetchSubGenre stops early. A null
        // playerInfoViewModel gives false.
        return playerInfoViewModel?.allGenreDataCached.isNullOrEmpty() && !playerInfoViewModel?.allSubGenreDataCached.isNullOrEmpty()
    }

    /**
     * Nothing reaches the player before this call; it copies both local pairs and then asks the
     * player to re-filter.
     */
    fun applySelectionToPlayer() {
        playerInfoViewModel?.selectedGenre = selectedGenre
        playerInfoViewModel?.selectedSubGenre = selectedSubGenre
        playerInfoViewModel?.triggerChangeFilter()
    }

    fun clearFilters() {
        selectedGenre = Pair("", "")
        selectedSubGenre = Pair("", "")
        cachedSubGenre.clear()

        selectedGenreLiveData.postValue("")

        _genreFilterDataList.clear()
        genreFilterDataList.postValue(_genreFilterDataList)

        _subGenreFilterDataList.clear()
        subGenreFilterDataList.postValue(_subGenreFilterDataList)
    }

    /**
     * Each entry point invokes a stateless singleton action, passing this view model so the action
     * can reach its private lists and selections.
     */
    fun onSelectedGenre(data: SubInfoFilterItemData) = OnSelectedGenreAction(data, this)

    fun onSelectedSubGenre(data: SubInfoFilterItemData) = OnSelectedSubGenreAction(data, this)

    fun onClickComplete() = OnClickCompleteAction(this)

    fun postShowGenreList() {
        _oneTimeEvent.postValue(SubInfoFilterDialogOneTimeEvent.ShowGenreList)
    }

    /**
     * Both lists are emptied and posted first so no stale rows stay visible. The facet is only
     * checked for null; the rows come from the player's caches, and the current selection is
     * restored from the player.
     */
    fun updateFromFacet(facet: SearchSvodFacet?) {
        isShowEmptyGenreLayout.postValue(false)
        _genreFilterDataList.clear()
        genreFilterDataList.postValue(_genreFilterDataList)
        _subGenreFilterDataList.clear()
        subGenreFilterDataList.postValue(_subGenreFilterDataList)

        if (facet == null) {
            isShowEmptyGenreLayout.postValue(true)
            return
        }

        selectedGenre = playerInfoViewModel?.selectedGenre ?: Pair("", "")
        selectedGenreLiveData.postValue(selectedGenre.second)
        selectedSubGenre = playerInfoViewModel?.selectedSubGenre ?: Pair("", "")

        val all: List<SubInfoFilterItemData> = if (isGenreListOnly()) {
            playerInfoViewModel?.allSubGenreDataCached ?: emptyList()
        } else {
            val genres = playerInfoViewModel?.allGenreDataCached ?: emptyList()
            if (genres.isNotEmpty()) genres else emptyList()
        }

        if (all.isNotEmpty()) {
            // Example: with selectedGenre ("g2", …) and a cache of [g1, g2], the posted list is
            // [All(false), g1(false), g2(true)]; with no genre chosen, only All is selected. If
            // the cache is empty, the list stays empty while isShowEmptyGenreLayout stays false.
            val mapped = all.map { it.copy(isSelected = selectedGenre.first == it.id) }
            _genreFilterDataList.clear()
            _genreFilterDataList.add(SubInfoFilterItemData("", StringUtils.getFormattedString(R.string.all), isSelected = selectedGenre.first.isEmpty()))
            _genreFilterDataList.addAll(mapped)
            genreFilterDataList.postValue(_genreFilterDataList)
        }
    }

    /**
     * A non-empty list gets an "All" row in front, selected when no sub-genre is chosen. An empty
     * list means there is nothing to pick, so the dialog is told to complete straight away.
     */
    fun updateSubGenreList(list: List<SubInfoFilterItemData>, autoMoveToSubGenre: Boolean) {
        if (list.isNotEmpty()) {
            _subGenreFilterDataList.clear()
            _subGenreFilterDataList.add(SubInfoFilterItemData("", StringUtils.getFormattedString(R.string.all), true, selectedSubGenre.first.isEmpty()))
            _subGenreFilterDataList.addAll(list)
            subGenreFilterDataList.postValue(_subGenreFilterDataList)
            if (autoMoveToSubGenre) {
                _oneTimeEvent.postValue(SubInfoFilterDialogOneTimeEvent.ShowSubGenreList)
            }
        } else {
            _oneTimeEvent.postValue(SubInfoFilterDialogOneTimeEvent.OnComplete)
        }
    }

    /**
     * Returns without posting any event when genreID is empty, when the player has genres but no
     * sub-genre cache, in genre-list-only mode, or when contentDetailInfoMulti has no value.
     */
    private fun fetchSubGenre(genreID: String, autoMoveToSubGenre: Boolean = true) {
        if (genreID.isNotEmpty()) {
            val vm = playerInfoViewModel
            val hasSubGenre = !vm?.allSubGenreDataCached.isNullOrEmpty()
            val hasGenre = !vm?.allGenreDataCached.isNullOrEmpty()
            if (!hasSubGenre && hasGenre) return
            if (isGenreListOnly()) return
            val detailInfo = vm?.contentDetailInfoMulti?.value ?: return
            // Sub genres already loaded for this genre are reused
            cachedSubGenre[genreID]?.let {
                if (it.isNotEmpty()) {
                    // Cached rows keep the flags they had when they were stored, so they are
                    // re-marked against the current selectedSubGenre before they are shown.
                    updateSubGenreList(it.map { item -> item.copy(isSelected = item.id == selectedSubGenre.first) }, autoMoveToSubGenre)
                    return
                }
            }
            // When the player's download filter is on, the search is limited to
            // PR_ICON_TYPE_DOWNLOADABLE; otherwise null is passed.
            val downloadableType = if (vm?.filterDownloadAvailableLiveData?.value == true) {
                listOf(SubInfoFilterDialogViewModel.PR_ICON_TYPE_DOWNLOADABLE)
            } else {
                null
            }
            // The content's own ratingType is kept only when it is "99"; every other value is
            // replaced by RatingTypeUtils.ratingType.
            val ratingType = if (detailInfo.ratingType == "99") {
                "99"
            } else {
                RatingTypeUtils.ratingType
            }
            // Loading is posted before the coroutine starts; the Success and Failure branches
            // below each post Loaded.
            mutableLoadingState.postValue(BaseViewModel.LoadState.Loading)
            viewModelScope.launch {
                // Only the result's facet subGenreList is read; the search is scoped by the
                // content's audio and subtitle languages and the chosen genre.
                val searchSvodResult = playInfoUseCase.getSvodSearch(
                    _isRatingFilter = ratingType,
                    _keyword = SubInfoFilterDialogViewModel.SVOD_SEARCH_KEYWORD,
                    _offset = SubInfoFilterDialogViewModel.SVOD_SEARCH_OFFSET,
                    _maxCount = SubInfoFilterDialogViewModel.SVOD_SEARCH_COUNT,
                    _audioLanguageFilter = detailInfo.language,
                    _genreId = genreID,
                    _subGenreId = SubInfoFilterDialogViewModel.SVOD_SEARCH_KEYWORD,
                    _subtitleLanguageFilter = detailInfo.subTitle,
                    _prIconTypes = downloadableType
                )
                when (searchSvodResult) {
                    is TaskResult.Success -> {
                        val mapped = searchSvodResult.value.facet.subGenreList.map {
                            SubInfoFilterItemData(it.id, it.name, true, it.id == selectedSubGenre.first)
                        }
                        if (mapped.isNotEmpty()) cachedSubGenre[genreID] = mapped
                        updateSubGenreList(mapped, autoMoveToSubGenre)
                        mutableLoadingState.postValue(BaseViewModel.LoadState.Loaded)
                    }
                    is TaskResult.Failure -> {
                        // A failed search completes the dialog rather than showing the sub-genre
                        // page.
                        _oneTimeEvent.postValue(SubInfoFilterDialogOneTimeEvent.OnComplete)
                        mutableLoadingState.postValue(BaseViewModel.LoadState.Loaded)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Tapping the genre that is already selected (and not "All") reopens the sub-genre page if its
     * rows exist, and fetches them otherwise. Any other tap marks the new row, clears the
     * sub-genre rows and fetches them. The player's applied sub-genre is restored only for the
     * genre the player already uses. Example: the player has applied g1/s3; tapping g2 resets the
     * sub-genre to empty, and tapping g1 again restores s3.
     */
    object OnSelectedGenreAction : (SubInfoFilterItemData, SubInfoFilterDialogViewModel) -> Unit {
        override fun invoke(data: SubInfoFilterItemData, model: SubInfoFilterDialogViewModel) {
            if (data.id == model.selectedGenre.first && data.id.isNotEmpty()) {
                if (model._subGenreFilterDataList.size > 0) {
                    model._oneTimeEvent.postValue(SubInfoFilterDialogOneTimeEvent.ShowSubGenreList)
                } else {
                    model.fetchSubGenre(data.id)
                }
            } else {
                model.selectedGenre = Pair(data.id, data.title)
                model.selectedGenreLiveData.postValue(model.selectedGenre.second)
                model._genreFilterDataList
                    .map { it.copy(isSelected = data.id == it.id) }
                    .also {
                        model._genreFilterDataList.clear()
                        model._genreFilterDataList.addAll(it)
                        model.genreFilterDataList.postValue(model._genreFilterDataList)
                    }
                val savedSubGenre = if (data.id == model.playerInfoViewModel?.selectedGenre?.first) {
                    model.playerInfoViewModel?.selectedSubGenre ?: Pair("", "")
                } else Pair("", "")
                model.selectedSubGenre = savedSubGenre
                model._subGenreFilterDataList.clear()
                model.fetchSubGenre(data.id)
            }
        }
    }

    /**
     * Only marks the tapped row and records the choice; no event is posted and the player is not
     * updated.
     */
    object OnSelectedSubGenreAction : (SubInfoFilterItemData, SubInfoFilterDialogViewModel) -> Unit {
        override fun invoke(data: SubInfoFilterItemData, model: SubInfoFilterDialogViewModel) {
            model._subGenreFilterDataList
                .map { it.copy(isSelected = data.id == it.id) }
                .also {
                    model._subGenreFilterDataList.clear()
                    model._subGenreFilterDataList.addAll(it)
                    model.subGenreFilterDataList.postValue(model._subGenreFilterDataList)
                }
            model.selectedSubGenre = Pair(data.id, data.title)
        }
    }

    /**
     * Only signals completion; copying the choice to the player is left to applySelectionToPlayer.
     */
    object OnClickCompleteAction : (SubInfoFilterDialogViewModel) -> Unit {
        override fun invoke(model: SubInfoFilterDialogViewModel) {
            model._oneTimeEvent.postValue(SubInfoFilterDialogOneTimeEvent.OnComplete)
        }
    }

    /**
     * The local lists, selections and sub-genre cache are emptied when the view model is
     * destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        clearFilters()
    }

    /**
     * All of these are passed as strings to getSvodSearch; only PR_ICON_TYPE_DOWNLOADABLE can be
     * used outside this class.
     */
    companion object {
        internal const val PR_ICON_TYPE_DOWNLOADABLE = "16"
        private const val SVOD_SEARCH_KEYWORD = ""
        private const val SVOD_SEARCH_OFFSET = "0"
        private const val SVOD_SEARCH_COUNT = "1"
    }
}
