/*
 * Provides a route controller dialog styled with CastControllerDialogTheme.
 * ThemableMediaRouteDialogFactory returns this fragment when seeking on cast content is not
 * allowed.
 */
package jp.co.valvilio.video.showtimeplayer.util.chromecast

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteControllerDialog
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import jp.co.valvilio.video.showtimeplayer.R

class ThemableMediaRouteControllerDialogFragment : MediaRouteControllerDialogFragment() {
    private var dialog: MediaRouteControllerDialog? = null

    override fun onCreateControllerDialog(
        context: Context,
        savedInstanceState: Bundle?
    ): MediaRouteControllerDialog {
        // A new themed dialog is built each time the fragment asks for one.
        val dialog = MediaRouteControllerDialog(context, R.style.CastControllerDialogTheme)
        dialog.setOnShowListener { _: DialogInterface? -> }
        return dialog
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
