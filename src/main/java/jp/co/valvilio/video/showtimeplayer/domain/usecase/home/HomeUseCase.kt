/*
 * Loads the home screen's sections from IHomeRepository and shapes them into ChannelUnitItemModel
 * results for the UI. Every suspend method runs its repository call inside
 * withContext(Dispatchers.IO) and turns a repository Failure into a TaskError via toTaskError. The
 * three live-list methods and the play-history method do not build a new unit. They refill the
 * caller's channelUnitItem elementList in place and hand that same object back, or null when the
 * section has nothing to show. The play-history path also writes the rebuilt list back to
 * RTVSharedPreference, so the stored copy matches what is displayed.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.home

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitItemModel
import jp.co.valvilio.video.showtimeplayer.data.model.livelist.LatestDeliveryLiveListModel
import jp.co.valvilio.video.showtimeplayer.data.model.livelist.LiveListModel
import jp.co.valvilio.video.showtimeplayer.data.model.livelist.PLTodayLiveListModel
import jp.co.valvilio.video.showtimeplayer.data.model.playhistory.PlayHistoryContent
import jp.co.valvilio.video.showtimeplayer.data.model.playhistory.PlayHistoryContentList
import jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory.PurchaseLogHistoryResult
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IHomeRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import jp.co.valvilio.video.showtimeplayer.ui.home.enums.PurchaseHistoryType
import jp.co.valvilio.video.showtimeplayer.util.ChannelUnitUtils
import jp.co.valvilio.video.showtimeplayer.util.PlayHistoryUtil
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Holds only the injected repository and no mutable state of its own; the shared state it touches
 * is the caller's ChannelUnitItemModel and the RTVSharedPreference singleton.
 */
class HomeUseCase(private val homeRepository: IHomeRepository) : BaseUseCase() {

    /**
     * Passes the four filter strings unchanged to getChannelUnits and converts a successful
     * response with ChannelUnitUtils.toUnitItemModels, so the caller gets a fresh list rather than
     * a mutated one.
     */
    suspend fun getUnitList(
        ratingType: String,
        genreId: String,
        pageType: String,
        pageAttribute: String
    ): TaskResult<List<ChannelUnitItemModel>, TaskError> =
        withContext(Dispatchers.IO) {
            // The when is the value of the withContext block, so each branch must produce a
            // TaskResult of the declared type; only the error side is converted on failure.
            when (val result = homeRepository.getChannelUnits(ratingType, genreId, pageType, pageAttribute)) {
                is TaskResult.Success -> {
                    val unitList = ChannelUnitUtils.toUnitItemModels(result.value)
                    TaskResult.Success(unitList)
                }
                is TaskResult.Failure -> TaskResult.Failure(result.value.toTaskError())
            }
        }

    /**
     * Fetches the live list for ratingType and copies its entries into channelUnitItem's
     * elementList, mutating the object the caller passed in.
     */
    suspend fun getLiveList(
        ratingType: String, channelUnitItem: ChannelUnitItemModel?
    ): TaskResult<ChannelUnitItemModel?, TaskError> =
        withContext(Dispatchers.IO) {
            when (val result = homeRepository.getLiveList(ratingType)) {
                is TaskResult.Success -> {
                    val liveListModel = LiveListModel.mapFrom(result.value)
                    val channelUnitElementItemModels =
                        liveListModel.liveList.contentList.map {
                            // String.replace removes every occurrence of the label, so a name such
                            // as "【LIVE】Concert" becomes "Concert"; names without the label pass
                            // through unchanged.
                            val itemName = it.name.replace("【LIVE】", "")
                            ChannelUnitUtils.createElementItemModel(
                                parentId = it.parentId,
                                id = it.id,
                                imageUrlThumb = it.imageUrlMain,
                                name = itemName,
                                type = it.type,
                                isNewLive = it.newLiveFlag,
                                isPlay = it.isPlay
                            )
                        }

                    // The decision rests on maxCount, not on contentList. A maxCount of 0 yields
                    // null even if entries came back. A nonzero maxCount returns channelUnitItem,
                    // which is itself null when the caller passed null.
                    val liveListChannelUnitItemModel =
                        if (liveListModel.maxCount != 0) {
                            // The old elements are cleared before the check for new ones. With
                            // three old elements, zero new entries and maxCount 5, the item comes
                            // back with an empty list rather than stale entries. If elementList is
                            // null, the item is returned untouched.
                            channelUnitItem?.elementList?.let { elementList ->
                                elementList.clear()
                                if (channelUnitElementItemModels.isNotEmpty()) {
                                    elementList.addAll(channelUnitElementItemModels)
                                }
                            }
                            channelUnitItem
                        } else {
                            null
                        }

                    TaskResult.Success(liveListChannelUnitItemModel)
                }
                is TaskResult.Failure -> TaskResult.Failure(result.value.toTaskError())
            }
        }

