/*
 * Loads the channel units for the free top page from the unit list repository and turns them into
 * adapter items for the free content list. getFreeContentListData fetches on the IO dispatcher and
 * converts the response with ChannelUnitUtils into unit models. It then passes them to
 * prepareFreeContentToBeDisplayed, which keeps units of type "1153" or of the listed unit and
 * template types and builds one FreeContentUnitListData per kept unit. Repository failures come
 * back as a TaskError inside a Failure rather than being thrown.
 */
package jp.co.valvilio.video.showtimeplayer.domain.usecase.freecontent

import urlcheck.UrlChecker
import java.net.URLDecoder
import jp.co.valvilio.video.showtimeplayer.data.enums.UnitPageAttribute
import jp.co.valvilio.video.showtimeplayer.data.enums.UnitPageType
import jp.co.valvilio.video.showtimeplayer.data.enums.UnitTplType
import jp.co.valvilio.video.showtimeplayer.data.enums.UnitType
import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitItemModel
import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IUnitListRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.BaseUseCase
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentUnitListData
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentUnitListItemData
import jp.co.valvilio.video.showtimeplayer.util.ChannelUnitUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class FreeContentUseCase(
    private val unitListRepository: IUnitListRepository
) : BaseUseCase() {
    /**
     * Suspends while the repository call runs on Dispatchers.IO, so callers handle both outcomes
     * through TaskResult: a Success holding the ordered adapter items, or a Failure whose error
     * was converted with toTaskError.
     */
    suspend fun getFreeContentListData(): TaskResult<List<FreeContentAdapterItem>, TaskError> {
        return withContext(Dispatchers.IO) {
            // Requests units for the FREE_TOP page type and the ALL attribute, with the genre id
            // and browser app type from the companion object and null as the last argument.
            when (val channelUnitResult = unitListRepository.getChannelUnits(GENRE_ID, UnitPageType.FREE_TOP.unitPageTypeCode, UnitPageAttribute.ALL.unitPageAttributeCode, BROWSER_APP_TYPE, null)) {
                is TaskResult.Success -> {
                    val unitModels = ChannelUnitUtils.toUnitItemModels(channelUnitResult.value)
                    // Units keep the order of the response, but units that fail the checks below
                    // are dropped, so the list can be shorter than the response or even empty.
                    val unitList = prepareFreeContentToBeDisplayed(unitModels)
                    TaskResult.Success(unitList)
                }

                is TaskResult.Failure -> TaskResult.Failure(channelUnitResult.value.toTaskError())
            }
        }
    }

    /**
     * Walks the models once, in order, and each model yields at most one adapter item.
     */
    private fun prepareFreeContentToBeDisplayed(contentList: List<ChannelUnitItemModel>): MutableList<FreeContentAdapterItem> {
        val unitList = mutableListOf<FreeContentAdapterItem>()
        contentList.forEach { model ->
            val isJacketTemplate = model.tplType == UnitTplType.JACKET.unitTplTypeCode || model.tplType == UnitTplType.JACKET_AUTO_SLIDE.unitTplTypeCode
            // Stays null for a model that matches neither branch, and in the second branch when no
            // element survives the filter, so that model adds nothing.
            var contentUnit: FreeContentAdapterItem? = null
            val tempUrl = model.linkUrl.toString()
            // A link with a malformed percent escape cannot be decoded and is checked as is.
            val imgUrl = try {
                URLDecoder.decode(tempUrl, "UTF-8")
            } catch (e: IllegalArgumentException) {
                tempUrl
            }
            // Checks whether the decoded link URL is in a supported format.
            val isUrlWellFormattedOrNull = UrlChecker().check(imgUrl) != 0
            // A unit of type "1153" skips the unit type and template checks and keeps every
            // element unfiltered, so it is added even when its element list is empty.
            if (model.type == "1153") {
                contentUnit = FreeContentUnitListData(
                    unitId = model.id,
                    unitTitle = model.shoulderTitle ?: "",
                    unitUrl = model.linkUrl ?: "",
                    unitListItem = model.elementList.map { item ->
                        FreeContentUnitListItemData(
                            id = item.id,
                            imgUrl = ChannelUnitUtils.buildImageUrl(
                                item, model.tplType ?: "", !isJacketTemplate
                            ),
                            type = model.type,
                            data = item,
                            isJacketTemplateType = isJacketTemplate
                        )
                    },
                    isUrlWellFormatted = isUrlWellFormattedOrNull
                )
            } else if ((model.type == UnitType.CONTENT.unitTypeCode ||
                        model.type == UnitType.CAST_STAFF.unitTypeCode ||
                        model.type == UnitType.SERVICE.unitTypeCode ||
                        model.type == UnitType.PRODUCTION_YEAR.unitTypeCode ||
                        model.type == UnitType.TAG.unitTypeCode ||
                        model.type == UnitType.GENRE.unitTypeCode ||
                        model.type == UnitType.SUB_GENRE.unitTypeCode
                )
                &&
                (model.tplType == UnitTplType.JACKET.unitTplTypeCode ||
                        model.tplType == UnitTplType.MAIN.unitTplTypeCode ||
                        model.tplType == UnitTplType.JACKET_AUTO_SLIDE.unitTplTypeCode ||
                        model.tplType == UnitTplType.MAIN_AUTO_SLIDE.unitTplTypeCode ||
                        model.tplType == UnitTplType.MAIN_RULED_LINE_TEXT.unitTplTypeCode ||
                        model.tplType == UnitTplType.MAIN_RULED_LINE_AUTO_SLIDE.unitTplTypeCode ||
                        model.tplType == UnitTplType.MAIN_TEXT.unitTplTypeCode
                        )
                    ) {
                // An element is kept when it has its own id or when a content id can be extracted
                // from its link; for example, with three elements where one has an empty id and a
                // link with no content id, two remain.
                val filteredList = model.elementList
                    .filter { it.id.isNotEmpty() || RTVUtils.extractContentId(it.linkUrl).isNotEmpty() }
                val unitListData = filteredList.map { item ->
                    FreeContentUnitListItemData(
                        id = item.id,
                        imgUrl = ChannelUnitUtils.buildImageUrl(item, model.tplType, !isJacketTemplate),
                        type = model.type,
                        data = item,
                        isJacketTemplateType = isJacketTemplate
                    )
                }
                // A unit left with no elements is dropped instead of being shown empty.
                if (unitListData.isNotEmpty()) {
                    contentUnit = FreeContentUnitListData(
                        unitId = model.id,
                        unitTitle = model.shoulderTitle ?: "",
                        unitUrl = model.linkUrl ?: "",
                        unitListItem = unitListData,
                        isUrlWellFormatted = isUrlWellFormattedOrNull
                    )
                }
            }

            contentUnit?.let { unitList.add(it) }
        }
        return unitList
    }

    /**
     * Fixed arguments for the channel unit request in getFreeContentListData.
     */
    companion object {
        private const val GENRE_ID = ""
        private const val BROWSER_APP_TYPE = "2"
    }
}
