/*
 * Turns server channel-unit data into models ready for display. toUnitItemModels walks the unit
 * list in order and rebuilds it: it drops unknown unit types and elements with adult links, and
 * turns VIEW_HISTORY, FAVORITE, SILVER_EGG_RECOMMEND and LIVE_LIST units into copies that hold one
 * placeholder element, built by createUnitItemModel and createElementItemModel. buildImageUrl
 * works on a single element, picking or deriving an image URL and appending resize, quality and
 * format parameters. The object keeps no mutable state, so its methods can be called in any order.
 */
package jp.co.valvilio.video.showtimeplayer.util

import urlcheck.UrlChecker
import java.net.URLDecoder
import jp.co.valvilio.video.showtimeplayer.data.enums.UnitTplType
import jp.co.valvilio.video.showtimeplayer.data.enums.UnitType
import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitElementItemModel
import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitItem
import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitItemModel
import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitResult

object ChannelUnitUtils {

    private val LIVE_TITLE_PREFIX = "【LIVE】"

    /**
     * Picks the image source in this order: imageUrlThumb, then imageUrlMain, then a path built
     * from the element id or from the id found in linkUrl. It returns an empty string when all of
     * these are empty. isSilver only chooses the file name of a built path, and tplType only
     * chooses the resize size.
     */
    fun buildImageUrl(item: ChannelUnitElementItemModel, tplType: String, isSilver: Boolean): String {
        val DEFAULT_IMAGE_HEIGHT = 540
        val PORTRAIT_IMAGE_HEIGHT = 280
        val DEFAULT_IMAGE_WIDTH = 960
        val LANDSCAPE_IMAGE_WIDTH = 640
        val SPECIAL_PORTRAIT_IMAGE_WIDTH = 280
        val SPECIAL_PORTRAIT_IMAGE_HEIGHT = 210

        val baseUrl = "https://im.akimg.tv.valvilio.co.jp/content/"
        val defaultImgPath = if (isSilver) "/main.jpg" else "/jacket_h_l.jpg"

        var defaultImageUrl = item.imageUrlMain ?: ""
        val imageUrlThumb = item.imageUrlThumb ?: ""
        if (imageUrlThumb.isNotEmpty()) {
            defaultImageUrl = imageUrlThumb
        }
        val linkUrl = item.linkUrl ?: ""
        var id = item.id
        // An empty id is taken from the segment right after the first "content" segment of
        // linkUrl. For example, "/content/12345/" splits to ["", "content", "12345"] and yields
        // "12345". A "content" at index 0 or as the last segment leaves the id empty.
        if (id.isEmpty() && linkUrl.isNotEmpty()) {
            linkUrl.split("/").dropLastWhile { it.isEmpty() }.let { segmentArray ->
                var contentIndex = -1
                segmentArray.forEachIndexed { index, segment ->
                    if (segment == UNIT_LINK_CONTENT && contentIndex == -1) contentIndex = index
                }
                id = if (contentIndex > 0 && contentIndex + 1 < segmentArray.size) {
                    segmentArray[contentIndex + 1]
                } else {
                    ""
                }
            }
        }
        // The path uses the last four characters of the id, each pair reversed, followed by the
        // unpadded id. For example, id "12345" has last four "2345" and gives
        // "32/54/12345/jacket_h_l.jpg" under baseUrl. Id "7" with isSilver is padded to "0007" and
        // gives "00/70/7/main.jpg".
        if (defaultImageUrl.isEmpty() && id.isNotEmpty()) {
            // Video id must contains 4 digits number, pad zero
            var paddedId = id
            // Three zeros suffice because the id is non-empty, so even one character reaches
            // length four; substring then keeps only the last four.
            if (paddedId.length < 4) {
                paddedId = "000${paddedId}"
            }
            val lastDigits = paddedId.substring(paddedId.length - 4)
            defaultImageUrl =
                baseUrl +
                lastDigits.substring(0, 2).reversed() +
                "/" +
                lastDigits.substring(2, 4).reversed() +
                "/" +
                id + defaultImgPath
        }
        // Parameters already in the URL are not added again. The resize part opens with "?" unless
        // the URL already has a query, while quality and format each begin with "&". For example,
        // a JACKET template on a URL without a query gets
        // "?resize=280:*&output-quality=70&output-format=webp".
        if (defaultImageUrl.isNotEmpty()) {
            val stringBuilder = StringBuilder(defaultImageUrl)
            val params = StringBuilder()
            var symbol = "?"
            if (defaultImageUrl.contains("?")) {
                symbol = "&"
            }
            if (!defaultImageUrl.contains("resize=")) {
                // MAIN and SPECIAL_UNIT get 640:360, PIC_S_TEXT gets 280:210, JACKET gets 280:*,
                // and any other code, including an unknown one, gets 960:540.
                val isDefaultType =
                    tplType == UnitTplType.MAIN.unitTplTypeCode ||
                    tplType == UnitTplType.SPECIAL_UNIT.unitTplTypeCode
                params.append(
                    symbol + "resize=" +
                        (
                            if (tplType == UnitTplType.JACKET.unitTplTypeCode) {
                                PORTRAIT_IMAGE_HEIGHT.toString() + ":*"
                            } else if (isDefaultType) {
                                LANDSCAPE_IMAGE_WIDTH.toString() + ":" + "360"
                            } else if (tplType == UnitTplType.PIC_S_TEXT.unitTplTypeCode) {
                                SPECIAL_PORTRAIT_IMAGE_WIDTH.toString() + ":" + SPECIAL_PORTRAIT_IMAGE_HEIGHT.toString()
                            } else {
                                DEFAULT_IMAGE_WIDTH.toString() + ":" + DEFAULT_IMAGE_HEIGHT.toString()
                            }
                        )
                )
            }
            if (!defaultImageUrl.contains("output-quality=")) {
                params.append("&output-quality=70")
            }
            if (!defaultImageUrl.contains("output-format=")) {
                params.append("&output-format=webp")
            }
            stringBuilder.append(params.toString())
            return stringBuilder.toString()
        }

        return defaultImageUrl
    }

