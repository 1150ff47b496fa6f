/*
 * Drives the download list screen under Robolectric against the AppHarness servers that all tests
 * of the class share. openActionDialog stores two finished downloads through the application
 * service's download use case, registers one of them with the API, opens the list and taps a row's
 * download button, so most tests start from a dialog that is already showing. From there the tests
 * delete a download, recreate the activity, or press the licence update button; the last test
 * instead starts a download through the view model. Each test then checks both the screen and the
 * stored download rows. The two @After methods reset the harness and delete both stored rows, so
 * the next test starts with an empty database.
 */
package jp.co.valvilio.video.showtimeplayer.ui.downloadlist

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.AppHarness.Companion.texts
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadActionDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.model.DownloadableData
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadSingleAction
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.activity.DownloadListActivity
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.adapter.DownloadListItemData
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.fragment.DownloadListFragment
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadStatus
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** The download tab as the footer opens it, with the downloads the app's database holds; each row's download button opens its action dialog. */
@RunWith(RobolectricTestRunner::class)
class DownloadListTest {
    /**
     * The AppHarness is built once before the first test and stopped after the last, so every test
     * in the class talks to the same servers.
     */
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    @After
    fun reset() = AppHarness.reset()

    /**
     * This is a getter, not a stored value, so it always reads the current RTVApplication.context,
     * which the runner sets up again for each test.
     */
    private val app get() = RTVApplication.context
    /**
     * The service is built and created on first use and only its download use case is kept. JUnit
     * makes a new test instance for each test, so each test gets its own service.
     */
    private val useCase by lazy { Robolectric.buildService(RTVApplication.ApplicationService::class.java).create().get().downloadUseCase }

    /**
     * openActionDialog sets this. The rotation test recreates the activity through it, and tests
     * that never call openActionDialog leave it uninitialised.
     */
    private lateinit var screen: ActivityController<DownloadListActivity>

