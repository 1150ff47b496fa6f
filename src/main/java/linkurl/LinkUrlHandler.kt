/*
 * getLinkType reduces a link to its numeric code from UnitListLinkUrlType, with zero as the
 * fallback. handleLink posts a ShowNotifyBrowser event on CommonEventObserver, so whoever observes
 * that event decides how the browser is shown.
 */
package linkurl

import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotifyBrowser

/**
 * Link type lookups for unit items, and the handling of the links the app does not open itself.
 */
object LinkUrlHandler {

    /** Link type code of an encoded unit link (see UnitListLinkUrlType), 0 when unknown. */
    fun getLinkType(url: String): Int = LinkUrlParser.getLinkType(url)?.code ?: 0

    /** Search links have no screen of their own: they are offered to the browser. */
    fun handleLink(url: String) {
        CommonEventObserver.postEvent(ShowNotifyBrowser(url, true))
    }
}