    /**
     * True only for an element of a LIVE_LIST unit whose isPlay flag is set; every other unit type
     * gives false.
     */
    fun isPlayingLive(channelUnitElementInfo: ChannelUnitElementItemModel, unitType: String): Boolean {
        if (UnitType.LIVE_LIST.unitTypeCode == unitType &&
            channelUnitElementInfo.isPlay) {
            return true
        }
        return false
    }

    /**
     * Returns a new list in server order; unit types not named in the when branches are dropped.
     * Content-like units keep only their filtered elements. The other handled types are checked
     * against units already added, so repeats are skipped.
     */
    fun toUnitItemModels(channelUnitResult: ChannelUnitResult): List<ChannelUnitItemModel> {
        val channelUnitSubTitles = arrayListOf<ChannelUnitItemModel>()
        channelUnitResult.unitList.forEach { unitItem ->
            when (unitItem.type) {
                UnitType.GENRE.unitTypeCode,
                UnitType.SUB_GENRE.unitTypeCode,
                UnitType.PRODUCTION_YEAR.unitTypeCode,
                UnitType.SERVICE.unitTypeCode,
                UnitType.TAG.unitTypeCode,
                UnitType.SLIDER_CONTENT.unitTypeCode,
                UnitType.CONTENT.unitTypeCode,
                UnitType.STATIC_PAGE_A.unitTypeCode,
                UnitType.STATIC_CONTENT.unitTypeCode,
                UnitType.CAST_STAFF.unitTypeCode,
                UnitType.RANKING.unitTypeCode,
                UnitType.CAMPAIGN_TYPE_A.unitTypeCode,
                UnitType.CAMPAIGN_TYPE_B.unitTypeCode -> {
                    // Clean Adult item - START
                    val unitType = unitItem.type
                    val elementItems = unitItem.elementList
                    /** Keep items without a link, or whose link reaches search, genre, content or ranking before an adult segment */
                    val danmierCompareSet = arrayListOf(UNIT_LINK_SEARCH, UNIT_LINK_GENRE, UNIT_LINK_CONTENT, UNIT_LINK_RANKING)
                    val elementItemsRemoveAdult = arrayListOf<ChannelUnitElementItemModel>()
                    // Each link is split on "/" and scanned segment by segment, comparing whole
                    // segments. An element is kept, as a mapFrom copy, when one of the four
                    // keywords appears before any "adult" segment. It is dropped when "adult"
                    // comes first or when no keyword appears. For example, "/content/10/" is kept,
                    // while "/adult/content/10/" and "/news/10/" are dropped. A null or empty link
                    // is kept.
                    elementItems.forEach { item ->
                        val linkUrlStr = item.linkUrl ?: ""
                        if (linkUrlStr.isNotEmpty()) {
                            val linkUrlComponents = linkUrlStr.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
                            for (comp in linkUrlComponents) {
                                if (comp == UNIT_LINK_ADULT) {
                                    break
                                }
                                if (danmierCompareSet.indexOf(comp) >= 0) {
                                    elementItemsRemoveAdult.add(ChannelUnitElementItemModel.mapFrom(item))
                                    break
                                }
                            }
                        } else {
                            elementItemsRemoveAdult.add(ChannelUnitElementItemModel.mapFrom(item))
                        }
                    }
                    // Remove first item when UNIT type is STATIC_PAGE_A or CAMPAIGN_TYPE_B
                    if (elementItemsRemoveAdult.isNotEmpty() &&
                        (UnitType.STATIC_PAGE_A.unitTypeCode == unitType || UnitType.CAMPAIGN_TYPE_B.unitTypeCode == unitType)
                    ) {
                        // This runs after adult filtering, so it drops the first surviving
                        // element, not necessarily the first one sent by the server.
                        elementItemsRemoveAdult.removeAt(0)
                    }
                    // Clean Adult item - END
                    var subTitle: ChannelUnitItemModel? = null
                    // A unit is added whenever some element survived the adult filter, so a
                    // STATIC_CONTENT unit whose elements all fail UrlChecker is still added with
                    // an empty element list.
                    if (elementItemsRemoveAdult.isNotEmpty()) {
                        val validItems = ArrayList<ChannelUnitElementItemModel>()
                        if (unitItem.type == UnitType.STATIC_CONTENT.unitTypeCode) {
                            for (item in elementItemsRemoveAdult) {
                                val linkString = item.linkUrl ?: ""
                                // STATIC_CONTENT elements are kept only when the decoded link
                                // (or the link as is, when it cannot be decoded) yields a non-zero
                                // result from UrlChecker.
                                val linkURL = try {
                                    // URLDecoder.decode throws IllegalArgumentException on
                                    // malformed escapes such as "%zz", which leads to the fallback
                                    // below.
                                    URLDecoder.decode(linkString, "UTF-8")
                                } catch (e: IllegalArgumentException) {
                                    linkString
                                }
                                val contentId = UrlChecker().check(linkURL)
                                if (contentId != 0) {
                                    validItems.add(item)
                                }
                            }
                        } else {
                            validItems.addAll(elementItemsRemoveAdult)
                        }

                        /** Re-Build the list of UNITs. Breaking change position concept here
                         * For example: Originally, from Server: [0, 1, 2] but after re-build it will be [0, 1]
                         */
                        subTitle = ChannelUnitItemModel.mapFrom(unitItem).apply {
                            // Clearing first ensures the mapped unit holds only the filtered
                            // elements and none of those carried over by mapFrom.
                            this.elementList.clear()
                            this.elementList.addAll(validItems)
                        }
                    }
                    if (subTitle != null) {
                        channelUnitSubTitles.add(subTitle)
                    }
                }

                UnitType.VIEW_HISTORY.unitTypeCode,
                UnitType.FAVORITE.unitTypeCode,
                UnitType.SILVER_EGG_RECOMMEND.unitTypeCode -> {
                    // Added once per unit type, only when RTVUtils.hasStoredTokenAndId() holds
                    val unitItemModel = ChannelUnitUtils.createUnitItemModel(unitItem)
                    val shouldInsert = channelUnitSubTitles.any {
                        unitItemModel.type == it.type
                    }.not()

                    if (RTVUtils.hasStoredTokenAndId() && shouldInsert) {
                        channelUnitSubTitles.add(unitItemModel)
                    }
                }

                // Added once per unit type and id
                UnitType.LIVE_LIST.unitTypeCode -> {
                    val unitItemModel = ChannelUnitUtils.createUnitItemModel(unitItem)
                    val shouldInsert = channelUnitSubTitles.any {
                        unitItemModel.type == it.type && unitItemModel.id == it.id
                    }.not()
                    /** Unit 1338 is only added when RTVUtils.hasStoredTokenAndId() holds */
                    if (unitItemModel.id == "1338") {
                        if (RTVUtils.hasStoredTokenAndId() && shouldInsert) {
                            channelUnitSubTitles.add(unitItemModel)
                        }
                    } else {
                        if (shouldInsert) {
                            channelUnitSubTitles.add(unitItemModel)
                        }
                    }
                }
            }
        }

        return channelUnitSubTitles
    }

