package jp.co.valvilio.video.showtimeplayer.ui

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import standin.api.ApiServerStandIn

/** Steps the screen tests of the my page, settings, notices, favourites, purchases and history share. */
object ScreenSteps {
    /** Signs the data set's user in at the API stand-in and stores the tokens where the app's login use case stores them. */
    fun signIn(api: ApiServerStandIn) {
        // The data set's credentials, sent as a form post.
        val body = FormBody.Builder().add("id", "viewer01").add("password", "pass1234").build()
        val response = OkHttpClient().newCall(Request.Builder().url(api.baseUrl + "app_auth/login.json").post(body).build()).execute()
        // The result object of the JSON answer carries access_token and refresh_token; a missing
        // key throws JSONException.
        val result = JSONObject(response.body!!.string()).getJSONObject("result")
        RTVSharedPreference.getOrCreateInstance(RTVApplication.context).apply {
            accessToken = result.getString("access_token")
            refreshToken = result.getString("refresh_token")
        }
    }

    /** Pulls a list down as the user does to reload it. */
    fun pullToRefresh(root: View) {
        // The refresh listener is private to SwipeRefreshLayout, so it is read by reflection and
        // called directly, without any drag gesture.
        val layout = root.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** The shown text view with [text] under [root], or null. */
    fun find(root: View, text: String): TextView? = when {
        // A hidden or gone view hides its whole subtree, so none of its texts is found.
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        // Searches depth-first in child order; the first match wins.
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** Taps the list row that shows [text]: the first view of the row that takes clicks. */
    fun tapRow(root: View, text: String) {
        // Climbs from the text to the view whose parent is the RecyclerView, which is the row's
        // item view.
        var row: View = find(root, text) ?: error("no row shows $text")
        while ((row.parent as? View) !is RecyclerView) row = row.parent as View
        // Clicks the first view with a click listener, trying the row itself first and then its
        // children depth-first.
        clickable(row)?.performClick() ?: error("row $text takes no clicks")
    }

    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }

    /** A browser that handles http and https, as the sign-in SDK's browser selection looks for. */
    fun installBrowser() {
        val app = RTVApplication.application
        val pm = shadowOf(app.packageManager)
        // A browser without custom tabs: binding its warm-up service fails.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val info = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = BROWSER; name = "$BROWSER.Main" }
            filter = IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
            }
        }
        // Queried with an http URI with an empty host, the intent resolves to this browser entry,
        // whose filter also takes https.
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null)), info)
        // installPackage is deprecated on the shadow, but it still registers the package info
        // along with its signature.
        @Suppress("DEPRECATION")
        pm.installPackage(PackageInfo().apply { packageName = BROWSER; versionName = "1"; signatures = arrayOf(Signature("00")) })
    }

    /**
     * The package name shared by the resolve entry and the installed package.
     */
    private const val BROWSER = "org.example.browser"

    /** Waits for the next activity the app starts and gives its intent. */
    fun nextStarted(seconds: Int = 10): Intent? {
        // Polls until an activity start is recorded or the seconds run out; nextStartedActivity
        // removes the intent it returns from the shadow's queue.
        var next: Intent? = null
        AppHarness.idleUntil(seconds) { next = shadowOf(RTVApplication.application).nextStartedActivity; next != null }
        // Null when nothing started in time.
        return next
    }
}
