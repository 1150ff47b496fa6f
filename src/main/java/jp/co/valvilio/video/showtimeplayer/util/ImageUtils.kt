/*
 * Builds image URLs for content and queues background loading of a content's seek-bar thumbnails
 * through Glide. isPreloadable decides whether a ContentPlayInfo has thumbnails to fetch, and
 * buildSeekImageUrl turns a frame number into a URL. preloadSeekImages uses both to queue one
 * low-priority preload per frame. toHighResolutionUrl separately rewrites an image URL's width
 * query.
 */
package jp.co.valvilio.video.showtimeplayer.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.util.extension.withGenericFormat
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

object ImageUtils {
    private const val JACKET_IMAGE_HIGH_RESOLUTION_WIDTH = "500"
    private const val MAIN_IMAGE_HIGH_RESOLUTION_WIDTH = "800"
    private val JACKET_IMAGE_PATH_REGEX = """jacket.*\.jpg""".toRegex()
    private const val SEEK_IMAGE_FIRST_NUMBER = "0001"

    /**
     * Returns false for null input, trailers, peeks, inning playback, an empty seek image path or
     * a non-positive interval. The interval check also keeps the division in preloadSeekImages
     * from dividing by zero.
     */
    fun isPreloadable(contentPlayInfo: ContentPlayInfo?): Boolean {
        return if (contentPlayInfo == null) {
            false
        } else {
            contentPlayInfo.trailer.not() &&
                    contentPlayInfo.peep.not() &&
                    contentPlayInfo.contentInfo.seekImagePath.isNotEmpty() &&
                    contentPlayInfo.contentInfo.seekImageInterval > 0 &&
                    contentPlayInfo.inningPlayback.not()
        }
    }

    fun toHighResolutionUrl(url: String): String {
        val uri = url.toUri()
        val path = uri.lastPathSegment.orEmpty()
        // Regex.matches needs the whole last segment to match, so jacket_l.jpg takes 500 while
        // main.jpg or jacket.png take 800.
        val imwidth =
            (if (JACKET_IMAGE_PATH_REGEX.matches(path)) JACKET_IMAGE_HIGH_RESOLUTION_WIDTH else MAIN_IMAGE_HIGH_RESOLUTION_WIDTH)
        val removeQueries = listOf("impolicy", "scale", "imwidth")
        // Each kept name carries all its values in order. For a jacket image with
        // impolicy=a&v=2&v=3, the resulting query is v=2&v=3&imwidth=500.
        val queries = uri.queryParameterNames
            .filterNot { removeQueries.contains(it) }
            .map { it to uri.getQueryParameters(it) }
        return uri.buildUpon().apply {
            // The query is cleared and rebuilt so the old width is replaced rather than
            // duplicated.
            clearQuery()
            queries.forEach { (key, values) -> values.forEach { appendQueryParameter(key, it) } }
            appendQueryParameter("imwidth", imwidth)
        }.build().toString()
    }

    fun buildSeekImageUrl(contentPlayInfo: ContentPlayInfo?, at: Long): String {
        return contentPlayInfo?.let {
            val prefix = it.contentInfo.seekImagePath
            val suffix = it.contentInfo.seekImageParameter
            if (prefix.isEmpty() || suffix.isEmpty()) {
                // Returns from the whole function, so an empty prefix or suffix gives an empty
                // URL, just as a null contentPlayInfo does.
                return ""
            }
            // Pads to four digits: 7 gives 0007 and 12345 stays 12345. Both 0 and 1 give 0001.
            val number = if (at == 0L) SEEK_IMAGE_FIRST_NUMBER else at.toString().padStart(4, '0')
            "$prefix$number.jpg$suffix"
        } ?: ""
    }

    fun preloadSeekImages(context: Context, contentPlayInfo: ContentPlayInfo): List<Target<*>> {
        if (!isPreloadable(contentPlayInfo)) {
            return emptyList()
        }
        val duration = contentPlayInfo.contentInfo.length
        if (duration <= 0) {
            return emptyList()
        }
        // With a length of 100 and an interval of 10, n is 11. The range 0..n then yields 12
        // requests for frame numbers 1 through 12.
        val n = duration / contentPlayInfo.contentInfo.seekImageInterval + 1

        val width = context.resources.getDimensionPixelSize(R.dimen.player_seek_image_width_size)
        val height = context.resources.getDimensionPixelSize(R.dimen.player_seek_image_height_size)
        // A request that throws is logged and becomes null, and filterNotNull drops it, so the
        // list can be shorter than the frame count.
        return (0L..n).map { k ->
            try {
                val url = withGenericFormat(buildSeekImageUrl(contentPlayInfo, k+1))
                // Every request carries the same user-agent header, built from
                // RTVUtils.getUserAgent() plus a fixed token.
                val headers = LazyHeaders.Builder()
                    .addHeader("user-agent", "${RTVUtils.getUserAgent()} G-PLSGIM.bind0")
                    .build()
                val model = GlideUrl(url, headers)
                // Uses the application context so the preloads are not tied to an activity's
                // lifecycle. DATA caching keeps the downloaded bytes, and the signature keys the
                // cache entry on the model's cache key. The returned targets let the caller clear
                // the requests.
                Glide.with(context.applicationContext)
                    .asDrawable()
                    .load(model)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .signature(ObjectKey(model.cacheKey))
                    .priority(Priority.LOW)
                    .override(width, height)
                    .listener(object : RequestListener<Drawable> {
                        // Both callbacks return false, so Glide carries on with its normal
                        // handling of success and failure.
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    })
                    .preload(width, height)
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
                null
            }
        }.filterNotNull()
    }
}
