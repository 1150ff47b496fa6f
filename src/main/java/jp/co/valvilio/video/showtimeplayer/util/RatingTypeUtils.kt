/*
 * Keeps the user's rating type in RTVSharedPreference. A blank value or the ignored code is
 * replaced by the default code both on reading and on writing, so callers never receive either of
 * them.
 */
package jp.co.valvilio.video.showtimeplayer.util

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.util.extension.isBlankString

object RatingTypeUtils {
    private const val IGNORED_RATING_US = "99"
    private const val DEFAULT_RATING_US = "18"

    /**
     * Renames the JVM getter, because the default name would clash with the signature of the
     * getRatingType() function below.
     */
    @get:JvmName("ratingTypeValue")
    val ratingType: String
        get() {
            val rating = RTVSharedPreference.getOrCreateInstance(RTVApplication.application).userRatingType

            return if (rating.isBlankString() || rating == IGNORED_RATING_US) {
                DEFAULT_RATING_US
            } else rating
        }

    fun getRatingType(): String = ratingType

    fun setRatingType(ratingType: String) {
        RTVSharedPreference.getOrCreateInstance(RTVApplication.application).userRatingType =
            if (ratingType.isBlankString() || ratingType == IGNORED_RATING_US) DEFAULT_RATING_US else ratingType
    }

}
