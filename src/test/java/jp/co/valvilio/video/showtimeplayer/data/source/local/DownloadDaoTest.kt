/*
 * Exercises the download use case and guest play-tracking storage against the app's real database
 * under Robolectric. The first test saves two downloads through the ApplicationService's
 * downloadUseCase. It then reads them back by id, by state and by page, reports progress and
 * deletes one, all for the member id from RTVSharedPreference. The other two tests write guest
 * rows through ValnoraRepository and directly through the DAO, checking that a new guest entry
 * replaces the stored one.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.local

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.ValnoraEntity
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.player.ValnoraApiService
import jp.co.valvilio.video.showtimeplayer.data.source.repository.ValnoraRepository
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadModalListener
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlayValnoraModel
import jp.co.valvilio.video.showtimeplayer.ui.download.model.DownloadableData
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadStatus
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Download rows as the app's download code writes them: the use case and repository that the application service
 * gets injected, on the database the app builds (RTVDatabase.getInstance: RTVDatabase_Impl, DownloadDao_Impl).
 */
@RunWith(RobolectricTestRunner::class)
class DownloadDaoTest {
    /**
     * JUnit makes a new instance per test, so each test gets a freshly created service with its
     * injected use case.
     */
    private val service = Robolectric.buildService(RTVApplication.ApplicationService::class.java).create().get()

    @Test
    fun savesTracksProgressAndDeletesADownload() = runBlocking(Dispatchers.IO) {
        val useCase = service.downloadUseCase
        // The member id that progress updates, paging and the total count are scoped by.
        val member = RTVSharedPreference.getOrCreateInstance(RTVApplication.context).encryptMemberId
        // Content 7's URL has a suffix after the mpd name and 8's has none; both must still be
        // found by id below.
        useCase.saveDownload(7, 1, "Episode 7", "http://127.0.0.1/7.mpd(filter=hd)", "hd", "1000", "", 300, 600, -1, "",
            false, ContentDetailInfoMultiModel(), DownloadableData())
        useCase.saveDownload(8, 1, "Episode 8", "http://127.0.0.1/8.mpd", "hd", "1000", "", 300, 600, -1, "",
            false, ContentDetailInfoMultiModel(), DownloadableData())

        val stored = useCase.findDownloadEntity(7)!!
        assertEquals("Episode 7", stored.contentTitle)
        assertEquals(listOf(7, 8), useCase.getDownloadingContents().map { it.contentId }.sorted())
        // With 1 and 1 as offset and limit, one of the two saved rows comes back.
        assertEquals(1, useCase.getAllWithOffsetAndLimit(member, 1, 1, false).size)
        // Rows saved one after another get consecutive index ids.
        assertEquals(stored.indexId + 1, useCase.findDownloadEntity(8)!!.indexId)

        // progress only moves forward; the state follows each report
        useCase.updateDownloadProgress(7, DownloadStatus.IN_PROGRESS.ordinal, 40f, member)
        // A lower percentage after 40 keeps 40 stored, while the status still changes to PAUSE.
        useCase.updateDownloadProgress(7, DownloadStatus.PAUSE.ordinal, 20f, member)
        val paused = useCase.findDownloadEntity(7)!!
        assertEquals(40f, paused.downloadPercentage)
        assertEquals(DownloadStatus.PAUSE.ordinal, paused.downloadStatus)
        // The PAUSE status takes 7 out of the in-progress list, leaving 8.
        assertEquals(listOf(8), useCase.getInProgressDownloadContent(false).map { it.contentId })

        var dismissed = false
        // The flag is checked right after the call, so onDismissed must have fired before
        // deleteDownloadedFile returns.
        useCase.deleteDownloadedFile(7, object : DownloadModalListener {
            override fun onDialogAction(dialogCode: DialogCode) = Unit
            override fun onDismissed() { dismissed = true }
        })
        assertTrue(dismissed)
        assertNull(useCase.findDownloadEntity(7))
        // Only 8 remains counted for this member.
        assertEquals(1, useCase.getTotalDownloadCount(member))
    }

    @Test
    fun keepsTheGuestsPlayTrackingRow() = runBlocking {
        // The repository is built on the real API service and the database's valnoraDao.
        val repository = ValnoraRepository(ApiManager().createApiService(ValnoraApiService::class.java)!!, RTVDatabase.getInstance().valnoraDao)
        // the guest (no token) reads back the row the player stored, and one row stays after a second report
        repository.sendValnoraModel(PlayValnoraModel(accountCode = "a", userName = "guest", url = "u1"))
        assertEquals("u1", repository.getValnoraEntity()?.url)
        repository.sendValnoraModel(PlayValnoraModel(accountCode = "a", userName = "guest", url = "u2"))
        // A second report for the same guest leaves one row, holding the newer URL.
        assertEquals(1, RTVDatabase.getInstance().valnoraDao.getGuestEntries().size)
        assertEquals("u2", repository.getValnoraEntity()?.url)
    }

    @Test
    fun savesANewGuestEntryOverTheStoredOne() = runBlocking {
        val dao = RTVDatabase.getInstance().valnoraDao
        dao.deleteAll()
        // each entry is made fresh (id 0), as the mapping from the player's model makes it
        dao.saveGuestEntry(ValnoraEntity(userName = "guest", url = "u1"))
        dao.saveGuestEntry(ValnoraEntity(userName = "guest", url = "u2"))
        assertEquals(listOf("u2"), dao.getGuestEntries().map { it.url })
    }
}
