/*
 * Defines the five footer tabs. Each carries the tag string that FooterLayout assigns to its item
 * and compares when a tab is reselected.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.footer

enum class FooterType(val footerTag: String) {
    HOME(FooterLayout.FOOTER_HOME_TAG),
    FAVORITE(FooterLayout.FOOTER_FAVORITE_TAG),
    FREE_CONTENT(FooterLayout.FOOTER_FREE_CONTENT_TAG),
    DOWNLOAD(FooterLayout.FOOTER_DOWNLOAD_TAG),
    MY_PAGE(FooterLayout.FOOTER_MY_PAGE_TAG),
}
