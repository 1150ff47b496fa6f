/*
 * Lists four purchase history types; unlike the status enums, the cases carry no code string.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.enums

enum class PurchaseHistoryType { ALL, RENTAL, EST, SVOD }