    /**
     * Same flow as getLiveList, but each element also carries the delivery and sales status labels
     * and values from the response.
     */
    suspend fun getPLTodayLiveList(
        ratingType: String, channelUnitItem: ChannelUnitItemModel?
    ): TaskResult<ChannelUnitItemModel?, TaskError> =
        withContext(Dispatchers.IO) {
            when (val result = homeRepository.getPLTodayLiveList(ratingType)) {
                is TaskResult.Success -> {
                    val plTodayLiveListModel = PLTodayLiveListModel.mapFrom(result.value)
                    val channelUnitElementItemModels =
                        plTodayLiveListModel.liveList.contentList.map {
                            val itemName = it.name.replace("【LIVE】", "")
                            ChannelUnitUtils.createElementItemModel(
                                parentId = it.parentId,
                                id = it.id,
                                imageUrlThumb = it.imageUrlMain,
                                name = itemName,
                                type = it.type,
                                isNewLive = it.newLiveFlag,
                                isPlay = it.isPlay,
                                deliveryStatusLabel = it.deliveryStatusLabel,
                                deliveryStatus = it.deliveryStatus,
                                salesStatusLabel = it.salesStatusLabel,
                                salesStatus = it.salesStatus
                            )
                        }

                    // Same maxCount rule as getLiveList: 0 gives null, and anything else returns
                    // the caller's item after its elements are replaced.
                    val plTodayLiveListChannelUnitItemModel =
                        if (plTodayLiveListModel.maxCount != 0) {
                            channelUnitItem?.elementList?.let { elementList ->
                                elementList.clear()
                                if (channelUnitElementItemModels.isNotEmpty()) {
                                    elementList.addAll(channelUnitElementItemModels)
                                }
                            }
                            channelUnitItem
                        } else {
                            null
                        }

                    TaskResult.Success(plTodayLiveListChannelUnitItemModel)
                }
                is TaskResult.Failure -> TaskResult.Failure(result.value.toTaskError())
            }
        }

    /**
     * Same flow as getPLTodayLiveList, with the isVod flag copied onto each element as well.
     */
    suspend fun getLatestDeliveryLiveList(
        ratingType: String, channelUnitItem: ChannelUnitItemModel?
    ): TaskResult<ChannelUnitItemModel?, TaskError> =
        withContext(Dispatchers.IO) {
            when (val result = homeRepository.getLatestDeliveryLiveList(ratingType)) {
                is TaskResult.Success -> {
                    val latestDeliveryLiveListModel =
                        LatestDeliveryLiveListModel.mapFrom(result.value)

                    val channelUnitElementItemModels =
                        latestDeliveryLiveListModel.liveList.contentList.map {
                            val itemName = it.name.replace("【LIVE】", "")
                            ChannelUnitUtils.createElementItemModel(
                                id = it.id,
                                imageUrlThumb = it.imageUrlMain,
                                name = itemName,
                                type = it.type,
                                isNewLive = it.newLiveFlag,
                                isPlay = it.isPlay,
                                deliveryStatusLabel = it.deliveryStatusLabel,
                                deliveryStatus = it.deliveryStatus,
                                salesStatusLabel = it.salesStatusLabel,
                                salesStatus = it.salesStatus,
                                parentId = it.parentId,
                                isVod = it.isVod
                            )
                        }

                    // When maxCount is 0, the caller's item is neither cleared nor returned, so
                    // any elements it already held remain in that object.
                    val latestDeliveryLiveListChannelUnitItemModel =
                        if (latestDeliveryLiveListModel.maxCount != 0) {
                            channelUnitItem?.elementList?.let { elementList ->
                                elementList.clear()
                                if (channelUnitElementItemModels.isNotEmpty()) {
                                    elementList.addAll(channelUnitElementItemModels)
                                }
                            }
                            channelUnitItem
                        } else {
                            null
                        }

                    TaskResult.Success(latestDeliveryLiveListChannelUnitItemModel)
                }
                is TaskResult.Failure -> TaskResult.Failure(result.value.toTaskError())
            }
        }

