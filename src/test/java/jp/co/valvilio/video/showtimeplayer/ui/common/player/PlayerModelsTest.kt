/*
 * Tests the download flags of ContentChildContentModel and how ContentPlayInfoDataHelper picks a
 * content path. isDownloadable is checked across content type, dlPermissionType and the
 * dlAllowList display flag. isDownloadableForSVOD is checked across type and the PR icons present.
 * selectContentPath is checked with a non-numeric attribute and two paths.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.app.Application
import jp.co.valvilio.video.showtimeplayer.ui.player.model.DownloadAllowModel
import jp.co.valvilio.video.showtimeplayer.util.helper.ContentPlayInfoDataHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerModelsTest {

    @Test
    fun downloadNeedsADownloadableTypePermissionAndDisplayFlag() {
        val allowed = DownloadAllowModel(dlVodDisplayFlag = true)
        // Type 1, permission 1 and the display flag set is the one passing case; each assertion
        // below changes one of these inputs.
        assertTrue(ContentChildContentModel(type = "1", dlPermissionType = "1", dlAllowList = allowed).isDownloadable)
        // a season can't be downloaded, nor content whose permission is unavailable or unknown
        assertFalse(ContentChildContentModel(type = "2", dlPermissionType = "1", dlAllowList = allowed).isDownloadable)
        assertFalse(ContentChildContentModel(type = "1", dlPermissionType = "0", dlAllowList = allowed).isDownloadable)
        assertFalse(ContentChildContentModel(type = "1", dlPermissionType = "x", dlAllowList = allowed).isDownloadable)
        // no display flag set
        assertFalse(ContentChildContentModel(type = "1", dlPermissionType = "2").isDownloadable)
    }

    @Test
    fun svodDownloadNeedsAProductWithTheDownloadIcon() {
        val icons = listOf(PRIcon(type = "3"), PRIcon(type = "16"))
        // Type 1 with icons 3 and 16 passes. Type 3 fails, and so does dropping icon 16.
        assertTrue(ContentChildContentModel(type = "1", prIconList = icons).isDownloadableForSVOD)
        assertFalse(ContentChildContentModel(type = "3", prIconList = icons).isDownloadableForSVOD)
        assertFalse(ContentChildContentModel(type = "1", prIconList = listOf(PRIcon(type = "3"))).isDownloadableForSVOD)
    }

    @Test
    fun aContentAttributeThatIsNoNumberKeepsTheSettingLanguage() {
        val info = RTVContentPlayInfo().apply {
            // This attribute is not a number, so the path cannot be chosen from it.
            attribute = "drama"
            // The first path has attribute 2 and the second has attribute 1; the expected pick is
            // the one with 1.
            pathList = listOf(ContentPathModel(itemId = "sub", attribute = "2"), ContentPathModel(itemId = "dub", attribute = "1"))
        }
        // the setting language is dubbed when unset
        assertEquals("dub", ContentPlayInfoDataHelper.selectContentPath(RuntimeEnvironment.getApplication(), info).itemId)
    }
}
