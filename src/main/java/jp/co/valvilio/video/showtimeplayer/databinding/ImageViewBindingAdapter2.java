/*
 * Loads imageUrl into imageView through loadImageWithPlaceholders, with the given placeholder and
 * a second drawable resolved from imageRes; view only supplies the Context for that resource
 * lookup and is not the image target.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import jp.co.valvilio.video.showtimeplayer.util.extension.ImageViewExtensionKt;

public final class ImageViewBindingAdapter2 {
    public static void loadImageWithFallback(AppCompatImageView view, int imageRes, AppCompatImageView imageView, String imageUrl, Drawable placeholder) {
        ImageViewExtensionKt.loadImageWithPlaceholders(imageView, imageUrl, placeholder, AppCompatResources.getDrawable(view.getContext(), imageRes));
    }
}
