/*
 * Drives the home screen's list of unit rows and the one-time navigation and dialog events its UI
 * reacts to. The flow is fetch, then getContentTime, then load, then getUnitList, then
 * buildDataList. buildDataList posts placeholder rows, each holding its own loading LiveData, and
 * then starts the per-unit loads. Those loads fill rows through updateHomeUnitItem or
 * updateHomeFreeContent, which drop a row whose data comes back empty. The rows live in the
 * synchronized _dataList, and every change is reposted to dataList. cancelAndClear stops the
 * running loads on homeCoroutineScope and resets the loading flags. Click handlers run through
 * EventThrottleUtils and post HomeOneTimeEvent values to _oneTimeEvent.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.net.URLDecoder
import java.util.Collections
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.MyPageInfoApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.enums.UnitPageAttribute
import jp.co.valvilio.video.showtimeplayer.data.enums.UnitPageType
import jp.co.valvilio.video.showtimeplayer.data.enums.UnitType
import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitElementItemModel
import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitItemModel
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.data.source.AuthenticationError
import jp.co.valvilio.video.showtimeplayer.data.source.NetworkError
import jp.co.valvilio.video.showtimeplayer.data.source.OfflineError
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.domain.usecase.contenttime.ContentTimeUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.home.HomeUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.mypage.MyPageUseCase
import jp.co.valvilio.video.showtimeplayer.domain.usecase.user.UserInfoUseCase
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeFreeContentItemData
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeFreeContentListAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeFreeContentUnitListItemData
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomePurchaseHistoryItemData
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomePurchaseHistoryNotFoundItemData
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeSvodUnitItemData
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeTicketUnitItemData
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeUnitAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeUnitItemData
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeViewingHistoryUnitItemData
import jp.co.valvilio.video.showtimeplayer.util.ChannelUnitUtils
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleTag
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.PlayHistoryUtil
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.RatingTypeUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.asLiveEvent
import jp.co.valvilio.video.showtimeplayer.util.extension.isWebContentId
import jp.co.valvilio.video.showtimeplayer.util.extension.toBooleanFlag
import jp.co.valvilio.video.showtimeplayer.util.extension.toSafeInt
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.LoginStatus
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotifyBrowser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import urlcheck.UrlChecker

/**
 * Five use cases are injected, and contentTimeUseCase is also handed to BaseViewModel. Nothing
 * else is injected, so preferences, connectivity, login and the rating type are read from their
 * static helpers at the moment each method runs.
 */
