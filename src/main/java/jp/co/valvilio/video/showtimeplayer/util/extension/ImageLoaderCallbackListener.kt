/*
 * Glide request listener that reports the end of a load to an optional ImageLoaderCallback. It
 * calls onLoadFinished in the same way on failure and on success, so the callback cannot tell them
 * apart. Both methods return false, which leaves Glide's normal error and resource handling in
 * place.
 */
package jp.co.valvilio.video.showtimeplayer.util.extension

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import jp.co.valvilio.video.showtimeplayer.util.views.imageviewer.loader.ImageLoaderCallback

class ImageLoaderCallbackListener(
    var callback: ImageLoaderCallback? = null,
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        callback?.onLoadFinished()
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        callback?.onLoadFinished()
        return false
    }
}
