/*
 * Turns one purchase log history entry into the short texts shown under a purchase history row: a
 * deadline label, a validity period, a reservation text, a next billing text and a playable flag.
 * fromPurchaseLogHistory picks one of two paths from the content type and the item type.
 * Subscription-like entries get a combined deadline and a next billing date; all other entries get
 * deadline, reservation or validity texts. Every date goes through formatExpireDate, which
 * reformats a parseable date and otherwise returns the text as it came. The ContentTableSubInfo
 * extension reuses this result and merges the deadline and the validity into one field.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.enums.ContentItemType
import jp.co.valvilio.video.showtimeplayer.data.model.purchaseloghistory.PurchaseLogHistory
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import jp.co.valvilio.video.showtimeplayer.util.DateFormat
import jp.co.valvilio.video.showtimeplayer.util.DateUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.intToBoolean
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString
import jp.co.valvilio.video.showtimeplayer.util.extension.parseIntOrMinusOne

/**
 * Each text field is an empty string, not null, when the entry has nothing to show for it.
 */
data class ContentListSubInfo(
    val productionDeadline: String,
    val productionValidityPeriod: String,
    val productionReservation: String,
    val nextBilling: String,
    val isPlayable: Boolean
) {
    /**
     * Empty constructor to set all sub-info fields as empty
     */
    constructor() : this("", "", "", "",false)

    companion object {

        /**
         * Upsell is changing
         */
        private const val UP_SELL_CHANGING = "0"

        /**
         * Create SubInfo object from a purchase log history entry
         *
         * @param purchaseLogHistory that required to display in UI
         * @return SubInfo object
         */
        fun fromPurchaseLogHistory(purchaseLogHistory: PurchaseLogHistory): ContentListSubInfo {
            // Starts as the raw label; later steps may append the validity text to it, move it
            // into the reservation text, or clear it.
            var productionDeadline = purchaseLogHistory.expireLabel
            val dateTimeFormat = DateFormat.JAPAN_YMD_HH_MM
            var productionValidityPeriod = formatExpireDate(
                purchaseLogHistory.expireText,
                dateTimeFormat
            )

            val type = purchaseLogHistory.content.type.parseIntOrMinusOne()

            val itemType =  purchaseLogHistory.item.type.parseIntOrMinusOne()

            // Playable only when the flag is set and the content is a PRODUCT or an EPISODE; for
            // example, an MPACK entry with the flag set is still not playable.
            val playable =  (ContentType.PRODUCT.typeId == type &&
                purchaseLogHistory.playable.intToBoolean()) ||
                (ContentType.EPISODE.typeId == type &&
                    purchaseLogHistory.playable.intToBoolean())

            var productionReservation = ""
            var nextBilling = ""
            // Subscription path: MPACK content, or item type 2 that is playable. On this path the
            // validity text is never shown on its own.
            if (ContentType.MPACK.typeId == type ||
                (itemType == 2 && purchaseLogHistory.playable.intToBoolean()) ) {

                // The label is kept, joined with the validity text, only when both are present and
                // the validity is not the free-before-viewing text. formatExpireDate returns
                // unparseable text unchanged, so that text can reach this comparison as it came.
                if (productionDeadline.isNotEmpty() &&
                    productionValidityPeriod.isNotEmpty() &&
                    productionValidityPeriod != StringUtils.getFormattedString(R.string.home_purchase_history_month_free_before_viewing)) {
                    productionDeadline =
                        productionDeadline + productionValidityPeriod
                } else {
                    productionDeadline = ""
                }
                productionValidityPeriod = ""
                if (itemType == ContentItemType.SVOD.id || itemType == ContentItemType.SVOD_MONTHLY.id) {
                    // While an upsell switch is in effect, the next billing text uses the switch's
                    // effective date instead of nextBillingAt, and the deadline is hidden.
                    if (purchaseLogHistory.upSellInfo.isSwitched == UP_SELL_CHANGING) {
                        nextBilling = formatExpireDate(
                            purchaseLogHistory.upSellInfo.effectiveDate,
                            DateFormat.DATE_JAPAN_YMD
                        )
                        // An empty date leaves nextBilling empty rather than filling the template
                        // with no date.
                        if (nextBilling.isNotEmpty()) {
                            nextBilling = StringUtils.getFormattedString(
                                R.string.home_purchase_history_yearly_changing, nextBilling)
                        }
                        productionDeadline = ""
                    } else {
                        nextBilling = formatExpireDate(
                            purchaseLogHistory.nextBillingAt,
                            DateFormat.DATE_JAPAN_YMD
                        )
                        if (nextBilling.isNotEmpty()) {
                            nextBilling = StringUtils.getFormattedString(
                                R.string.home_purchase_history_next_billing_text, nextBilling
                            )
                        }
                    }
                } else if (itemType == ContentItemType.SVOD_YEARLY.id) {
                    // Yearly items always use nextBillingAt, and their deadline stays as it was
                    // built above.
                    nextBilling =
                        formatExpireDate(purchaseLogHistory.nextBillingAt, DateFormat.DATE_JAPAN_YMD)
                    if (nextBilling.isNotEmpty()) {
                        nextBilling = StringUtils.getFormattedString(
                            R.string.home_purchase_history_next_billing_text, nextBilling)
                    }
                }
            } else {
                // A missing flag counts as false.
                val hideExpirationFlg =
                    purchaseLogHistory.hideExpirationFlag?.parseBooleanString() ?: false
                val alternativeExpiration = formatExpireDate(
                    purchaseLogHistory.expirationAlternativeText ?: "", dateTimeFormat
                )
                // A label that begins with the reservation text moves, together with the validity
                // text, into productionReservation, and the deadline is left empty.
                if (productionDeadline.isNotEmpty() &&
                    productionDeadline.startsWith(StringUtils.getFormattedString(R.string.home_purchase_history_reservation))) {
                    productionReservation =
                        productionDeadline + productionValidityPeriod
                    productionDeadline = ""
                    productionValidityPeriod = if (hideExpirationFlg) alternativeExpiration else ""
                } else {
                    productionDeadline =
                        productionDeadline + productionValidityPeriod
                    // When the expiration is hidden, the alternative text replaces both the
                    // deadline and the validity.
                    if (hideExpirationFlg) {
                        productionDeadline = ""
                        productionValidityPeriod = alternativeExpiration
                    } else {
                        // Otherwise the validity period is shown only for playable entries that
                        // have one.
                        if (purchaseLogHistory.validityPeriod.isNotEmpty() &&
                            purchaseLogHistory.playable.intToBoolean()) {
                            productionValidityPeriod = StringUtils.getFormattedString(
                                R.string.home_purchase_history_validity_period_text,
                                purchaseLogHistory.validityPeriod)
                        } else {
                            productionValidityPeriod = ""
                        }
                    }
                }
            }

            return ContentListSubInfo(
                productionDeadline,
                productionValidityPeriod,
                productionReservation,
                nextBilling,
                playable
            )
        }

        /**
         * Parse date string to custom date string
         *
         * @param dateString date string
         * @param formatType custom date format type
         * @return date string after parsing
         */
        fun formatExpireDate(dateString: String?, formatType: DateFormat): String {
            var formattedDateString = dateString
            // Null or empty input gives an empty string.
            if (formattedDateString.isNullOrEmpty()) {
                formattedDateString = ""
            } else {
                val date =
                    DateUtils.parseDate(formattedDateString, DateFormat.YYYY_MM_DD_HH_MM)
                // If the text does not parse as YYYY_MM_DD_HH_MM, it is returned unchanged rather
                // than emptied.
                if (date != null) {
                    formattedDateString = DateUtils.formatDate(formatType, date)
                }
            }
            return formattedDateString
        }
    }
}

/**
 * Builds the table row's sub info from a purchase log entry, by the same rules as
 * [ContentListSubInfo.fromPurchaseLogHistory]; the deadline and the validity period become one text.
 */
fun ContentTableSubInfo.Companion.from(purchaseLogHistory: PurchaseLogHistory): ContentTableSubInfo {
    val subInfo = ContentListSubInfo.fromPurchaseLogHistory(purchaseLogHistory)
    // nextBilling is dropped. On the subscription path the validity is always empty, so the merged
    // text is just the deadline.
    return ContentTableSubInfo(
        subInfo.productionDeadline + subInfo.productionValidityPeriod,
        subInfo.productionReservation,
        subInfo.isPlayable
    )
}
