/*
 * Wraps cast framework calls so that failures come back as null or as exceptions recorded through
 * CrashlyticsHelper, instead of being thrown to the caller. getCastContext only calls into the
 * framework after Google Play services reports SUCCESS.
 */
package jp.co.valvilio.video.showtimeplayer.util.chromecast

import android.content.Context
import android.view.Menu
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

object CastSafeUtil {
    fun getCastContext(): CastContext? {
        val googleApiAvailable = GoogleApiAvailability.getInstance()
        // Any status other than SUCCESS returns null without touching CastContext.
        return if (googleApiAvailable.isGooglePlayServicesAvailable(RTVApplication.context) == ConnectionResult.SUCCESS) {
            try {
                CastContext.getSharedInstance(RTVApplication.context)
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
                null
            }
        } else {
            null
        }
    }

    fun setUpCastMenuButton(context: Context, menu: Menu?, id: Int) {
        if (menu == null) return
        try {
            // The action view is cast with as?, so a view that is not a MediaRouteButton leaves
            // castButton null and both following steps are skipped.
            val castButton =
                CastButtonFactory.setUpMediaRouteButton(context, menu, id).actionView as? MediaRouteButton
            // The themed factory decides which controller dialog this button opens.
            castButton?.dialogFactory = ThemableMediaRouteDialogFactory(context)
            castButton?.let { CastButtonFactory.setUpMediaRouteButton(context, it) }
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }
    }

    /**
     * Applies the same setup to a button that already exists in a layout. A null button makes the
     * call do nothing.
     */
    fun setUpCastButton(context: Context, castButton: MediaRouteButton?) {
        try {
            castButton?.dialogFactory = ThemableMediaRouteDialogFactory(context)
            castButton?.let { CastButtonFactory.setUpMediaRouteButton(context, it) }
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }
    }
}
