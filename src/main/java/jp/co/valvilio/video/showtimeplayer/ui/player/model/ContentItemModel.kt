/*
 * Holds a player-screen copy of a content item's sale window, delivery window, prices, campaign
 * data and status flags, with a default for every field so an instance can be built with no
 * arguments. The companion factory is the path from the data layer: it takes a ContentItemEntity,
 * copies its fields one to one, and returns null when given null. Only the nested purchase log
 * takes a detour: a raw map is converted into a PurchaseLogEntity and then into a
 * PurchaseLogModel.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.model

import jp.co.valvilio.video.showtimeplayer.data.model.content.ContentItemEntity
import jp.co.valvilio.video.showtimeplayer.data.model.content.PurchaseLogEntity

/**
 * Non-null text fields default to an empty string and the three prices to zero, so a model built
 * by hand has no nulls there. The status fields such as isPurchased and isFree are nullable
 * strings, not booleans. Unlike a model from fromEntity, one built directly has a null purchaseLog
 * by default.
 */
data class ContentItemModel(
    val id: String = "",
    val contentId: String = "",
    val contentType: String = "",
    val type: String = "",
    val resolution: String = "",
    val supportedDevice: String = "",
    val sellStartedAt: String = "",
    val sellEndedAt: String = "",
    val sellAtFlag: String = "",
    val deliveryStartedAt: String = "",
    val deliveryEndedAt: String = "",
    val deliveryAtFlag: String = "",
    val validityPeriod: String = "",
    val price: Int = 0,
    val sellingPrice: Int = 0,
    val originalPrice: Int = 0,
    val campaignPoint: String? = null,
    val campaignEndedAt: String? = null,
    val memberFree: String = "",
    val promotionName: String? = null,
    val dlPermissionFlag: Int? = null,
    val linkUrl: String? = null,
    val purchaseLog: PurchaseLogModel? = null,
    val isPurchased: String? = null,
    val isFree: String? = null,
    val isMemberFree: String? = null,
    val isSell: String? = null,
    val message: String? = null,
    val isExtraService: String? = null
) {

    companion object {
        /**
         * Returns null only for a null entity; any non-null entity yields a model, even when its
         * purchase log cannot be converted.
         */
        fun fromEntity(entity: ContentItemEntity?): ContentItemModel? {
            return entity?.let {
                // The purchase log is the one field rebuilt rather than copied. If the entity's
                // log is not a Map, or the conversion yields no model, an empty
                // PurchaseLogModel is stored instead, so a model built here never has a null
                // purchaseLog.
                ContentItemModel(
                    id = it.id,
                    contentId = it.contentId,
                    contentType = it.contentType,
                    type = it.type,
                    resolution = it.resolution,
                    supportedDevice = it.supportedDevice,
                    sellStartedAt = it.sellStartedAt,
                    sellEndedAt = it.sellEndedAt,
                    sellAtFlag = it.sellAtFlag,
                    deliveryStartedAt = it.deliveryStartedAt,
                    deliveryEndedAt = it.deliveryEndedAt,
                    deliveryAtFlag = it.deliveryAtFlag,
                    validityPeriod = it.validityPeriod,
                    price = it.price,
                    sellingPrice = it.sellingPrice,
                    originalPrice = it.originalPrice,
                    campaignPoint = it.campaignPoint,
                    campaignEndedAt = it.campaignEndedAt,
                    memberFree = it.memberFree,
                    promotionName = it.promotionName,
                    dlPermissionFlag = it.dlPermissionFlag,
                    linkUrl = it.linkUrl,
                    // An empty purchase log is used when the entity carries none
                    purchaseLog = PurchaseLogModel.fromEntity(
                        entity = (it.purchaseLog as? Map<*, *>)?.let { log -> PurchaseLogEntity.convertFrom(log) }
                    ) ?: PurchaseLogModel(),
                    isPurchased = it.isPurchased,
                    isFree = it.isFree,
                    isMemberFree = it.isMemberFree,
                    isSell = it.isSell,
                    message = it.message,
                    isExtraService = it.isExtraService
                )
            }
        }
    }
}
