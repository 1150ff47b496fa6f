/*
 * Customises the Cast mini controller's play/pause button according to whether the cast content
 * can be seeked. onCreateView keeps the button_2 view from the parent's layout. onResume then
 * calls updateMiniControllerPlayPauseButtonVisibility, which reads canSeekCastContent from the
 * shared preferences and rebinds the toggle through the parent's uiMediaController.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.cast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.util.extension.whenAllNotNull

class RTVMiniControllerFragment: MiniControllerFragment() {

    /**
     * Null until onCreateView finds it; while it is null, the update does nothing.
     */
    private var miniControllerPlayPauseButton: ImageView? = null

    fun updateMiniControllerPlayPauseButtonVisibility() {
        miniControllerPlayPauseButton?.let { imageView ->
            val transparentBitmap = ResourcesCompat.getDrawable(resources, R.drawable.bg_transparent, null)
            val playImage = ResourcesCompat.getDrawable(resources, R.drawable.cast_ic_mini_controller_play, null)
            val pauseImage = ResourcesCompat.getDrawable(resources, R.drawable.cast_ic_mini_controller_pause, null)
            val stopImage = ResourcesCompat.getDrawable(resources, R.drawable.cast_ic_mini_controller_pause, null)

            val canSeek = RTVSharedPreference.getOrCreateInstance(requireContext()).canSeekCastContent
            // Without seeking, the bg_transparent drawable is bound for play, pause and stop, so
            // the icon does not change with the playback state.
            if (!canSeek) {
                transparentBitmap?.let { bitmap -> uiMediaController?.bindImageViewToPlayPauseToggle(imageView, bitmap, bitmap, bitmap, null, true) }
            } else {
                // With seeking, the drawables go in play, pause, stop order; the stop state reuses
                // the pause drawable.
                listOf(playImage, pauseImage, stopImage).whenAllNotNull { images ->
                    uiMediaController?.bindImageViewToPlayPauseToggle(imageView, images[0], images[1], images[2], null, false)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        val view = super.onCreateView(inflater, container, bundle)
        miniControllerPlayPauseButton =  view?.findViewById(R.id.button_2)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        updateMiniControllerPlayPauseButtonVisibility()
    }
}
