/*
 * Holds three strings for a piece of content (title, detail URL and image URL) with value-style
 * equality. equals and hashCode both use all three fields, so instances with matching strings
 * compare equal and hash alike.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player

class NextContentModel (
    private var title: String = "",

    private val detailUrl: String = "",

    private val imageUrl: String = ""
) {

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("NextContentModel{")
        builder.append("title='").append(title).append("', ")
        builder.append("detail_url='").append(detailUrl).append("', ")
        builder.append("image_url='").append(imageUrl).append("'")
        builder.append("}")
        return builder.toString()
    }

    override fun equals(other: Any?): Boolean {
        // The identity check returns early before any type check or field comparison.
        return if (this === other) {
            true
        } else {
            if (other !is NextContentModel) return false

            if (title != other.title) return false
            if (detailUrl != other.detailUrl) return false
            if (imageUrl != other.imageUrl) return false
            true
        }
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // The running hash is multiplied by 31 before each field is added, so field order matters:
        // 31*(31*h(title)+h(detailUrl))+h(imageUrl).
        result = 31 * result + detailUrl.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }

}
