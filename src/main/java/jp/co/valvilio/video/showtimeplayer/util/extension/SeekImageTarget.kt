package jp.co.valvilio.video.showtimeplayer.util.extension

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * create [SeekImageTarget]
 * @param width of target image
 * @param height of target image
 */

class SeekImageTarget(width: Int, height: Int,private val imageView: ImageView ,private val onResult: ((Boolean) -> Unit)?) :

    CustomTarget<Drawable>(width, height) {

    /**
     * Fires when the request is cleared or the target is reused, so onResult can receive false
     * after an earlier true.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        // A cleared load is reported as unsuccessful
        onResult?.invoke(false)
    }

    /**
     * When resource ready, imageView will set image
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The drawable is decoded at the width and height given to the constructor, not at the
        // ImageView's size.
        imageView.setImageDrawable(resource)
        onResult?.invoke(true)
    }
}
