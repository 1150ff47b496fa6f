package jp.co.valvilio.video.showtimeplayer.notification

class PushMessageData(
    val title: String? = null,
    val body: String = "",
    val uri: String = ""
) : IPushMessageData {
    /**
     * Checks if this message has a body.
     *
     * @return `true` if the message has a body, `false` otherwise.
     */
    fun isValid(): Boolean {
        // A null or empty title still passes; only the body decides whether the notification is
        // shown.
        return body.isNotEmpty()
    }

    companion object {
        // Key data
        const val KEY_URI = "uri"
    }
}
