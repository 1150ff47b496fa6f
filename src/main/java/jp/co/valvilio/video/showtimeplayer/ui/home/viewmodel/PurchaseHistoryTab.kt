/*
 * Gives each page an index, with ALL's -1 standing outside the 0 to 3 page range.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel

/**
 * The pages of the home screen's purchase history, by their index in PurchaseHistoryPagerAdapter.
 * ALL (no page, -1) asks every list to reload; each list reloads for ALL and for its own page and
 * empties itself for the others.
 */
enum class PurchaseHistoryTab(val index: Int) {
    ALL(-1),
    PURCHASE(0),
    RENTAL(1),
    EST(2),
    SVOD(3)
}
