/*
 * Glide request listener that, once an image loads, sets the ImageView's layout width and height
 * to imgWidth and imgHeight when showFullLayoutAfterLoaded is true. The caller must fill in these
 * fields before the load completes, and a failed load changes nothing.
 */
package jp.co.valvilio.video.showtimeplayer.util.extension

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class FullLayoutLoadListener : RequestListener<Drawable> {
    /**
     * Null and false both leave the layout as it is; only true applies the stored size.
     */
    var showFullLayoutAfterLoaded: Boolean? = null
    var imgWidth: Int = 0
    var imgHeight: Int = 0

    /**
     * Read only when showFullLayoutAfterLoaded is non-null, so it must be assigned before such a
     * load finishes.
     */
    lateinit var imageView: ImageView
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Ignore
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        showFullLayoutAfterLoaded?.let {
            with(imageView) {
                if (it) {
                    layoutParams.width = imgWidth
                    layoutParams.height = imgHeight
                }
            }
        }

        // Returning false lets Glide still put the drawable into its target.
        return false
    }
}