    /**
     * Maps the unit through mapFrom and replaces its elements with exactly one element whose
     * fields are all empty strings or false, so the result never has an empty element list.
     */
    fun createUnitItemModel(item: ChannelUnitItem): ChannelUnitItemModel {
        val elementList = arrayListOf<ChannelUnitElementItemModel>()
        elementList.add(createElementItemModel())
        return ChannelUnitItemModel.mapFrom(item).apply {
            this.elementList.clear()
            this.elementList.addAll(elementList)
        }
    }

    /**
     * Every argument defaults to an empty string or false; isNewLive is stored as newLiveFlag.
     */
    fun createElementItemModel(
        type: String = "",
        id: String = "",
        name: String = "",
        imageUrlMain: String = "",
        imageUrlThumb: String = "",
        linkUrl: String = "",
        parentId: String = "",
        progress: String = "",
        // The model has no own field for it; the callers pass the thumbnail here as well.
        progressThumbImageUrl: String = "",
        isNewLive: Boolean = false,
        isPlay: Boolean = false,
        deliveryStatusLabel: String = "",
        deliveryStatus: String = "",
        salesStatusLabel: String = "",
        salesStatus: String = "",
        isVod: Boolean = false
    ) = ChannelUnitElementItemModel(
        name = name,
        id = id,
        type = type,
        imageUrlMain = imageUrlMain,
        imageUrlThumb = imageUrlThumb,
        linkUrl = linkUrl,
        parentId = parentId,
        progress = progress,
        newLiveFlag = isNewLive,
        isPlay = isPlay,
        deliveryStatusLabel = deliveryStatusLabel,
        deliveryStatus = deliveryStatus,
        salesStatusLabel = salesStatusLabel,
        salesStatus = salesStatus,
        isVod = isVod
    )

    /**
     * Matched against whole path segments and case-sensitively, so "contents" or "Adult" match
     * none of these.
     */
    private const val UNIT_LINK_SEARCH = "search"
    private const val UNIT_LINK_CONTENT = "content"
    private const val UNIT_LINK_GENRE = "genre"
    private const val UNIT_LINK_ADULT = "adult"
    private const val UNIT_LINK_RANKING = "ranking"
}
