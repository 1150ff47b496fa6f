/*
 * Drives the content detail screen, and the screens it leads to, under Robolectric against the
 * harness servers and their data set. In that data set, content 100 is a series of three episodes,
 * 200 a single title, and 999 is unknown. Every test starts online and the harness is reset after
 * it. Helpers find an episode row's binding from its text, read the code of the first common
 * dialog on the activity or the player fragment, and replay a download up to the quality pick.
 * Playback and download are followed up to the dialog code at which the data set stops them. Since
 * Robolectric records started activities instead of launching them, the tests build each next
 * screen from the captured intent.
 */
package jp.co.valvilio.video.showtimeplayer.ui.contentdetail

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.view.View
import android.widget.ListView
import android.widget.RatingBar
import com.google.android.gms.cast.CastDevice
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.AppHarness.Companion.texts
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVDatabase
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.databinding.ItemEpisodeListBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ViewDownloadIconBinding
import jp.co.valvilio.video.showtimeplayer.ui.BasePlayerViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.AppSettingsActivity
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.ShadowPlayServicesPresent
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.activity.ContentDetailActivity
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.dialog.RatingDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadSelectBitrateModalDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.SelectBitrateListFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.model.DownloadableData
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadStatus
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.EpisodeViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.OmniLoginHelper
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The content detail screen, opened as a home unit's click opens it (ContentDetailActivity.createIntent). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class ContentDetailScreenTest {
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    private val app get() = RTVApplication.context

    /**
     * Runs before every test, so each test starts online; tests that need Wi-Fi or no network
     * change the active network's capabilities afterwards.
     */
    @Before
    fun online() = AppHarness.online(app)

    @After
    fun reset() = AppHarness.reset()

    private fun open(contentId: String): ContentDetailActivity {
        val intent = ContentDetailActivity.createIntent(app, contentId, false, false, TopActivity.tag, FooterType.HOME)
        return Robolectric.buildActivity(ContentDetailActivity::class.java, intent).setup().get()
    }

    /** The data set's user, signed in on Wi-Fi, as the app's play and download checks want (the automatic date is on: no auto_time in Settings.System). */
    private fun signedInOnWifi() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        ScreenSteps.signIn(servers.api)
        RTVSharedPreference.getOrCreateInstance(app).encryptMemberId = "1001"
    }

    /** The binding of the episode row that shows [name]. */
    private fun episode(detail: Activity, name: String): ItemEpisodeListBinding {
        // Waits up to 30 for a view with that text. The test then climbs from that view to the
        // child directly under the RecyclerView and returns its data binding. getBinding is
        // non-null only for the root view of a binding.
        assertTrue(AppHarness.idleUntil(30) { ScreenSteps.find(detail.window.decorView, name) != null })
        var row: View = ScreenSteps.find(detail.window.decorView, name)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        return DataBindingUtil.getBinding(row)!!
    }

    /** The code of the common dialog that the player's fragment or the activity shows, once one shows. */
    private fun dialogCode(activity: FragmentActivity): String? {
        // Each poll looks in the activity's fragment manager and in each player fragment's child
        // manager, because the player shows its dialogs as children of its fragment. The first
        // CommonDialogFragment's code argument ends the wait; null is returned if no such dialog
        // appears within 30.
        var code: String? = null
        AppHarness.idleUntil(30) {
            val managers = listOf(activity.supportFragmentManager) +
                activity.supportFragmentManager.fragments.filterIsInstance<BasePlayerViewFragment>().map { it.childFragmentManager }
            code = managers.flatMap { it.fragments }.filterIsInstance<CommonDialogFragment>().firstOrNull()?.requireArguments()?.get("code")?.toString()
            code != null
        }
        return code
    }

    @Test
    fun seriesShowsItsDetailAndEpisodes() {
        val detail = open("100")
        val root = detail.window.decorView
        // The first episode's name appears only after the detail and its episode list arrive from
        // the server.
        assertTrue("the series' first episode is listed", AppHarness.idleUntil(30) {
            AppHarness.texts(root).contains("Harbour Lights #1 The Return")
        })
        val shown = AppHarness.texts(root)
        assertTrue(shown.containsAll(listOf("Harbour Lights", "A detective returns to the port town she left.", "3 episodes")))
        // The names are read from the view model's child list instead of the views, so rows that
        // are not laid out still count.
        assertEquals(listOf("Harbour Lights #1 The Return", "Harbour Lights #2 Low Tide", "Harbour Lights #3 Fog"),
            detail.playerInfoViewModel.contentChildList.value?.map { it.name })
    }

    /** Recreated (a rotation or a theme change), the screen keeps its one series page: the restored page is not stacked again. */
    @Test
    fun aRecreatedSeriesShowsOnePage() {
        val intent = ContentDetailActivity.createIntent(app, "100", false, false, TopActivity.tag, FooterType.HOME)
        val screen = Robolectric.buildActivity(ContentDetailActivity::class.java, intent).setup()
        assertTrue(AppHarness.idleUntil(30) { "Harbour Lights #1 The Return" in texts(screen.get().window.decorView) })
        // recreate destroys the activity and rebuilds it from its saved state, and the restored
        // fragments come back with it. A screen that added its page again would hold two fragments
        // in content_fragment_layout.
        screen.recreate()
        assertTrue(AppHarness.idleUntil(30) { "Harbour Lights #1 The Return" in texts(screen.get().window.decorView) })
        // Exactly one fragment may sit in the content container after the rebuild.
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it.id == R.id.content_fragment_layout })
    }

    @Test
    fun unknownContentShowsAnErrorDialog() {
        val detail = open("999")
        assertTrue(AppHarness.idleUntil(30) {
            // Any DialogFragment passes here; the dialog's code is not checked.
            detail.supportFragmentManager.fragments.any { it is DialogFragment }
        })
    }

    /** A bought or free episode's play thumbnail opens the player's episode view for it; the play stops at the DRM agent's missing key. */
    @Test
    fun anEpisodesPlayThumbnailOpensItsPlayerWhichStopsAtTheDrmCheck() {
        signedInOnWifi()
        val detail = open("100")
        EventThrottleUtils.clearAll()
        episode(detail, "Harbour Lights #1 The Return").thumbnail.performClick()
        // The click only records an intent, and the test builds the player itself from that
        // intent.
        val intent = ScreenSteps.nextStarted()
        assertEquals(PlayerViewActivity::class.java.name, intent?.component?.className)
        val player = Robolectric.buildActivity(PlayerViewActivity::class.java, intent).setup().get()
        assertEquals("1202", dialogCode(player))
        // The player is given the tapped episode's own id, 101, and not the series id 100.
        assertEquals("101", player.playerInfoViewModel.playbackInitData.contentId)
        // The player shows the episode view, which carries the series title, the episode name and
        // the episode count checked below.
        assertTrue(player.supportFragmentManager.findFragmentById(R.id.fragment_container) is EpisodeViewFragment)
        assertTrue(texts(player.window.decorView).containsAll(listOf("Harbour Lights", "Harbour Lights #1 The Return", "3 episodes")))
    }

    /** While a cast session is on, the same tap first asks to play on the cast device. */
    @Test
    @Config(shadows = [ShadowPlayServicesPresent::class])
    fun whileCastingAnEpisodesPlayThumbnailAsksFirst() {
        signedInOnWifi()
        val detail = open("100")
        // The session is started before the tap, so the click finds a cast in progress.
        CastSafeUtil.getCastContext()!!.sessionManager.startSession(CastDevice("device-1", "Living room"))
        EventThrottleUtils.clearAll()
        episode(detail, "Harbour Lights #1 The Return").thumbnail.performClick()
        assertTrue(AppHarness.idleUntil(10) { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(app.getString(R.string.chrome_cast_play_start) in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        // Nothing is started until the dialog is answered.
        assertNull(shadowOf(RTVApplication.application).nextStartedActivity)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.common_dialog_positive).performClick()
        // Only the positive button leads on to the player activity.
        assertEquals(PlayerViewActivity::class.java.name, ScreenSteps.nextStarted()?.component?.className)
        CastSafeUtil.getCastContext()!!.sessionManager.endCurrentSession(true)
    }

    /** Taps a download button; the bitrate dialog lists the title's quality with its size, and its pick stops at the DRM support check. */
    private fun downloadStopsAtTheDrmCheck(activity: FragmentActivity, button: View, id: Int, size: String) {
        EventThrottleUtils.clearAll()
        button.performClick()
        // Both lookups run again on every use, because the fragments appear only after the click
        // has been handled.
        fun list() = activity.supportFragmentManager.fragments.filterIsInstance<SelectBitrateListFragment>().firstOrNull()?.view?.findViewById<ListView>(R.id.list_view)
        val dialog = { activity.supportFragmentManager.fragments.filterIsInstance<DownloadSelectBitrateModalDialogFragment>().firstOrNull()?.dialog }
        // The list counts as loaded once it has one child; the wait's result is not checked, so a
        // list that never fills fails at the dialog lookup on the next line.
        AppHarness.idleUntil(10) { list()?.childCount ?: 0 > 0 }
        assertTrue(texts(dialog()!!.window!!.decorView).containsAll(listOf("HD", size)))
        EventThrottleUtils.clearAll()
        // performItemClick on the first child picks the first quality, the HD row checked above.
        list()!!.performItemClick(list()!!.getChildAt(0), 0, 0)
        // 402 is the dialog code at which the data set stops this pick.
        assertEquals("402", dialogCode(activity))
        // stopped before the download is queued: no row stored
        val useCase = Robolectric.buildService(RTVApplication.ApplicationService::class.java).create().get().downloadUseCase
        runBlocking { assertNull(useCase.findDownloadEntity(id)) }
    }

    @Test
    fun downloadButtonsOfAnEpisodeAndASingleTitleStopAtTheDrmSupportCheck() {
        signedInOnWifi()
        val detail = open("100")
        val row = episode(detail, "Harbour Lights #3 Fog")
        // The download button appears only once its data has arrived, so the test waits for it
        // before clicking.
        AppHarness.idleUntil(10) { row.downloadLayout.visibility == View.VISIBLE }
        // Episode 103 offers HD at 1,008.5 MB.
        downloadStopsAtTheDrmCheck(detail, row.downloadLayout, 103, "1,008.5 MB")

        // a bought single title: its player screen shows its detail below the player, which stops at the DRM agent's check
        val player = Robolectric.buildActivity(PlayerViewActivity::class.java, PlayerViewActivity.createIntent(app, PlaybackInitData(contentId = "200"))).setup().get()
        assertEquals("1202", dialogCode(player))
        // The player's error dialogs are dismissed first, so the next dialogCode call returns the
        // new 402 instead of the 1202 that is still listed in the child manager.
        player.supportFragmentManager.fragments.filterIsInstance<BasePlayerViewFragment>().single().childFragmentManager.fragments
            .filterIsInstance<DialogFragment>().forEach { it.dismiss() }
        downloadStopsAtTheDrmCheck(player, player.findViewById(R.id.download_container), 200, "2.3 GB")
    }

    /** The title, message (with its code) and buttons that [dialog] shows. */
    private fun shown(dialog: CommonDialogFragment) = texts(dialog.dialog!!.window!!.decorView)

    /** The texts that the code's dialog shows: its title, message with the code, OK and Cancel. */
    private fun asked(title: Int, message: Int, code: String) =
        listOf(app.getString(title), app.getString(message) + app.getString(R.string.dialog_code, code), "OK", "Cancel")

    /** Off Wi-Fi with the Wi-Fi-only setting, a quality pick asks first (301): Cancel keeps the quality list, OK opens the settings screen with its rows. */
    @Test
    fun offWifiADownloadOffersTheSettings() {
        ScreenSteps.signIn(servers.api)
        val preference = RTVSharedPreference.getOrCreateInstance(app).apply { encryptMemberId = "1001" }
        // The setting is recorded so it can be written back at the end, and is then forced on.
        val wifiOnly = preference.wifiOnlyDownload
        preference.wifiOnlyDownload = true
        val detail = open("100")
        val row = episode(detail, "Harbour Lights #3 Fog")
        AppHarness.idleUntil(10) { row.downloadLayout.visibility == View.VISIBLE }
        EventThrottleUtils.clearAll()
        row.downloadLayout.performClick()
        val page = { detail.supportFragmentManager.fragments.filterIsInstance<SelectBitrateListFragment>().firstOrNull() }
        // The quality page counts as ready once its list has a child.
        AppHarness.idleUntil(10) { page()?.view?.findViewById<ListView>(R.id.list_view)?.childCount ?: 0 > 0 }
        val list = page()!!.requireView().findViewById<ListView>(R.id.list_view)
        var ask: CommonDialogFragment? = null
        // Each pick clicks the first quality and waits until the page's child manager holds a
        // showing CommonDialogFragment, which is kept in ask. This dialog belongs to the quality
        // page, not to the activity.
        fun pick() {
            list.performItemClick(list.getChildAt(0), 0, 0)
            assertTrue(AppHarness.idleUntil(5) { ask = page()!!.childFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().firstOrNull(); ask?.dialog?.isShowing == true })
        }
        pick()
        assertEquals(asked(R.string.dialog_code_wifi_only_title, R.string.dialog_code_wifi_only_message, "301"), shown(ask!!))
        // Earlier starts are cleared, so a start caused by Cancel would show up in the check
        // below.
        shadowOf(RTVApplication.application).clearNextStartedActivities()
        // Cancel must remove the dialog, start nothing, and leave the quality page visible.
        ask!!.dialog!!.findViewById<View>(R.id.common_dialog_negative).performClick()
        assertTrue(AppHarness.idleUntil(5) { page()!!.childFragmentManager.fragments.none { it is CommonDialogFragment } })
        assertNull(shadowOf(RTVApplication.application).nextStartedActivity)
        assertTrue(page()!!.isVisible)
        // A second pick shows the dialog again, this time to be answered with OK.
        pick()
        ask!!.dialog!!.findViewById<View>(R.id.common_dialog_positive).performClick()
        // OK starts the settings activity, which is built from the captured intent and must show
        // the Wi-Fi download row.
        val settings = Robolectric.buildActivity(AppSettingsActivity::class.java, ScreenSteps.nextStarted()).setup().get()
        assertTrue(texts(settings.window.decorView).contains(app.getString(R.string.app_setting_wifi_download_set)))
        preference.wifiOnlyDownload = wifiOnly
    }

    /** With the device's automatic date off, a download tap asks to open the date settings (802); OK opens them. */
    @Test
    fun withoutTheAutomaticDateADownloadOffersTheDateSettings() {
        signedInOnWifi()
        // RTVUtils.isAutoTimeEnabled reads it through Settings.System, which a device hands on to Settings.Global and Robolectric keeps apart
        Settings.System.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 0)
        val detail = open("100")
        val row = episode(detail, "Harbour Lights #3 Fog")
        AppHarness.idleUntil(10) { row.downloadLayout.visibility == View.VISIBLE }
        EventThrottleUtils.clearAll()
        row.downloadLayout.performClick()
        assertEquals("802", dialogCode(detail))
        // single also asserts that exactly one such dialog is on the activity.
        val ask = detail.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single()
        assertEquals(asked(R.string.dialog_auto_time_title, R.string.dialog_code_download_auto_time_message, "802"), shown(ask))
        shadowOf(RTVApplication.application).clearNextStartedActivities()
        ask.dialog!!.findViewById<View>(R.id.common_dialog_positive).performClick()
        // OK starts the system's date settings action.
        assertEquals(Settings.ACTION_DATE_SETTINGS, ScreenSteps.nextStarted()?.action)
    }

    /** Offline, a tap on a downloaded episode's icon says the download is there and needs the network to be managed (801). */
    @Test
    fun offlineADownloadedEpisodesIconSaysItNeedsTheNetwork() {
        signedInOnWifi()
        val useCase = Robolectric.buildService(RTVApplication.ApplicationService::class.java).create().get().downloadUseCase
        // A stored download is set up directly: saveDownload creates the entity for id 103, and
        // the copy read back is marked COMPLETE by its ordinal and saved again. done keeps that
        // entity so it can be deleted at the end.
        val done = runBlocking {
            useCase.saveDownload(103, 103L, "Harbour Lights #3 Fog", servers.api.baseUrl + "103.mpd", "hd", "1000", "", 300, 600, -1, "", false, ContentDetailInfoMultiModel(), DownloadableData())
            useCase.findDownloadEntity(103)!!.apply { downloadStatus = DownloadStatus.COMPLETE.ordinal }.also { useCase.saveDownloadEntity(it) }
        }
        try {
            val detail = open("100")
            val row = episode(detail, "Harbour Lights #3 Fog")
            // the icon shows the stored download once its entity arrives; the tap reads that entity
            assertTrue(AppHarness.idleUntil(10) { row.downloadLayout.visibility == View.VISIBLE && DataBindingUtil.getBinding<ViewDownloadIconBinding>(row.downloadIconView.getChildAt(0))?.model != null })
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            // An empty capabilities object for the active network has no transport. The switch
            // happens only after the screen has loaded while online.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
            EventThrottleUtils.clearAll()
            row.downloadLayout.performClick()
            // 801 is the code at which the data set stops a tap on a completed download while
            // offline.
            assertEquals("801", dialogCode(detail))
            val told = detail.supportFragmentManager.fragments.filterIsInstance<CommonDialogFragment>().single()
            // Offline, the dialog has only an OK button.
            assertEquals(listOf(app.getString(R.string.dialog_code_offline_title), app.getString(R.string.dialog_code_offline_downloaded_message) + app.getString(R.string.dialog_code, "801"), "OK"), shown(told))
        } finally {
            // the database outlives the test in the shared sandbox: the other tests want no stored download
            runBlocking { RTVDatabase.getInstance().downloadDao.delete(done) }
        }
    }

    /** The rating button shows the average (sent in tenths) and opens the rating dialog; a chosen score is posted. */
    @Test
    fun theRatingButtonSendsTheChosenScore() {
        signedInOnWifi()
        val detail = open("100")
        val root = detail.window.decorView
        assertTrue(AppHarness.idleUntil(30) { texts(root).containsAll(listOf("4.2", "Rate")) })
        fun rating() = detail.supportFragmentManager.fragments.filterIsInstance<RatingDialogFragment>().firstOrNull()?.dialog
        // Each rating opens the dialog from the rating container, sets the bar, presses the rate
        // button and waits until the dialog is gone.
        fun rate(stars: Float) {
            EventThrottleUtils.clearAll()
            detail.findViewById<View>(R.id.rating_container).performClick()
            assertTrue(AppHarness.idleUntil(10) { rating()?.isShowing == true })
            rating()!!.findViewById<RatingBar>(R.id.rating_dialog_bar).rating = stars
            rating()!!.findViewById<View>(R.id.review_dialog_rating).performClick()
            assertTrue(AppHarness.idleUntil(10) { rating() == null })
        }
        // no star chosen: the dialog closes and nothing is sent
        rate(0f)
        // Waits to its full limit with a condition that never holds, so any post sent by the
        // zero-star pick would have finished before the label is checked.
        AppHarness.idleUntil(2) { false }
        assertTrue("Rate" in texts(root))
        // four stars: the server takes them, and the button shows the content rated
        rate(4f)
        // After four stars the label turns to Rated, and the view model's detail reports the
        // content as reviewed.
        assertTrue(AppHarness.idleUntil(10) { "Rated" in texts(root) })
        assertTrue(detail.playerInfoViewModel.contentDetailInfoMulti.value!!.isReviewed())
    }

    @Test
    fun signedOutTheRatingButtonAsksToLogIn() {
        // A browser is registered first, because the sign-in step may need one to open.
        ScreenSteps.installBrowser()
        val detail = open("100")
        runBlocking { OmniLoginHelper.loadSession(detail, null) } // as the splash screen does at the start
        assertTrue(AppHarness.idleUntil(30) { detail.findViewById<View>(R.id.rating_container)?.visibility == View.VISIBLE })
        EventThrottleUtils.clearAll()
        detail.findViewById<View>(R.id.rating_container).performClick()
        // Signed out, the tap starts an activity carrying an authIntent extra and opens no rating
        // dialog.
        val next = ScreenSteps.nextStarted()
        assertTrue(next?.hasExtra("authIntent") == true)
        assertNull(detail.supportFragmentManager.fragments.firstOrNull { it is RatingDialogFragment })
    }
}
