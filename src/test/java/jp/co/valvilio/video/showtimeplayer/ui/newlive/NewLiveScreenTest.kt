/*
 * Opens the player screen with a new-live playback intent for content 500 and waits until the
 * new-live page has a status from its polling. It then checks the page's texts, its overlay, the
 * urgent notice link and the play button. The play button goes through the play-info request and
 * ends at an error dialog instead of a running player. Whether the Wi-Fi transport was added to
 * the network decides which dialog appears: 1202 with Wi-Fi, or the Wi-Fi-only 1207 without it.
 * Every activity a test builds is recorded so that reset can tear it down, and a content id the
 * servers don't know exercises the failure path.
 */
package jp.co.valvilio.video.showtimeplayer.ui.newlive

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.NewLiveStatus
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.ClearDataType
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.newlive.fragment.NewLiveViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The new-live page, opened in the player screen with the intent the home builds for a unit's content marked new-live. */
@RunWith(RobolectricTestRunner::class)
class NewLiveScreenTest {
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    private val app get() = RTVApplication.context

    /**
     * The controllers of every player screen a test opened, filled by openFromHome and emptied of
     * life by reset.
     */
    private val opened = ArrayList<ActivityController<PlayerViewActivity>>()

    /** The screens close, so the page's polling stops before the next tests. */
    @After
    fun reset() {
        // Pause, stop and destroy run in lifecycle order, before AppHarness.reset clears the
        // shared state.
        opened.forEach { it.pause().stop().destroy() }
        AppHarness.reset()
    }

    /** As HomeFragment.onEvent(ShowDetailContent) starts the player for a product marked new-live. */
    private fun openFromHome(contentId: String) = Robolectric.buildActivity(PlayerViewActivity::class.java,
        PlayerViewActivity.createIntent(app, PlaybackInitData(isPackItem = true, titleId = contentId, isNewLive = true,
            isUnextLiveContent = false, shouldDeleteAllLocalCaches = ClearDataType.NONE))).also { opened += it }.setup().get()

    @Test
    fun theNewLivePageShowsTheLiveHostsContentAndItsPlayButtonReachesTheDrmCheck() {
        AppHarness.online(app)
        ScreenSteps.signIn(servers.api)
        // on wifi: no mobile-data alert before the play info
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Robolectric's shadow of the active network's capabilities gains the Wi-Fi transport. The
        // off-Wi-Fi test below leaves this step out and gets the 1207 alert instead.
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        val activity = openFromHome("500")
        // A function, not a value: the fragment is attached only after the play data loads, so
        // each call looks it up again and yields null until then.
        fun page() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? NewLiveViewFragment
        // The status comes from the page's polling, so it stays null until the first answer
        // arrives.
        assertTrue("the new-live page opens and polls", AppHarness.idleUntil(30) { page()?.viewModel?.newLiveStatus?.value != null })
        val page = page()!!
        // the live host's content and status (stand-in: "Winter Concert Live", in live)
        assertTrue(AppHarness.texts(page.requireView()).contains("Winter Concert Live"))
        // The status decides the overlay below: IN_LIVE keeps it shown, with the non_dvr play
        // button layout visible.
        assertEquals(NewLiveStatus.IN_LIVE, page.viewModel.newLiveStatus.value)
        // in live: the overlay stays over the player with its play button
        assertEquals(true, page.viewModel.showOverlay.value)
        assertEquals(View.VISIBLE, page.binding!!.liveOverlayView.findViewById<View>(R.id.non_dvr_play_button_layout).visibility)

        // the live host's urgent notice shows on the page; its link asks before it opens the notice in the browser
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://tv.video.example")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        // The urgent notice lives inside the fixed contents view and becomes visible only after
        // its data arrives, hence the wait below.
        val notice = page.binding!!.fixedContentsView
        assertTrue(AppHarness.idleUntil(10) { notice.findViewById<View>(R.id.new_live_urgent_notice_layout).visibility == View.VISIBLE })
        assertTrue(AppHarness.texts(notice).contains("Start delayed"))
        // Earlier starts are cleared so that nextStarted below returns the intent started by the
        // dialog's positive button.
        shadowOf(RTVApplication.application).clearNextStartedActivities()
        // The throttle records are cleared before each click so that this tap is handled.
        EventThrottleUtils.clearAll()
        notice.findViewById<View>(R.id.new_live_urgent_notice_detail).performClick()
        assertTrue("the app asks before it leaves for the browser", AppHarness.idleUntil(5) { ShadowDialog.getLatestDialog()?.isShowing == true })
        // Only the confirming button of the common dialog leads on to the view intent.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.common_dialog_positive).performClick()
        val browser = ScreenSteps.nextStarted()
        assertEquals(Intent.ACTION_VIEW, browser?.action)
        // The notice URL carries the content id, 500, in its path.
        assertEquals("https://tv.video.example/info/urgent/500/", browser?.dataString)

        // its play button: the live host's play info, then the player's DRM check stops at the missing agent licence
        fun dialogs() = page.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
        // Play info is fetched only by the tap, so it must still be null here.
        assertNull("no play info before the tap", page.playerInfoViewModel.contentPlayInfo.value)
        EventThrottleUtils.clearAll()
        page.binding!!.liveOverlayView.findViewById<View>(R.id.play_non_dvr_button).performClick()
        assertTrue(AppHarness.idleUntil(30) { dialogs().isNotEmpty() })
        // The single DASH path ends with content 500's manifest, which shows the play info was
        // requested for this content.
        assertTrue(page.playerInfoViewModel.contentPlayInfo.value!!.pathList.single().pathDash.endsWith("/media/500/manifest.mpd"))
        // The code argument is compared as a string, whatever type it was stored with.
        assertEquals("1202", dialogs().single().requireArguments().get("code").toString())
        assertNull("no player runs", page.rtvExoPlayerViewModel.getExoPlayer())

        // a content the servers don't know: the player screen's detail load fails and no new-live page opens
        val failed = openFromHome("599")
        // Content 599 is unknown to the servers, so the player screen's detail load ends in the
        // Error state.
        assertTrue(AppHarness.idleUntil(10) { failed.playerInfoViewModel.loadingState.value is BaseViewModel.LoadState.Error })
        // The empty container shows that no page replaced the player screen's content.
        assertNull(failed.supportFragmentManager.findFragmentById(R.id.fragment_container))
    }

    @Test
    fun offWifiThePlayButtonAsksBeforeItStreams() {
        // No Wi-Fi transport is added here, so the play button's network check sees a non-Wi-Fi
        // connection.
        AppHarness.online(app)
        ScreenSteps.signIn(servers.api)
        val activity = openFromHome("500")
        fun page() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? NewLiveViewFragment
        assertTrue(AppHarness.idleUntil(30) { page()?.viewModel?.newLiveStatus?.value != null })
        val page = page()!!
        fun dialogs() = page.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
        EventThrottleUtils.clearAll()
        page.binding!!.liveOverlayView.findViewById<View>(R.id.play_non_dvr_button).performClick()
        assertTrue(AppHarness.idleUntil(30) { dialogs().isNotEmpty() })
        // This alert comes before the play-info request, which is why contentPlayInfo stays null
        // on the next line.
        assertEquals("the Wi-Fi only alert", "1207", dialogs().single().requireArguments().get("code").toString())
        assertNull("no play info before the answer", page.playerInfoViewModel.contentPlayInfo.value)
    }
}