    /**
     * A plain pass-through. count and offset stay strings and reach the repository unparsed,
     * expiredFlag defaults to null, and a success value is rewrapped without changes.
     */
    suspend fun getPurchaseHistoryList(
        ratingType: String,
        purchaseHistoryType: PurchaseHistoryType,
        count: String,
        offset: String,
        dlPermissionFlag: String,
        expiredFlag: String? = null,
    ): TaskResult<PurchaseLogHistoryResult, TaskError> =
        withContext(Dispatchers.IO) {
            when (val result = homeRepository.getPurchaseLogHistory(ratingType, purchaseHistoryType, count, offset, dlPermissionFlag, expiredFlag)) {
                is TaskResult.Success -> {
                    TaskResult.Success(result.value)
                }
                is TaskResult.Failure -> TaskResult.Failure(result.value.toTaskError())
            }
        }

    /**
     * Fetches play history, refills channelUnitItem with it, then stores the displayed list in
     * shared preferences.
     */
    suspend fun getPlayHistoryList(
        channelUnitItem: ChannelUnitItemModel?
    ): TaskResult<ChannelUnitItemModel?, TaskError> =
        withContext(Dispatchers.IO) {
            when (val result = homeRepository.getPlayHistory()) {
                is TaskResult.Success -> {
                    // Unlike the live lists, emptiness of contentList decides here. An empty
                    // history returns null even when the caller passed an item, and that item's
                    // old elements are not cleared.
                    val playHistoryChannelUnitItemModel = if (result.value.contentList.isNotEmpty()) {
                        channelUnitItem?.elementList?.let { elementList ->
                            val channelUnitElementItemModels = result.value.contentList.map {
                                // The history thumbnail is used both as the card image and as the
                                // progress image. A null newLiveFlag, or one that fails to parse,
                                // falls back to false through the elvis.
                                ChannelUnitUtils.createElementItemModel(
                                    imageUrlThumb = it.content.imageUrlThumb,
                                    linkUrl = it.content.linkUrl,
                                    name = it.content.nameTitle,
                                    id = it.content.id,
                                    type = it.content.type,
                                    progressThumbImageUrl = it.content.imageUrlThumb,
                                    progress = it.content.progress,
                                    isNewLive = (it.content.newLiveFlag?.parseBooleanString()) ?: false,
                                )
                            }
                            // Clearing and adding happen only when elementList is non-null. With a
                            // null list the item is still returned, and the saved history below is
                            // then empty.
                            elementList.clear()
                            elementList.addAll(channelUnitElementItemModels)
                        }
                        channelUnitItem
                    } else {
                        null
                    }

                    // Update play history list saved in SharedPreference
                    val playHistoryList = playHistoryChannelUnitItemModel?.elementList?.map {
                        // Converts the elements back into the stored history shape, turning null
                        // thumbnail, link and name into empty strings. A null result maps to an
                        // empty list, so an empty or missing history overwrites whatever was
                        // stored before.
                        PlayHistoryContentList(
                            content = PlayHistoryContent(
                                id = it.id,
                                imageUrlThumb = it.imageUrlThumb ?: "",
                                linkUrl = it.linkUrl ?: "",
                                nameTitle = it.name ?: "",
                                type = it.type,
                                progress = it.progress
                            )
                        )
                    } ?: emptyList()

                    // This write runs on the IO dispatcher inside the success branch only. A
                    // failed fetch leaves both the stored list and playHistoryUpdateRequired
                    // untouched, and the flag is reset to false only after a successful save.
                    RTVSharedPreference.getOrCreateInstance(RTVApplication.context).run {
                        this.playHistoryList = PlayHistoryUtil.toJsonString(playHistoryList)
                        this.playHistoryUpdateRequired = false
                    }

                    TaskResult.Success(playHistoryChannelUnitItemModel)
                }
                is TaskResult.Failure -> TaskResult.Failure(result.value.toTaskError())
            }
        }

    companion object {
        const val UNIT_FREE_CONTENT_ELEMENT_LIST_MAX_SIZE = 11
        const val UNIT_FREE_CONTENT_MAX_ADD_COUNT = 3
        const val UNIT_LINK_CONTENT = "content"
    }

    /**
     * Not suspending, so it reads preferences on the caller's thread. It is true only when
     * adultDisplayed is set and noConversionRatingType equals "99". Putting the literal on the
     * left means a null preference value compares as false instead of failing.
     */
    fun isAdultContentEnabled(): Boolean =
        with(RTVSharedPreference.getOrCreateInstance(RTVApplication.context)) {
            adultDisplayed && "99" == noConversionRatingType
        }
}
