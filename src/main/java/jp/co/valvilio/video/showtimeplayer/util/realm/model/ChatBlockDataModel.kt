package jp.co.valvilio.video.showtimeplayer.util.realm.model

import io.realm.RealmObject
import java.util.Date

open class ChatBlockDataModel : RealmObject() {

    var id: String = ""

    // Content ID of block user
    var contentId: String = ""
        set(value) { field = value; id = "$value#$userId" }

    // User ID of block
    var userId: String = ""
        set(value) { field = value; id = "$contentId#$value" }

    // Channel ID of block
    var channelId: String = ""

    // User name of block
    var userName: String = ""

    // Time block at
    var registeredTime: Long = Date().time

    init {
        // Runs before any property is assigned, so the ID starts as "#"; setting contentId or
        // userId builds it anew, e.g. "123#456".
        id = "$contentId#$userId"
    }

}
