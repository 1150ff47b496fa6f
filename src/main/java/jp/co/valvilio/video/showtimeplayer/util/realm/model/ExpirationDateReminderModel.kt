package jp.co.valvilio.video.showtimeplayer.util.realm.model

import io.realm.RealmObject

open class ExpirationDateReminderModel : RealmObject() {

    // Content ID of expiritaion item
    var contentId: String = ""

    // Title of expiritaion item
    var contentTitle: String = ""

    // Upcoming expire date of item
    var expireAt: Long? = null

    // Watched flag
    var isWatched: Boolean = false

    // Watched Percentage
    var watchedPercentage: Double = 0.0

    // Notified flag
    var notified: Boolean = false

}
