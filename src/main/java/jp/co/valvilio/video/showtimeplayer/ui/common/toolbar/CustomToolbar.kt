/*
 * Builds and controls a toolbar view inflated from toolbar_layout. createView must run first: it
 * looks up the child views, sets up a back icon state, sends navigation layout clicks to a
 * ToolbarClickDispatcher and sets up the cast button. The setters then change the title, icon and
 * visibility, and each does nothing if createView has not run or the lookup found no view.
 * Navigation clicks reach handleNavigationClick, which forwards them to the optional listener.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.toolbar

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.mediarouter.app.MediaRouteButton
import app.ui.click.ToolbarClickDispatcher
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil

class CustomToolbar(
    private val inflater: LayoutInflater,
    private val listener: CustomToolbarListener?
) {
    private var navigationLayout: View? = null
    private var logo: ImageView? = null
    private var title: TextView? = null
    private var navigationIcon: AppCompatImageView? = null
    private var navigationText: TextView? = null
    /**
     * Readable from outside after createView; null before then or if the layout has no
     * media_route_button.
     */
    var mediaRouteButton: MediaRouteButton? = null
        private set

    fun createView(): View {
        // Inflated without a parent, so the caller must attach the view, and root layout params
        // are not applied at inflation.
        @SuppressLint("InflateParams") val view = inflater.inflate(R.layout.toolbar_layout, null)
        logo = view.findViewById(R.id.logo)
        title = view.findViewById(R.id.title)
        navigationLayout = view.findViewById(R.id.navigation_layout)
        navigationIcon = view.findViewById(R.id.navigation_icon)
        navigationText = view.findViewById(R.id.navigation_text)
        mediaRouteButton = view.findViewById(R.id.media_route_button)
        if (navigationLayout != null) {
            // Clicks anywhere on the navigation area, not just the icon, go to the dispatcher
            // built with this toolbar.
            navigationLayout!!.setOnClickListener(ToolbarClickDispatcher(this))
        }
        if (logo != null) {
            // In the default state only the navigation back icon shows; logo, title and navigation
            // text are hidden.
            logo!!.visibility = View.GONE
        }
        if (title != null) {
            title!!.visibility = View.GONE
        }
        if (navigationText != null) {
            navigationText!!.visibility = View.GONE
        }
        if (navigationIcon != null) {
            navigationIcon!!.visibility = View.VISIBLE
        }
        if (navigationIcon != null) {
            navigationIcon!!.setImageResource(R.drawable.ic_back)
        }
        // Cast button setup uses the application context and receives mediaRouteButton even when
        // the lookup returned null.
        CastSafeUtil.setUpCastButton(RTVApplication.context, mediaRouteButton)
        return view
    }

    interface CustomToolbarListener {
        fun onNavigationClicked()
    }

    /**
     * Before createView the title view is null, so the text is dropped rather than kept for later.
     */
    fun setTitle(title: String?) {
        if (this.title != null) {
            this.title!!.text = title
        }
    }

    fun setTitleVisibility(visibility: Int) {
        if (title != null) {
            title!!.visibility = visibility
        }
    }

    fun setNavigationIcon(resourceId: Int) {
        if (navigationIcon != null) {
            navigationIcon!!.setImageResource(resourceId)
        }
    }

    fun setNavigationVisibility(visibility: Int) {
        if (navigationLayout != null) {
            navigationLayout!!.visibility = visibility
        }
    }

    // Called when the navigation layout is clicked
    fun handleNavigationClick(
        view: View?
    ) {
        // With no listener the navigation click is ignored.
        if (listener != null) {
            listener.onNavigationClicked()
        }
    }
}
