/*
 * Converts a content pack entity from the data layer into a player UI model, copying scalar fields
 * directly and converting the nested icon list and video info through their own model factories.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

import jp.co.valvilio.video.showtimeplayer.data.model.content.ContentPackEntity

/**
 * Only id is public; every other field is private, so it can be read only inside this class.
 */
data class ContentPackModel(
    val id: Int = 0,
    private val packType: Int = 0,
    private val type: String = "",
    private val name: String = "",
    private val nameTitle: String = "",
    private val nameTitleShort: String = "",
    private val contentsShort: String = "",
    private val price: Int = 0,
    private val originalMinPrice: Int = 0,
    private val sellingMinPrice: Int = 0,
    private val hasPrice: Int = 0,
    private val prIconList: List<PRIconModel> = emptyList(),
    private val sellAtFlag: Int = 0,
    private val deliveryAtFlag: Int = 0,
    private val isResale: Int = 0,
    private val linkUrl: String = "",
    private val purchaseLog: Any = Any(),
    private val itemVideoInfo: ChildContentItemVideoInfoModel = ChildContentItemVideoInfoModel()
) {
    companion object {
        /**
         * A null entity returns null; run lets the arguments below read the entity's properties
         * unqualified.
         */
        fun fromEntity(contentPack: ContentPackEntity?) = contentPack?.run {
            ContentPackModel(
                id = id,
                packType = packType,
                type = type,
                name = name,
                nameTitle = nameTitle,
                nameTitleShort = nameTitleShort,
                contentsShort = contentsShort,
                price = price,
                originalMinPrice = originalMinPrice,
                sellingMinPrice = sellingMinPrice,
                hasPrice = hasPrice,
                prIconList = prIconList.map {
                    // A null from the icon factory becomes a default icon, so the list keeps one
                    // entry per entity icon, e.g. three in gives three out.
                    PRIconModel.fromEntity(it) ?: PRIconModel()
                },
                sellAtFlag = sellAtFlag,
                deliveryAtFlag = deliveryAtFlag,
                isResale = isResale,
                linkUrl = linkUrl,
                purchaseLog = purchaseLog,
                itemVideoInfo = ChildContentItemVideoInfoModel.fromEntity(itemVideoInfo) ?: ChildContentItemVideoInfoModel()
            )
        }
    }

}