    /** Two finished downloads (201 also known to the server), the list opened, and the action dialog of 201's row. */
    private fun openActionDialog(): Pair<DownloadListActivity, DownloadActionDialogFragment> {
        AppHarness.online(app)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Adds the Wi-Fi transport to the shadow of the active network's capabilities, on top of
        // what AppHarness.online has set up.
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        ScreenSteps.signIn(servers.api)
        // the member id the app keeps from the user info; the download use case stores rows under it
        RTVSharedPreference.getOrCreateInstance(app).encryptMemberId = "1001"
        // Each id is saved with the same number as its long id and its own manifest path, then set
        // to COMPLETE at 100 percent under member id 1001. For example, 201 gets 201L and baseUrl
        // + media/201/manifest.mpd.
        runBlocking {
            for ((id, title) in listOf(201 to "Paper Moon Garden", 101 to "Harbour Lights")) {
                useCase.saveDownload(id, id.toLong(), title, servers.api.baseUrl + "media/$id/manifest.mpd", "hd", "1000", "", 300, 600, -1, "",
                    false, ContentDetailInfoMultiModel(), DownloadableData())
                useCase.updateDownloadProgress(id, DownloadStatus.COMPLETE.ordinal, 100f, "1001")
            }
        }
        // the server knows 201's download too (the app registered it when it finished)
        val token = RTVSharedPreference.getOrCreateInstance(app).accessToken
        // Posts asset_id 201 with the signed-in user's bearer token directly through OkHttp and
        // closes the response without reading it. Only 201 is registered; 101 exists only in the
        // local database.
        OkHttpClient().newCall(Request.Builder().url(servers.api.baseUrl + "content/downloaded.json").header("Authorization", "Bearer $token")
            .post(FormBody.Builder().add("asset_id", "201").build()).build()).execute().close()

        // setup() runs create, start and resume. The SINGLE_TOP flag gives the intent the same
        // flags the footer uses.
        screen = Robolectric.buildActivity(DownloadListActivity::class.java,
            Intent(app, DownloadListActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).setup()
        val activity = screen.get()
        val root = activity.window.decorView
        // The count text and both titles come from the stored rows, so the assertion waits for all
        // three within a limit of 20.
        assertTrue(AppHarness.idleUntil(20) { texts(root).containsAll(listOf("2 downloads", "Paper Moon Garden", "Harbour Lights")) })

        // Walks up from the title's TextView until the parent is the RecyclerView. That view is
        // the whole row, so the button lookup below stays inside this row.
        var row: View = ScreenSteps.find(root, "Paper Moon Garden")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        // single() fails the test if the activity holds no DownloadListFragment, or more than one.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DownloadListFragment>().single()
        // the row knows its download's state once the database row reached it
        assertTrue(AppHarness.idleUntil(10) { fragment.viewModel.dataList.value!!.all { (it as DownloadListItemData).downloadViewModel!!.downloadItemLiveData.value != null } })
        // EventThrottleUtils is cleared before the tap and again before returning, so clicks from
        // earlier steps do not count against this tap or against the caller's next one.
        EventThrottleUtils.clearAll()
        row.findViewById<View>(R.id.download_button_container).performClick()
        // A local function that queries again on every poll, because the dialog fragment is added
        // only after the click has been processed.
        fun dialog() = activity.supportFragmentManager.fragments.filterIsInstance<DownloadActionDialogFragment>().firstOrNull()
        assertTrue(AppHarness.idleUntil(10) { dialog()?.dialog?.isShowing == true })
        EventThrottleUtils.clearAll()
        // Callers reach the dialog's buttons through the fragment's dialog property, which is
        // non-null once the wait above has passed.
        return activity to dialog()!!
    }

    /**
     * Runs after every test, including those that never stored these ids, and deletes both so the
     * next test starts with an empty list.
     */
    @After
    fun clearDownloads() = runBlocking { listOf(201, 101).forEach { useCase.deleteDownloadedFile(it, null) } }

    @Test
    fun showsTheStoredDownloadsAndDeletesOne() {
        val (activity, dialog) = openActionDialog()
        val root = activity.window.decorView
        // Presses the remove button for 201, the finished download whose row opened the dialog.
        dialog.dialog!!.findViewById<View>(R.id.download_remove_file_or_cancel_download_button).performClick()
        // The wait passes only when both conditions hold: 201's title has left the list, and no
        // fragment remains under the tag DownloadActionDialogFragment.
        assertTrue(AppHarness.idleUntil(20) {
            "Paper Moon Garden" !in texts(root) && activity.supportFragmentManager.findFragmentByTag("DownloadActionDialogFragment") == null
        })
        // The count text follows the list, going from 2 downloads to 1 downloads, while 101 is
        // still shown.
        assertTrue(texts(root).containsAll(listOf("1 downloads", "Harbour Lights")))
        // Checks that the database row itself was deleted, not only removed from view.
        runBlocking { assertNull(useCase.findDownloadEntity(201)) }
    }

    @Test
    fun aTurnedScreenDoesNotKeepADeadActionDialog() {
        openActionDialog()
        // the screen is turned: the system re-creates the list and the dialog it showed, which has lost its row
        val turned = screen.recreate().get()
        // Runs the pending main-looper work, so any restored dialog has been either added or
        // removed before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(turned.supportFragmentManager.findFragmentByTag("DownloadActionDialogFragment"))
    }

    @Test
    fun licenceUpdateStopsAtTheMissingAgentKeys() {
        val (_, dialog) = openActionDialog()
        // the app's licence request reaches the DRM agent's set-up, which finds no key assets and no agent licence
        var stop: Throwable? = null
        // The licence failure is expected as an uncaught exception on this thread. The handler
        // stores it in stop, so the wait below can end as soon as it arrives.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> stop = e }
        try {
            dialog.dialog!!.findViewById<View>(R.id.update_license_button).performClick()
            // The result of this wait is not checked here. If nothing arrives, stop stays null and
            // the message assertion below fails.
            AppHarness.idleUntil(20) { stop != null }
        } finally {
            // The handler is cleared in finally, so later exceptions on this thread are no longer
            // swallowed into stop.
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        assertEquals("Could not load asset:pr_privatekey", stop?.message)
        // no licence: the stored download keeps an empty DRM header
        runBlocking { assertEquals(0, useCase.findDownloadEntity(201)!!.drmHeader.size) }
    }

    @Test
    fun startingADownloadStopsAtTheDrmCheck() {
        // No downloads are stored in this test. The list activity is built only to host the view
        // model and its factory.
        AppHarness.online(app)
        ScreenSteps.signIn(servers.api)
        val activity = Robolectric.buildActivity(DownloadListActivity::class.java,
            Intent(app, DownloadListActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).setup().get()
        // the bitrate list's download button: the title's downloadables from the stand-in, then its first quality
        val download = ViewModelProvider(activity, activity.viewModelFactory)["201", DownloadViewModel::class.java]
        download.fetchDownloadables("201")
        assertTrue(AppHarness.idleUntil(10) { download.downloadables.value != null })
        // Passes item position 0 and the orderIndex of the first asset of the first downloadable
        // in the first group.
        download.downloadSelectedAsset(ContentDetailInfoMultiModel(), 0, download.downloadables.value!!.downloadbleList[0].downloadables[0].assets[0].orderIndex)
        // the DRM support check finds no agent (no key assets, no agent licence): the download error dialog, nothing queued
        assertTrue(AppHarness.idleUntil(10) { download.mutableSingleAction.value == DownloadSingleAction.DialogEvent(DialogCode.CODE_402) })
        // No row was stored for 201, because the download never got past the check.
        runBlocking { assertNull(useCase.findDownloadEntity(201)) }
    }
}
