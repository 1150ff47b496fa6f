package jp.co.valvilio.video.showtimeplayer.util.realm.model

import io.realm.RealmObject

/**
 * One flag per content ID records whether sharing was already recommended.
 */
open class ShareRecommendModel : RealmObject() {

    // Content ID
    var contentId: String = ""

    // Flag mark as recommended
    var isShareRecommended: Boolean = false

}
