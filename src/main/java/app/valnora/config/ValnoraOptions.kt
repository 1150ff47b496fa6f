/*
 * Holds mutable session, content and connection settings with defaults, plus one lookup that
 * derives a streaming protocol from the cdn field. The Bundle fields are marked transient, so Java
 * serialization leaves them out while the plain fields are kept.
 */
package app.valnora.config

import android.os.Bundle

import java.util.ArrayList

open class ValnoraOptions {

    /**
     * The account code starts non-null, unlike the other nullable fields.
     */
    var accountCode : String? = "nicetest"
    @Transient var options : Bundle = Bundle()
    @Transient var extras : Bundle = Bundle()
    @Transient var properties  : Bundle = Bundle()
    var tags : ArrayList<String> = ArrayList<String>()
    var username : String? = null
    var adsEnabled : Boolean = false
    var duration : Double? = null
    var isLive : Boolean? = null
    var resource : String? = null
    var contentId : String? = null
    var title : String? = null
    var transactionCode : String? = null
    var cdn : String? = null
    var deviceModel: String? = null
    var appVersion: String? = null
    var playerName: String? = null
    var playerVersion: String? = null
    var pluginVersion: String? = null
    var mediaType: String? = null
    var referer: String? = null
    var errorMessage : String? = null
    var sessionId: String? = null


    var host : String = "a-fds.youborafds01.com"
    var enableAnalytics : Boolean = true
    var enableEvents : Boolean = true
    var enablePlugin: Boolean = true
    var enableHttps: Boolean = true
    var cdnForwardHeader: String = "x-cdn-forward"
    /**
     * Each instance gets its own mutable default list.
     */
    var cdnList: ArrayList<String> = arrayListOf("Akamai", "Cloudfront", "Level3", "Fastly", "Highwindws", "Telefonica", "Amazon")
    @Transient var customDimensions: Bundle = Bundle()
    var customFields : ArrayList<String> = ArrayList<String>()


    /**
     * Matches cdn exactly and case-sensitively against the protocol names; a null cdn or no match
     * returns null.
     */
    open fun findProtocol(): String? {
        val cdnProtocols = listOf("HDS", "HLS", "MSS", "DASH", "RTMP", "RTP", "RTSP")
        return cdnProtocols.firstOrNull { it == this.cdn }
    }

}
