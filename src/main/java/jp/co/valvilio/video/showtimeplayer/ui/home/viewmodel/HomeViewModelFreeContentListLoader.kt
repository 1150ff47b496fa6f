/*
 * Fetches the free-top unit list for the current rating type and turns it into at most three
 * free-content rows for the home screen. A unit is kept only if its type code and template code
 * qualify; its elements are capped at twelve and mapped to display items that carry a thumbnail
 * URL and a jacket flag. On success the rows replace the contents of freeContentList and are
 * passed to updateHomeFreeContent; on failure both are emptied, and a maintenance error also shows
 * the maintenance screen. In both branches freeContentUnitLoading is posted false last, after the
 * data update.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.enums.UnitPageAttribute
import jp.co.valvilio.video.showtimeplayer.data.enums.UnitPageType
import jp.co.valvilio.video.showtimeplayer.data.enums.UnitTplType
import jp.co.valvilio.video.showtimeplayer.data.enums.UnitType
import jp.co.valvilio.video.showtimeplayer.data.source.SystemMaintenance
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeFreeContentListAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeFreeContentListItemData
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeFreeContentUnitListItemData
import jp.co.valvilio.video.showtimeplayer.util.ChannelUnitUtils
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.RatingTypeUtils

/**
 * 無料コンテンツのユニット一覧を取得し、ホーム画面に反映する。
 */
internal suspend fun HomeViewModel.loadHomeFreeContentList() {
    // Requests units for the free-top page with the ALL page attribute; the rating type is read
    // from RatingTypeUtils when the call is made.
    val result = homeUseCase.getUnitList(
        ratingType = RatingTypeUtils.ratingType,
        genreId = "",
        pageType = UnitPageType.FREE_TOP.unitPageTypeCode,
        pageAttribute = UnitPageAttribute.ALL.unitPageAttributeCode
    )
    if (result is TaskResult.Success) {
        val result = result.value

        // Process loaded data
        val list = arrayListOf<HomeFreeContentListAdapterItem>()

        // Loop unit model list
        result.forEach { unit ->
            val isAutoSlide =
                unit.tplType == UnitTplType.JACKET.unitTplTypeCode || unit.tplType == UnitTplType.JACKET_AUTO_SLIDE.unitTplTypeCode

            // model stays null when a unit yields nothing to show, and such units are skipped at
            // the add step below.
            var model: HomeFreeContentListItemData? = null

            // Units of this fixed type code bypass the template check and the element filter that
            // the other unit types go through, so every element is kept up to the cap.
            if (unit.type == "1153") {
                // slice(0..11) is inclusive, so a unit with 20 elements keeps the first 12, and
                // one with 11 or fewer keeps all of them.
                val limitList = if (unit.elementList.size > 11) {
                    unit.elementList.slice(0..11)
                } else {
                    unit.elementList
                }

                model = HomeFreeContentListItemData(
                    id = unit.id,
                    title = unit.shoulderTitle ?: "",
                    linkUrl = unit.linkUrl ?: "",
                    data = limitList.map {
                        // isAutoSlide (jacket or jacket auto-slide template) is stored as
                        // isJacketUnit, while its negation is passed to buildImageUrl, so the two
                        // values always differ.
                        HomeFreeContentUnitListItemData(
                            id = it.id,
                            thumbnailUrl = ChannelUnitUtils.buildImageUrl(
                                it,
                                unit.tplType ?: "",
                                !isAutoSlide
                            ),
                            unitType = unit.type,
                            itemData = it,
                            isJacketUnit = isAutoSlide
                        )
                    }
                )
            } else if (unit.type == UnitType.CONTENT.unitTypeCode ||
                unit.type == UnitType.CAST_STAFF.unitTypeCode ||
                unit.type == UnitType.SERVICE.unitTypeCode ||
                unit.type == UnitType.PRODUCTION_YEAR.unitTypeCode ||
                unit.type == UnitType.TAG.unitTypeCode ||
                unit.type == UnitType.GENRE.unitTypeCode ||
                unit.type == UnitType.SUB_GENRE.unitTypeCode
            ) {
                // ジャケットタイプ/メイン遷移タイプ以外は読み込まない
                if (!(unit.tplType == UnitTplType.JACKET.unitTplTypeCode || unit.tplType == UnitTplType.MAIN.unitTplTypeCode || unit.tplType == UnitTplType.JACKET_AUTO_SLIDE.unitTplTypeCode || unit.tplType == UnitTplType.MAIN_AUTO_SLIDE.unitTplTypeCode || unit.tplType == UnitTplType.MAIN_RULED_LINE_TEXT.unitTplTypeCode || unit.tplType == UnitTplType.MAIN_RULED_LINE_AUTO_SLIDE.unitTplTypeCode || unit.tplType == UnitTplType.MAIN_TEXT.unitTplTypeCode)) {
                    // Returning from the forEach lambda skips only this unit, like continue; later
                    // units are still processed.
                    return@forEach
                }

                // Elements are kept when they have a non-empty id or a content id can be extracted
                // from their link URL; the twelve-element cap is applied afterwards, so it counts
                // only the kept elements.
                var limitList = unit.elementList.filter {
                    it.id.isNotEmpty() ||
                            RTVUtils.extractContentId(it.linkUrl).isNotEmpty()
                }
                if (limitList.size > 11) {
                    limitList = limitList.slice(0..11)
                }

                // A unit whose elements were all filtered out produces no model and is dropped.
                if (limitList.isNotEmpty()) {
                    model = HomeFreeContentListItemData(
                        id = unit.id,
                        title = unit.shoulderTitle ?: "",
                        linkUrl = unit.linkUrl ?: "",
                        data = limitList.map {
                            HomeFreeContentUnitListItemData(
                                id = it.id,
                                thumbnailUrl = ChannelUnitUtils.buildImageUrl(
                                    it,
                                    unit.tplType ?: "",
                                    !isAutoSlide
                                ),
                                unitType = unit.type,
                                itemData = it,
                                isJacketUnit = isAutoSlide
                            )
                        }
                    )
                }
            }

            // Once three models are added the size stays at 3 and every later model is ignored;
            // for example, five qualifying units yield only the first three, in response order.
            if (list.size != 3 && model != null) {
                list.add(model)
            }
        }
        // Clearing before addAll replaces the cached rows rather than appending, so repeated loads
        // do not accumulate rows.
        freeContentList.clear()

        freeContentList.addAll(list)

        updateHomeFreeContent(list)

        // postValue lets the flag be set from whichever thread runs this suspend function.
        freeContentUnitLoading.postValue(false)

    } else if (result is TaskResult.Failure) {
        if (result.value is SystemMaintenance) {
            showSystemMaintenance()
        }
        freeContentList.clear()

        updateHomeFreeContent(arrayListOf())

        freeContentUnitLoading.postValue(false)
    }
}
