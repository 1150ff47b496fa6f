/*
 * Chooses which controller dialog fragment the cast button opens. The choice follows the
 * canSeekCastContent preference as read at the moment the dialog is requested.
 */
package jp.co.valvilio.video.showtimeplayer.util.chromecast

import android.content.Context
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference

/**
 * A [MediaRouteDialogFactory] class that creates themed route controller dialogs.
 */
class ThemableMediaRouteDialogFactory(private val context: Context) :
    MediaRouteDialogFactory() {
    override fun onCreateControllerDialogFragment(): MediaRouteControllerDialogFragment {
        // True keeps the framework's default fragment, and false substitutes the themed
        // ThemableMediaRouteControllerDialogFragment.
        return if (RTVSharedPreference.getOrCreateInstance(context).canSeekCastContent)
            super.onCreateControllerDialogFragment() else
            ThemableMediaRouteControllerDialogFragment()
    }
}
