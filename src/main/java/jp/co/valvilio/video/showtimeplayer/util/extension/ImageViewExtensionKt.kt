/*
 * Extension functions that load URL images into ImageViews with Glide, three of them exposed as
 * data binding adapters. The two narrower adapters pass fixed defaults to loadImage, which adds an
 * imwidth parameter through buildUrlWithParameters and then applies the optional error drawable,
 * placeholder and circle crop. withGenericFormat adds an imformat parameter, and
 * loadImageWithGenericFormat loads the URL it returns with no other options.
 */
@file:JvmName("ImageViewExtensionKt")

package jp.co.valvilio.video.showtimeplayer.util.extension

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import jp.co.valvilio.video.showtimeplayer.util.const_.Const

/**
 * URLs not starting with Const.URL_IMAGE_API come back unchanged; matching ones get
 * imformat=generic appended to their query.
 */
fun withGenericFormat(url: String): String {
    var resolved = url
    if (resolved.startsWith(Const.URL_IMAGE_API)) {
        val uri = Uri.parse(resolved)
        resolved = uri.buildUpon()
            .appendQueryParameter("imformat", "generic")
            .build()
            .toString()
    }
    return resolved
}


@BindingAdapter(value = ["android:loadUrl"])
fun ImageView.loadImageUrl(
    url: String?,
) {
    loadImage(
        url = url,
        thumbnailError = null,
        thumbnailPlaceholder = null,
        isCircle = false,
        showPlaceholderUntilLoad = true,
    )
}

@BindingAdapter(value = ["android:loadUrl", "android:error", "android:placeholder"])
fun ImageView.loadImageWithPlaceholders(
    url: String?,
    thumbnailError: Drawable?,
    thumbnailPlaceholder: Drawable?,
) {
    loadImage(
        url = url,
        thumbnailError = thumbnailError,
        thumbnailPlaceholder = thumbnailPlaceholder,
        isCircle = false,
        showPlaceholderUntilLoad = true,
    )
}

@BindingAdapter(value = ["android:loadUrl", "android:error", "android:placeholder", "android:isCircle", "android:showPlaceholderUntilLoad"])
fun ImageView.loadImage(
    url: String?,
    thumbnailError: Drawable?,
    thumbnailPlaceholder: Drawable?,
    isCircle: Boolean?,
    showPlaceholderUntilLoad: Boolean?,
) {
    var urlRequest = url
    when {
        // A null or empty URL is loaded as a null model only when showPlaceholderUntilLoad is
        // true; otherwise the function returns without touching the view.
        urlRequest.isNullOrEmpty() -> {
            if (showPlaceholderUntilLoad == true) {
                urlRequest = null
            } else {
                return
            }
        }
    }

    val request = Glide
        .with(context)
        .load(
            urlRequest?.buildUrlWithParameters(
                hashMapOf(
                    "imwidth" to "1024"
                )
            )
        )
    thumbnailError?.let { request.error(it) }
    thumbnailPlaceholder?.let { request.placeholder(it) }
    if (isCircle == true) {
        request.circleCrop()
    }
    request.into(this)

    // The tag keeps the URL as passed in, without the added imwidth parameter.
    tag = url
}

/**
 * Load the image with the generic format into this ImageView
 */
fun ImageView.loadImageWithGenericFormat(
    url: String?,
) {
    url?.let {
        Glide.with(context)
            .load(withGenericFormat(url))
            .into(this)
    }
}