class HomeViewModel(
    internal val homeUseCase: HomeUseCase,
    internal val userInfoUseCase: UserInfoUseCase,
    private val downloadUseCase: DownloadUseCase,
    private val myPageUseCase: MyPageUseCase,
    private val contentTimeUseCase: ContentTimeUseCase,
) : BaseViewModel(contentTimeUseCase) {

    /**
     * Backing list for the home rows. Every update posts this same list instance to dataList. Code
     * that iterates it (the listIterator loops, removeAll, none, filter) runs inside
     * synchronized(_dataList), because a Collections.synchronizedList only locks its single calls,
     * not an iteration.
     */
    private val _dataList = Collections.synchronizedList(mutableListOf<HomeAdapterItem>())
    /**
     * The row list the adapter observes. It is reposted after each change to _dataList, so
     * observers always get the current rows.
     */
    internal val dataList = MutableLiveData<List<HomeAdapterItem>>()
    private val _oneTimeEvent = MutableLiveData<HomeOneTimeEvent>()
    /**
     * Built from _oneTimeEvent, so every HomeOneTimeEvent posted by the methods below arrives
     * here.
     */
    internal val oneTimeEvent = _oneTimeEvent.asLiveEvent()
    private val _updatePurchaseHistoryData = MutableLiveData<PurchaseHistoryTab>()
    internal val updatePurchaseHistoryData: LiveData<PurchaseHistoryTab> = _updatePurchaseHistoryData
    /**
     * Index of the purchase history tab last passed to selectPurchaseHistoryTab. It starts at 0,
     * and 0 is also the tab buildDataList asks for when showLoading is true.
     */
    private var selectedPurchaseHistoryTab = 0

    /**
     * Seeded from homeUseCase when the model is created. updateAdultSubMenu and hideAdultSubMenu
     * later overwrite it, forcing false while no token is stored.
     */
    private val _isShowAdultSubMenu = MutableLiveData(homeUseCase.isAdultContentEnabled())
    private val isShowAdultSubMenu: LiveData<Boolean> = _isShowAdultSubMenu

    private val _isSelectedShowAdult = MutableLiveData<Boolean>()
    internal val isSelectedShowAdult: LiveData<Boolean> = _isSelectedShowAdult
    /**
     * Plain copy of the value posted to _isSelectedShowAdult, so updateFreeContentUnit and
     * hideAdultSubMenu can read it synchronously. Change both together only through
     * updateSelectedShowAdultMode.
     */
    private var selectedShowAdultMode = false

    private val _isLoggedIn = MutableLiveData<Boolean>()
    private val isLoggedIn: LiveData<Boolean> = _isLoggedIn
    private val _hasUnitData = MutableLiveData<Boolean>()
    private val hasUnitData: LiveData<Boolean> = _hasUnitData
    /**
     * Set to true by buildDataList, the adult mode handlers and a changed adult filter.
     * selectPurchaseHistoryTab consumes it and always resets it to false, requesting a refresh
     * only for a tab other than 0.
     */
    private var needUpdatePurchaseHistoryList = false
    /**
     * Event form of isLoggedIn, fed by loginObserver through _isLoggedIn.
     */
    internal val updateDataAfterLoggedIn = isLoggedIn.asLiveEvent()
    /**
     * Flag the UI sets and reads through the accessors near the end of the class. The model itself
     * only stores it.
     */
    internal var updateLiveListOnResume: Boolean = false
    /**
     * Chooses the single LIVE_LIST row (true) or the PL today and latest delivery rows (false) in
     * buildDataList and updateLiveList.
     */
    private var useOldLiveList = false
    /**
     * Registered with LoginStatus in init. It uses postValue, so it may be called from any thread.
     * A logout resets the screen to general mode, fixes the rating type and asks for a purchase
     * history refresh with tab -1.
     */
    private val loginObserver: (Boolean) -> Unit =
        { loggedIn: Boolean ->
            _isLoggedIn.postValue(loggedIn)
            if (!loggedIn) {
                updateSelectedShowAdultMode(false)
                // On logout the rating type is set to this literal rather than read from
                // RatingTypeUtils, as buildDataList and the general mode handler do.
                currentRatingType = "18"
                requestPurchaseHistoryUpdate()
            }
        }
    /**
     * Tells the UI whether to show the empty view. showEmptyView and a default
     * showSystemMaintenance set it to true, and fetch resets it to false.
     */
    private val isEmptyVisible = MutableLiveData<Boolean>()

    /**
     * Per-row loading flags. Each placeholder row keeps a reference to one of these, so posting
     * true or false toggles that row's spinner without rebuilding the list. cancelAndClear posts
     * false to all of them except freeContentUnitLoading.
     */
    internal val liveUnitLoading = MutableLiveData<Boolean>()
    internal val plTodayLiveUnitLoading = MutableLiveData<Boolean>()
    internal val latestDeliveryLiveUnitLoading = MutableLiveData<Boolean>()
    private val ticketUnitLoading = MutableLiveData<Boolean>()
    internal val viewingHistoryUnitLoading = MutableLiveData<Boolean>()
    internal val svodUnitLoading = MutableLiveData<Boolean>()
    private val purchaseHistoryLoading = MutableLiveData<Boolean>()
    internal val freeContentUnitLoading = MutableLiveData<Boolean>()
    /**
     * Units returned by homeUseCase.getUnitList. buildDataList and updateLiveList search it by
     * type or id. It is cleared by getUnitList before each request and by cancelAndClear.
     */
    internal val channelUnitItemList = arrayListOf<ChannelUnitItemModel>()
    /**
     * Free content items that updateFreeContentUnit reuses instead of reloading while the list is
     * not empty. cancelAndClear empties it.
     */
    internal val freeContentList = arrayListOf<HomeFreeContentListAdapterItem>()
    /**
     * Rating type the UI reads through getCurrentRatingType. It follows RatingTypeUtils except
     * while adult mode is selected ("99") and after a logout ("18").
     */
    private var currentRatingType = RatingTypeUtils.ratingType

    // Child scope of viewModelScope, so that home requests can be cancelled on their own
    private val homeCoroutineScope = CoroutineScope(viewModelScope.coroutineContext + SupervisorJob())

    companion object {
        // Row ids. updateHomeUnitItem and checkHasUnitData find rows by comparing these strings,
        // so each id must stay distinct.
        const val LIVE_UNIT_ID = "0x0000"
        const val PL_TODAY_LIVE_UNIT_ID = "0x0001"
        const val LATEST_DELIVERY_LIVE_UNIT_ID = "0x0002"
        const val TICKET_UNIT_ID = "0x0003"
        const val VIEWING_HISTORY_UNIT_ID = "0x0004"
        const val SVOD_UNIT_ID = "0x0005"
        const val PURCHASE_HISTORY_ID = "0x0006"
        const val FREE_CONTENT_ID = "0x0007"
        private const val ALL_PURCHASE_COUNT = "1"
        private const val ALL_PURCHASE_OFFSET = "0"
        private const val SVOD_PURCHASE_COUNT = "30"
        private const val SVOD_PURCHASE_OFFSET = "0"
        private const val SVOD_PURCHASE_EXPIRED_FLAG = "1"
    }
    /**
     * Pairs with LoginStatus.removeObserver in onCleared. The same lambda instance must be passed
     * to both calls.
     */
    init {
        // login state observer
        LoginStatus.addObserver(loginObserver)
    }


    /**
     * Loads the channel unit list, or shows the not found view when the user is not logged in
     */
    internal fun getUnitList(showProgress: Boolean) {
        // Without a stored token and id, no request is made. The list becomes the single "not
        // found" row.
        if (!RTVUtils.hasStoredTokenAndId()) {
            showPurchaseHistoryNotFound()
            return
        }

        // Clear old data
        channelUnitItemList.clear()

        homeCoroutineScope.launch {
            // Asks for TOP page units with the ALL attribute, using the current rating type and an
            // empty second argument. On success buildDataList runs inside this same coroutine.
            when (val result = homeUseCase.getUnitList(RatingTypeUtils.ratingType, "", UnitPageType.TOP.unitPageTypeCode, UnitPageAttribute.ALL.unitPageAttributeCode)) {
                is TaskResult.Success -> {
                    // channelUnitItemList was cleared before the launch, so it holds only this
                    // response once buildDataList reads it.
                    channelUnitItemList.addAll(result.value)
                    buildDataList(showProgress)
                }
                is TaskResult.Failure -> onTaskError(result.value)
            }
        }
    }

    /**
     * Called only from fetch's content-time success callback, with fetch's isRefresh passed on as
     * showProgress.
     */
    private fun load(showProgress: Boolean) {
        // When offline, the rows are cleared and the empty view is shown before the NetworkError
        // is raised, so the screen never keeps stale rows behind the error.
        if (!ConnectivityUtils.isConnected()) {
            // Clear old data
            showEmptyView()
            showError(NetworkError())
            return
        }

        homeCoroutineScope.launch {
            getUnitList(showProgress)
        }
    }

    /**
     * Rebuilds every row from channelUnitItemList, in a fixed order: live rows, SVOD, ticket,
     * viewing history, free content, then purchase history last. It posts those placeholders, then
     * starts or finishes each row's data. When showLoading is true, the first purchase history tab
     * is also requested.
     */
    internal fun buildDataList(showLoading: Boolean) {
        // The whole-screen state becomes Loaded before any row has data. From here on, progress is
        // shown by each row's own loading flag.
        mutableLoadingState.postValue(BaseViewModel.LoadState.Loaded)
        _dataList.clear()
        // A rebuild always starts in general mode, so an adult mode chosen earlier does not carry
        // over.
        updateSelectedShowAdultMode(false)
        currentRatingType = RatingTypeUtils.ratingType

        // Only the first unit of the LIVE_LIST type is used. It is needed only on the
        // useOldLiveList path.
        val unitLiveList =
            channelUnitItemList.firstOrNull { it.type == UnitType.LIVE_LIST.unitTypeCode }

        if (useOldLiveList) {
            // Setup live unit
            unitLiveList?.run {
                liveUnitLoading.postValue(true)
                _dataList.add(
                    HomeUnitItemData(
                        id = LIVE_UNIT_ID,
                        title = StringUtils.getFormattedString(R.string.home_live_unit_title),
                        showLoading = liveUnitLoading
                    )
                )
            }
        } else {
            /*Setup PL today live unit*/
            plTodayLiveUnitLoading.postValue(true)
            // In this branch both live rows are added whether or not channelUnitItemList has any
            // live unit. getPLTodayLiveList and getLatestDeliveryLiveList decide later whether
            // they stay.
            _dataList.add(
                HomeUnitItemData(
                    id = PL_TODAY_LIVE_UNIT_ID,
                    title = StringUtils.getFormattedString(R.string.home_pa_today_live_unit_title),
                    showLoading = plTodayLiveUnitLoading
                )
            )

            /*Setup latest delivery live unit*/
            latestDeliveryLiveUnitLoading.postValue(true)
            _dataList.add(
                HomeUnitItemData(
                    id = LATEST_DELIVERY_LIVE_UNIT_ID,
                    title = StringUtils.getFormattedString(R.string.home_latest_delivery_live_unit_title),
                    showLoading = latestDeliveryLiveUnitLoading
                )
            )
        }

        // Setup SVOD Subscription Unit
        svodUnitLoading.postValue(true)
        // Added unconditionally. Its items come from loadSvodPurchaseHistory, launched further
        // down.
        _dataList.add(
            HomeUnitItemData(
                SVOD_UNIT_ID,
                StringUtils.getFormattedString(R.string.home_svod_unit_title),
                showLoading = svodUnitLoading
            )
        )

        // Setup ticket unit
        val unitTicket = channelUnitItemList.firstOrNull { it.id == "1153" }
        // The ticket row exists only if a unit with id "1153" was returned. Its title is that
        // unit's shoulderTitle, or empty when that is null.
        unitTicket?.run {
            ticketUnitLoading.postValue(true)
            _dataList.add(
                HomeUnitItemData(
                    id = TICKET_UNIT_ID,
                    title = shoulderTitle ?: "",
                    showLoading = ticketUnitLoading
                )
            )
        }

        // Setup viewing history unit
        val unitViewHosting =
            if (RTVUtils.hasStoredTokenAndId()) channelUnitItemList.firstOrNull { it.type == UnitType.VIEW_HISTORY.unitTypeCode } else null
        // Present only when a token is stored and a VIEW_HISTORY unit was returned. It is the only
        // row added with its next button already shown.
        unitViewHosting?.run {
            viewingHistoryUnitLoading.postValue(true)
            _dataList.add(
                HomeUnitItemData(
                    id = VIEWING_HISTORY_UNIT_ID,
                    title = StringUtils.getFormattedString(R.string.home_viewing_history_unit_title),
                    showNextButton = true,
                    showLoading = viewingHistoryUnitLoading
                )
            )
        }

        // setup free content unit
        freeContentUnitLoading.postValue(true)
        // A placeholder whose items arrive later through updateFreeContentUnit and
        // updateHomeFreeContent.
        _dataList.add(
            HomeFreeContentItemData(
                id = FREE_CONTENT_ID,
                showLoading = freeContentUnitLoading
            ),
        )

        // Refreshes the adult sub menu flag from the login state and homeUseCase.
        updateAdultSubMenu()

        // purchase unit
        _dataList.add(
            HomePurchaseHistoryItemData(
                id = PURCHASE_HISTORY_ID,
                title = StringUtils.getFormattedString(R.string.home_purchase_history_header_title),
                showLoading = purchaseHistoryLoading
            )
        )

        // Notify rendering current form with loading status
        dataList.postValue(_dataList)

        // Live, ticket and viewing history data are filled only when the unit list is not empty.
        // The SVOD load and the purchase history steps after this block run in either case.
        if (channelUnitItemList.isNotEmpty()) {
            /*Update PL live unit data*/
            if (useOldLiveList) {
                getLiveList(unitLiveList)
            } else {
                // PL today live unit
                getPLTodayLiveList()

                // Latest delivery live unit
                getLatestDeliveryLiveList()
            }
            // Maps each element of unit "1153" into a ticket item. If the unit or its elementList
            // is missing, the empty list makes updateHomeUnitItem remove the ticket row. For
            // example, a unit with three elements replaces the row's data with three
            // HomeTicketUnitItemData.
            val unitTicketList = channelUnitItemList.firstOrNull { it.id == "1153" }
            // Ticket unit: post to live data to update list
            updateHomeUnitItem(
                TICKET_UNIT_ID,
                unitTicketList?.elementList?.map {
                    HomeTicketUnitItemData(
                        id = it.id,
                        parentId = it.parentId,
                        type = it.type,
                        title = it.name ?: "",
                        thumbnailUrl = it.imageUrlThumb ?: "",
                        linkUrl = it.linkUrl ?: "",
                        newLiveFlag = it.newLiveFlag,
                    )
                } ?: emptyList()
            )
            // Ticket data comes straight from the unit response, with no extra request, so its
            // spinner is turned off right after the row is updated.
            ticketUnitLoading.postValue(false)

            // Viewing history unit
            unitViewHosting?.run {
                // The token is checked again here. If it was cleared since the row was added, the
                // row is removed and its spinner turned off.
                if (!RTVUtils.hasStoredTokenAndId()) {
                    viewingHistoryUnitLoading.postValue(false)
                    updateHomeUnitItem(VIEWING_HISTORY_UNIT_ID, emptyList())
                } else {
                    homeCoroutineScope.launch {
                        // maps the history, posts it to the unit and clears its loading flag
                        getPlayHistoryList(this@run)
                    }
                }
            }
        }

        // Lets the next selectPurchaseHistoryTab call with a non-zero tab trigger a refresh for
        // the newly built list.
        needUpdatePurchaseHistoryList = true

        // SVOD purchase history unit
        homeCoroutineScope.launch {
            // media allianceOption unit is added to the SVOD purchase history
            loadSvodPurchaseHistory()
        }
        if (showLoading) {
            // Tab 0 is requested explicitly. The other refresh requests use
            // requestPurchaseHistoryUpdate's default of -1.
            _oneTimeEvent.postValue(HomeOneTimeEvent.UpdatePurchaseHistory(0))
        }

    }

    /**
     * A null unit still launches a coroutine, but that coroutine does nothing.
     */
    private fun getLiveList(unit: ChannelUnitItemModel?) {
        homeCoroutineScope.launch {
            unit?.let { requestLiveList(it) }
        }
    }

    /**
     * When no token is stored, the PL today row is removed at once (empty list) and nothing is
     * requested. The default empty ChannelUnitItemModel is what buildDataList and updateLiveList
     * pass.
     */
    private fun getPLTodayLiveList(unit: ChannelUnitItemModel = ChannelUnitItemModel()) {
        if (!RTVUtils.hasStoredTokenAndId()) {
            plTodayLiveUnitLoading.postValue(false)
            updateHomeUnitItem(PL_TODAY_LIVE_UNIT_ID, emptyList())
            return
        }
        homeCoroutineScope.launch {
            requestPLTodayLiveList(unit)
        }
    }

    /**
     * Same rule as getPLTodayLiveList, for the latest delivery row.
     */
    private fun getLatestDeliveryLiveList(unit: ChannelUnitItemModel = ChannelUnitItemModel()) {
        if (!RTVUtils.hasStoredTokenAndId()) {
            latestDeliveryLiveUnitLoading.postValue(false)
            updateHomeUnitItem(LATEST_DELIVERY_LIVE_UNIT_ID, emptyList())
            return
        }
        homeCoroutineScope.launch {
            loadLatestDeliveryLiveList(unit)
        }
    }

    /**
     * Fetch media allianceOption list and combine with svod purchaseHistoryList
     */
    internal suspend fun getExtraServiceList(purchaseHistoryList: List<HomeSvodUnitItemData>) {


        // Merges extra services into the SVOD row. Example: purchase history [A, 252451] and
        // services [252451, X, one with no id] give [252451 built from the service data, A, X].
        // The purchase history copy of 252451 is dropped, and the service without an id is
        // skipped.
        when (val extraServiceInfo = myPageUseCase.getExtraServiceList()) {
            is TaskResult.Success -> {
                val itemList = arrayListOf<HomeSvodUnitItemData>()
                itemList.addAll(purchaseHistoryList)
                val plExtraService =
                    extraServiceInfo.value.firstOrNull { it.contentId == "252451" }

                // Only the first service with contentId "252451" is used. A second one with that
                // id is neither placed at the top nor added by the filter below.
                plExtraService?.run {
                    // remove svod group item.
                    itemList.removeAll { item ->
                        item.id == "252451"
                    }

                    // Add PL service at the top.
                    val plService = HomeSvodUnitItemData(
                        id = this.contentId ?: "252451",
                        type = ContentType.MPACK.typeId.toString(),
                        thumbnailUrl = this.imageUrlThumb ?: "",
                        extraServiceName = this.extraServiceName ?: "",
                        extraServiceLongName = this.extraServiceLongName ?: ""
                    )
                    itemList.add(0, plService)
                }

                // Services with a null or empty id, and the one already placed at the top, are
                // left out. The rest are appended after the purchase history items, in service
                // order.
                val extraServiceList = extraServiceInfo.value.filter {
                    !it.contentId.isNullOrEmpty() && it.contentId != "252451"
                }.map {
                    HomeSvodUnitItemData(
                        id = it.contentId ?: "",
                        type = ContentType.MPACK.typeId.toString(),
                        thumbnailUrl = it.imageUrlThumb ?: "",
                    )
                }

                if (extraServiceList.isNotEmpty()) {
                    itemList.addAll(extraServiceList)
                }

                // The review preference is only ever set to true here. It is set whenever the
                // merged list contains id "252451", whether that item came from the service list
                // or from the purchase history.
                if (itemList.firstOrNull {
                        it.id == "252451"
                    } != null) {
                    val sp =
                        RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
                    sp.inappReviewPurchaseCompletionStatus = true
                }

                // An empty merged list removes the SVOD row instead of showing it empty.
                updateHomeUnitItem(SVOD_UNIT_ID, itemList)
                svodUnitLoading.postValue(false)
            }
            is TaskResult.Failure -> {
                // Maintenance clears state without the empty view, and an authentication error
                // code replaces the rows with the "not found" row. In every failure case, the SVOD
                // row then falls back to the purchase history list alone.
                if (extraServiceInfo.value is SystemMaintenance) {
                    showSystemMaintenance(false)
                }

                // Authentication error
                else if (extractErrorCode(extraServiceInfo.value) == MyPageInfoApiErrorCode.ERROR_AUTHENTICATION.code) {
                    showAuthenticationError()
                }
                svodUnitLoading.postValue(false)
                updateHomeUnitItem(SVOD_UNIT_ID, purchaseHistoryList)
            }
        }
    }

    /**
     * The default of -1 is what every caller except selectPurchaseHistoryTab sends. That method
     * passes the selected tab.
     */
    private fun requestPurchaseHistoryUpdate(tabIndex: Int = -1) {
        _oneTimeEvent.postValue(HomeOneTimeEvent.UpdatePurchaseHistory(tabIndex))
    }

    /**
     * Clears the rows and shows the empty view. The load state goes to None, not Loaded.
     */
    fun showEmptyView() {
        _dataList.clear()
        dataList.postValue(_dataList)
        isEmptyVisible.postValue(true)
        mutableLoadingState.postValue(BaseViewModel.LoadState.None)
    }

    /**
     * Replaces every row with the single "not found" row. The empty view flag is not changed.
     */
    fun showPurchaseHistoryNotFound() {
        _dataList.clear()
        _dataList.add(HomePurchaseHistoryNotFoundItemData())
        dataList.postValue(_dataList)
        mutableLoadingState.postValue(BaseViewModel.LoadState.None)
    }


    /**
     * Show system maintenance mode
     */
    fun showSystemMaintenance(showEmptyView: Boolean = true) {
        // clear all data
        cancelAndClear()
        // cancelAndClear leaves _dataList alone. When false is passed, as getExtraServiceList and
        // onTaskError do, the rows already shown stay and only the maintenance error appears.
        if (showEmptyView) {
            isEmptyVisible.postValue(true)
        }
        showError(SystemMaintenance())
    }

    /**
     * The adult sub menu is shown only for logged in users
     */
    fun updateAdultSubMenu() {
        // When no token is stored, the adult sub menu is always hidden, whatever homeUseCase
        // reports.
        if (!RTVUtils.hasStoredTokenAndId()) {
            _isShowAdultSubMenu.postValue(false)
            return
        }
        _isShowAdultSubMenu.postValue(homeUseCase.isAdultContentEnabled())
    }

    /**
     * Set the free content list, or remove the free content unit when the list is empty
     */
    fun updateHomeFreeContent(list: List<HomeFreeContentListAdapterItem>?) {
        // A null or empty list removes every free content row. Otherwise each free content row is
        // swapped for a copy holding the list. If there is no such row, nothing changes, but the
        // list is still reposted.
        synchronized(_dataList) {
            if (list.isNullOrEmpty()) {
                _dataList.removeAll { item -> item is HomeFreeContentItemData }
            } else {
                val iter =
                    _dataList.listIterator()
                while (iter.hasNext()) {
                    val item = iter.next()
                    if (item is HomeFreeContentItemData) {
                        iter.set(item.copy(data = list))
                    }
                }
            }
            dataList.postValue(_dataList)
        }
    }

    /**
     * Set the item list of a unit, or remove the unit when the list is empty
     */
    fun updateHomeUnitItem(
        unitId: String,
        list: List<HomeUnitAdapterItem>?
    ) {

        // Only the PL today and viewing history units get a "next" screen and its arrow. Every other unit is
        // given a null nextViewId when its list is replaced.
        val screenId = when (unitId) {
            // Only these two ids get a next view screen. Every other unit gets null, so replacing
            // its data also turns its next button off.
            PL_TODAY_LIVE_UNIT_ID -> NextViewScreenId.PACIFIC_LEAGUE_LIVE_LIST
            VIEWING_HISTORY_UNIT_ID -> NextViewScreenId.VIEWING_HISTORY_LIST
            else -> null
        }

        // The whole update, its post and checkHasUnitData run under the list lock, so no other
        // thread can change the rows between the edit and the has-data check.
        synchronized(_dataList) {
            if (list.isNullOrEmpty()) {
                // Example: updateHomeUnitItem(TICKET_UNIT_ID, emptyList()) removes the ticket row.
                // Rows of other types that share the id are not touched.
                _dataList.removeAll { item -> item is HomeUnitItemData && item.id == unitId }
            } else {

                val iter =
                    _dataList.listIterator()
                while (iter.hasNext()) {
                    val item = iter.next()
                    if (item is HomeUnitItemData && item.id == unitId) {
                        iter.set(
                            item.copy(
                                data = list,
                                showNextButton = screenId != null,
                                nextViewScreenId = screenId
                            )
                        )
                    }
                }
            }

            // checkHasUnitData iterates _dataList, so calling it while the lock is held keeps its
            // view of the rows the same as the one just posted.
            dataList.postValue(_dataList)
            // Update unit data status
            checkHasUnitData()
        }
    }

    /**
     * Turns the live rows' spinners back on, then reloads them. For a logged-out user the get
     * methods turn them off again and remove the rows.
     */
    fun updateLiveList() {
        if (useOldLiveList) {
            channelUnitItemList.firstOrNull { it.type == UnitType.LIVE_LIST.unitTypeCode }?.run {
                liveUnitLoading.postValue(true)
                getLiveList(this)
            }
        } else {
            plTodayLiveUnitLoading.postValue(true)
            getPLTodayLiveList()

            latestDeliveryLiveUnitLoading.postValue(true)
            getLatestDeliveryLiveList()
        }
    }


    /**
     * Rebuilds the viewing history row from the play history saved in preferences, without a
     * network call. It runs only when the preference asks for an update and a token is stored.
     */
    fun updateViewingHistoryUnit() {
        val sp = RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
        if (sp.playHistoryUpdateRequired && RTVUtils.hasStoredTokenAndId()) {
            viewingHistoryUnitLoading.postValue(true)
            val playHistoryList = PlayHistoryUtil.parsePlayHistoryList(sp.playHistoryList)

            updateHomeUnitItem(
                VIEWING_HISTORY_UNIT_ID,
                playHistoryList.map {
                    // A null newLiveFlag counts as false. An empty parsed history removes the row
                    // through updateHomeUnitItem.
                    HomeViewingHistoryUnitItemData(
                        id = it.content.id,
                        title = it.content.nameTitle,
                        thumbnailUrl = it.content.imageUrlThumb,
                        type = it.content.type,
                        progress = it.content.progress.toInt(),
                        newLiveFlag = it.content.newLiveFlag?.toBooleanFlag() ?: false
                    )
                }
            )
            viewingHistoryUnitLoading.postValue(false)
        }
    }

    /**
     * Save current selected tab
     */
    fun selectPurchaseHistoryTab(tabIndex: Int) {
        // The raw index is stored even if no PurchaseHistoryTab matches it. Only the posted tab
        // falls back to ALL.
        selectedPurchaseHistoryTab = tabIndex
        _updatePurchaseHistoryData.postValue(
            PurchaseHistoryTab.values().firstOrNull { it.index == tabIndex } ?: PurchaseHistoryTab.ALL
        )

        // Example: right after buildDataList, selecting tab 2 requests a refresh for tab 2 and
        // clears the flag. Selecting tab 0 clears the flag without a request.
        if (needUpdatePurchaseHistoryList && selectedPurchaseHistoryTab != 0) {
            needUpdatePurchaseHistoryList = false
            homeCoroutineScope.launch {
                requestPurchaseHistoryUpdate(selectedPurchaseHistoryTab)
            }
        } else {
            needUpdatePurchaseHistoryList = false
        }
    }

    // region ::  Called by UI binding to update the UI State
    /**
     * On home data fetched, check if dataList has unit data
     */
    fun checkHasUnitData() {
        // Only HomeUnitItemData rows with one of these six ids count. Free content and purchase
        // history rows never make this true, so a list holding only those posts false.
        val unitData = _dataList.filter {
            it is HomeUnitItemData && it.id in listOf(
                LIVE_UNIT_ID,
                PL_TODAY_LIVE_UNIT_ID,
                LATEST_DELIVERY_LIVE_UNIT_ID,
                TICKET_UNIT_ID,
                VIEWING_HISTORY_UNIT_ID,
                SVOD_UNIT_ID
            )
        }

        _hasUnitData.postValue(unitData.isNotEmpty())
    }

    /**
     * Resets everything before loading: running loads are cancelled, rows cleared and the empty
     * view hidden, and the state is set to Loading. When offline, it shows the empty view with an
     * OfflineError and stops.
     */
    fun fetch(isRefresh: Boolean) {
        cancelAndClear()

        // clear all data
        _dataList.clear()
        dataList.postValue(_dataList)
        isEmptyVisible.postValue(false)

        mutableLoadingState.postValue(BaseViewModel.LoadState.Loading)

        if (!ConnectivityUtils.isConnected()) {
            showEmptyView()
            showError(OfflineError())
            return
        }

        // The second callback, whose two arguments are ignored, starts load. The third shows
        // maintenance with the empty view. The first does nothing.
        getContentTime(
            homeCoroutineScope,
            { },
            { _, _ ->
                load(isRefresh)
            },
            {
                showSystemMaintenance()
            }
        )
    }

    /**
     * Changed by logout, both purchase history mode handlers, hideAdultSubMenu and buildDataList.
     */
    fun getCurrentRatingType(): String = currentRatingType

    fun getDataList(): MutableLiveData<List<HomeAdapterItem>> = dataList

    // endregion

    // region ::  Access point for UI event
    suspend fun getEventFromHomeFreeContentUnitListItemData(
        data: HomeFreeContentUnitListItemData
    ): HomeOneTimeEvent? {
        // Chooses the event for a tapped free content item. The decision order is: a web content
        // id opens the browser; URL type 2 follows the link; types 1, 3 and 4 do nothing; any
        // other non-empty link is followed; then comes detail or play, depending on live state and
        // parent.
        val element: ChannelUnitElementItemModel? = data.itemData
        val linkUrl = element?.linkUrl ?: ""
        val parentId = element?.parentId
        val contentId = element?.id
        // The link is URL-decoded with UTF-8 before its type is checked (or checked as is when it
        // cannot be decoded), but later calls get the raw linkUrl. An empty link is checked as an
        // empty string.
        val urlCheckType = UrlChecker().getUrlType(
            try {
                URLDecoder.decode(linkUrl, "UTF-8")
            } catch (e: IllegalArgumentException) {
                linkUrl
            }
        )

        // Checked before the URL type is used. A web content id always opens the browser and
        // returns null, whatever the link holds.
        if (contentId?.isWebContentId() == true) {
            CommonEventObserver.post(
                ShowNotifyBrowser(RTVUtils.buildContentUrl(contentId), true)
            )
            return null
        }

        when (urlCheckType) {
            // The raw, undecoded link is passed on. A null element or element type gives null.
            2 -> {
                return element?.type?.run {
                    getLinkClickEvent(
                        url = linkUrl,
                        contentType = this,
                        isLive = element.newLiveFlag
                    )
                }
            }

            // These URL types are ignored
            1, 4, 3 -> {
                return null
            }
        }

        // Reached only for URL types other than 1, 2, 3 and 4. A non-empty link is still handled
        // as a link before the content id is looked at.
        if (linkUrl.isNotEmpty()) {
            return element?.type?.run {
                getLinkClickEvent(
                    url = linkUrl,
                    contentType = this,
                    isLive = element.newLiveFlag
                )
            }
        }
        if (contentId.isNullOrEmpty()) {
            return null
        }
        // A null element returns null here. Both detail branches build the same event; only parent
        // "252451" gives the PL detail screen instead.
        if (!ChannelUnitUtils.isPlayingLive(element ?: return null, data.unitType)) {
            return if (!parentId.isNullOrEmpty()) {
                if (parentId == "252451") {
                    HomeOneTimeEvent.ShowPLDetailContent
                } else {
                    HomeOneTimeEvent.ShowDetailContent(
                        selectedContentId = contentId,
                        contentType = element?.type,
                        isLive = element?.newLiveFlag ?: false
                    )
                }
            } else {
                HomeOneTimeEvent.ShowDetailContent(
                    selectedContentId = contentId,
                    contentType = element?.type,
                    isLive = element?.newLiveFlag ?: false
                )
            }
        }

        // 再生画面へ遷移
        val contentType = element?.type
        val isLive = element?.newLiveFlag ?: false
        // isDownloaded is true only when a download entity exists and its model reports a complete
        // download. A null model counts as not downloaded.
        val entity: DownloadEntity? = downloadUseCase.findDownloadEntity(contentId.toSafeInt())
        val isDownloaded = entity != null && DownloadModel.fromEntity(entity)?.isCompleteDownload() == true
        return HomeOneTimeEvent.PlayContent(
            contentId = contentId,
            contentType = contentType,
            isDownloaded = isDownloaded,
            isLive = isLive
        )
    }

    /**
     * Opens external links in the browser, otherwise returns a detail content event
     */
    fun getLinkClickEvent(
        url: String,
        contentType: String,
        isLive: Boolean
    ): HomeOneTimeEvent.ShowDetailContent? {

        // A link without a content id opens the raw url in the browser and returns null. Otherwise a
        // detail event is built from the content id.
        val decodedUrl = RTVUtils.extractContentId(url)
        return if (decodedUrl.isEmpty()) {
            CommonEventObserver.post(
                ShowNotifyBrowser(url, true)
            )
            null
        } else {
            HomeOneTimeEvent.ShowDetailContent(decodedUrl, contentType, isLive)
        }
    }

    fun getHasUnitData(): LiveData<Boolean> = hasUnitData

    /**
     * In adult mode only the spinner is turned off, and the free content row is left as it is.
     * Otherwise show decides whether the row is filled or removed.
     */
    fun updateFreeContentUnit(show: Boolean) {
        // Show the free content list only if the adult mode is disabled
        if (selectedShowAdultMode) {
            freeContentUnitLoading.postValue(false)
            return
        }

        if (show) {
            synchronized(_dataList) {
                if (_dataList.none { it is HomeFreeContentItemData }) {
                    // Insert the free content unit before the last item
                    val insertPos = if (_dataList.size > 1) _dataList.size - 1 else 0
                    freeContentUnitLoading.postValue(true)
                    _dataList.add(
                        insertPos,
                        HomeFreeContentItemData(
                            id = FREE_CONTENT_ID,
                            showLoading = freeContentUnitLoading
                        )
                    )
                    dataList.postValue(_dataList)
                }
            }

            // Logged out removes the row. A non-empty cached freeContentList is reused without a
            // request. An empty cache starts loadHomeFreeContentList.
            if (!RTVUtils.hasStoredTokenAndId()) {
                freeContentUnitLoading.postValue(false)
                updateHomeFreeContent(arrayListOf())
            } else {
                if (freeContentList.isNotEmpty()) {
                    updateHomeFreeContent(freeContentList)
                    freeContentUnitLoading.postValue(false)
                } else {
                    homeCoroutineScope.launch {
                        // Get free content list: stores it, renders it and clears the loading flag
                        loadHomeFreeContentList()
                    }
                }
            }
        } else {
            updateHomeFreeContent(arrayListOf())
            freeContentUnitLoading.postValue(false)
        }


    }

    /**
     * A non-empty link always wins, and an empty content id gives null. Without isDownloaded, a
     * detail event is returned. With it, the stored entity is checked again, so a download that is
     * not complete still plays, but with isDownloaded false.
     */
    suspend fun getLiveClickEvent(
        contentId: String,
        contentType: String,
        linkUrl: String,
        isDownloaded: Boolean,
        isLive: Boolean
    ): HomeOneTimeEvent? {
        if (linkUrl.isNotEmpty()) {
            return getLinkClickEvent(
                url = linkUrl,
                contentType = contentType,
                isLive = isLive
            )
        }
        if (contentId.isEmpty()) {
            return null
        }
        if (!isDownloaded) {
            return HomeOneTimeEvent.ShowDetailContent(
                selectedContentId = contentId,
                contentType = contentType,
                isLive = isLive
            )
        }
        // 再生画面へ遷移
        val entity: DownloadEntity? = downloadUseCase.findDownloadEntity(contentId.toSafeInt())
        val isCompleteDownload = entity != null && DownloadModel.fromEntity(entity)?.isCompleteDownload() == true
        return HomeOneTimeEvent.PlayContent(
            contentId = contentId,
            contentType = contentType,
            isDownloaded = isCompleteDownload,
            isLive = isLive
        )
    }

    fun getOneTimeEvent(): LiveData<HomeOneTimeEvent> {
        return oneTimeEvent
    }

    fun getUpdateDataAfterLoggedIn(): LiveData<Boolean> {
        return updateDataAfterLoggedIn
    }

    fun getUpdateLiveListOnResume(): Boolean {
        return updateLiveListOnResume
    }

    fun getUpdatePurchaseHistoryData(): LiveData<PurchaseHistoryTab> {
        return updatePurchaseHistoryData
    }

    /**
     * Offline blocks only turning adult mode off. The preference is cleared and the rating type
     * restored either way. A purchase history refresh is requested only if adult mode was on.
     */
    fun hideAdultSubMenu() {
        // Show network error when not able to turn off the adult mode
        if (!ConnectivityUtils.isConnected() && selectedShowAdultMode) {
            showError(NetworkError())
            return
        }

        RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
            .adultDisplayed = false
        currentRatingType = RatingTypeUtils.ratingType
        if (selectedShowAdultMode) {
            needUpdatePurchaseHistoryList = true
            requestPurchaseHistoryUpdate()
            updateSelectedShowAdultMode(false)
        }
        _isShowAdultSubMenu.postValue(false)
    }

    /**
     * Returns the mutable object itself, so callers can post to it as well.
     */
    fun getIsEmptyVisible(): MutableLiveData<Boolean> {
        return isEmptyVisible
    }

    fun getIsLoggedIn(): LiveData<Boolean> = isLoggedIn

    fun getIsSelectedShowAdult(): LiveData<Boolean> = isSelectedShowAdult

    fun getIsShowAdultSubMenu(): LiveData<Boolean> = isShowAdultSubMenu

    fun onClickFreeContentSearch() {
        // Every click handler here uses the same EventThrottleTag.GLOBAL tag and CLICK_TIME_DELAY.
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            if (!ConnectivityUtils.isConnected()) {
                showError(OfflineError())
            } else {
                _oneTimeEvent.postValue(HomeOneTimeEvent.ShowFreeContentSearch)
            }
        }
    }

    fun onClickHidePurchaseHistoryAdultMode() {
        // Only asks for confirmation, with no connectivity check. The adult mode is turned off
        // later by hideAdultSubMenu.
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(
                HomeOneTimeEvent.ShowConfirmHideAdultDialog(
                    dialogCode = DialogCode.CODE_506
                )
            )
        }
    }

    fun onClickLogin() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            // When offline, the error is shown and no login event is posted.
            val showLoginScreen = if (!ConnectivityUtils.isConnected()) {
                showError(OfflineError())
                null
            } else {
                HomeOneTimeEvent.ShowLoginScreen
            }

            showLoginScreen?.run {
                _oneTimeEvent.postValue(this)
            }
        }
    }

    fun onClickNextButton(id: NextViewScreenId) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(HomeOneTimeEvent.ShowNextView(id))
        }
    }

    fun onClickPurchaseHistoryFilter() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(HomeOneTimeEvent.ShowPurchaseHistoryFilterDialog)
        }
    }

    fun onClickSavePurchaseHistoryFilter() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            _oneTimeEvent.postValue(HomeOneTimeEvent.SavePurchaseHistoryFilter)
        }
    }

    fun onClickShowFreeContent() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            if (!ConnectivityUtils.isConnected()) {
                showError(OfflineError())
            } else {
                _oneTimeEvent.postValue(HomeOneTimeEvent.ShowFreeContent)
            }
        }
    }

    fun onClickShowPurchaseHistoryAdultMode() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            if (!ConnectivityUtils.isConnected()) {
                showError(OfflineError())
            } else {
                // Adult mode uses the literal rating type "99" and marks the purchase history list
                // for refresh before requesting it with tab -1.
                updateSelectedShowAdultMode(true)
                currentRatingType = "99"
                needUpdatePurchaseHistoryList = true
                requestPurchaseHistoryUpdate()
            }
        }
    }

    fun onClickShowPurchaseHistoryGeneralMode() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            if (!ConnectivityUtils.isConnected()) {
                showError(OfflineError())
            } else {
                // Unlike adult mode, this does not set needUpdatePurchaseHistoryList. It only
                // requests a refresh.
                updateSelectedShowAdultMode(false)
                currentRatingType = RatingTypeUtils.ratingType
                requestPurchaseHistoryUpdate()
            }
        }
    }

    // endregion

    // region :: Lifecycle callback
    override fun onCleared() {
        // The observer is removed before cancelAndClear, so a login change arriving now does not
        // post into a cleared model.
        super.onCleared()

        /// remove listener
        LoginStatus.removeObserver(loginObserver)

        // cancel running requests and clear state
        cancelAndClear()
    }
    // endregion

    // region :: Utils
    fun onClickUpdatePurchaseHistory() {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            if (!ConnectivityUtils.isConnected()) {
                showError(OfflineError())
            } else {
                requestPurchaseHistoryUpdate()
            }
        }
    }

    // endregion
    fun onClickViewContent(
        contentId: String,
        data: HomeUnitAdapterItem
    ) {
        EventThrottleUtils.throttle(EventThrottleTag.GLOBAL, CLICK_TIME_DELAY) {
            // Runs on viewModelScope, not homeCoroutineScope, so cancelAndClear and fetch do not
            // cancel a click that is already being handled.
            viewModelScope.launch {
                // the event is chosen by the item's kind and posted there
                onClickViewContentSuspend(contentId, data)
            }
        }
    }

    fun onTaskError(error: TaskError) {
        // Maintenance and authentication errors first reset state and rows. Every error, including
        // those two, then goes through showError.
        when (error) {
            // Clear old data, then show system maintenance mode
            is SystemMaintenance -> {
                showSystemMaintenance(false)
            }
            is AuthenticationError -> {
                showAuthenticationError()
            }
            else -> {
            }
        }

        showError(error)
    }

    fun showError(error: TaskError) {
        // Every error goes to the dialog. The two purchase history load-more errors also post a
        // toast event with CODE_509.
        showErrorDialog(error)
        val event = when (error) {
            is PurchaseHistoryLoadMoreNetworkError -> HomeOneTimeEvent.ShowLoadMoreNetworkErrorToast(
                DialogCode.CODE_509)
            is PurchaseHistoryLoadMoreError -> HomeOneTimeEvent.ShowLoadMoreErrorToast(DialogCode.CODE_509)
            else -> null
        }
        event?.run {
            _oneTimeEvent.postValue(this)
        }
    }

    /**
     * A null event is ignored.
     */
    fun postOneTimeEvent(event: HomeOneTimeEvent?) {
        event?.run {
            _oneTimeEvent.postValue(event)
        }
    }

    fun cancelAndClear() {
        // cancelChildren stops the running loads but keeps the scope's job active, so later
        // launches on homeCoroutineScope still run. _dataList and dataList are not touched here.
        homeCoroutineScope.coroutineContext.cancelChildren()
        channelUnitItemList.clear()
        freeContentList.clear()
        mutableLoadingState.postValue(BaseViewModel.LoadState.None)
        mutablePagingLoadState.postValue(BaseViewModel.PagingLoadState.None)
        liveUnitLoading.postValue(false)
        plTodayLiveUnitLoading.postValue(false)
        latestDeliveryLiveUnitLoading.postValue(false)
        ticketUnitLoading.postValue(false)
        viewingHistoryUnitLoading.postValue(false)
        svodUnitLoading.postValue(false)
        purchaseHistoryLoading.postValue(false)
    }

    fun savePurchaseHistoryFilter(isRatingAll: Boolean, adultFilterFlag: Boolean) {
        val sp = RTVSharedPreference.getOrCreateInstance(RTVApplication.context)

        // A refresh is marked as needed only when the new adult flag differs from the stored value
        // read through toBooleanFlag. The request below is sent either way.
        if (sp.purchaseViewable.toBooleanFlag() != adultFilterFlag) {
            needUpdatePurchaseHistoryList = true
        }

        // Stores "4" when isRatingAll is true and an empty string otherwise.
        sp.purchaseSupportChromecast = (
            if (isRatingAll) {
                "4"
            } else {
                ""
            }
        )

        val adultFlag = if (adultFilterFlag) {
            "1"
        } else {
            "0"
        }

        // The adult flag is stored as "1" or "0", the form the comparison above reads back.
        sp.purchaseViewable = adultFlag
        requestPurchaseHistoryUpdate()
    }

    /**
     * The only place where selectedShowAdultMode and _isSelectedShowAdult change, which keeps the
     * two in step.
     */
    fun updateSelectedShowAdultMode(show: Boolean) {
        selectedShowAdultMode = show
        _isSelectedShowAdult.postValue(show)
    }

    fun setUpdateLiveListOnResume(shouldUpdateLiveList: Boolean) {
        this.updateLiveListOnResume = shouldUpdateLiveList
    }

    fun showAuthenticationError() {
        // The order matters: loads are stopped first so none can overwrite the "not found" row
        // posted next, and then the error is shown.
        cancelAndClear()
        showPurchaseHistoryNotFound()
        showError(AuthenticationError())
    }

    fun showDetailContent(contentId: String, type: String, isLive: Boolean) {
        // The only detail event here that sets isForceCallShowContent to true.
        _oneTimeEvent.postValue(
            HomeOneTimeEvent.ShowDetailContent(
                selectedContentId = contentId,
                contentType = type,
                isLive = isLive,
                isForceCallShowContent = true
            )
        )
    }
}
