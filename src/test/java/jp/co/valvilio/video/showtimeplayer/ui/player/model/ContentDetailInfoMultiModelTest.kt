package jp.co.valvilio.video.showtimeplayer.ui.player.model

import jp.co.valvilio.video.showtimeplayer.data.model.content.ContentDetailInfoMulti
import jp.co.valvilio.video.showtimeplayer.ui.enum_.ContentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentDetailInfoMultiModelTest {

    @Test
    fun detailResponseBecomesTheScreensModel() {
        val model = ContentDetailInfoMultiModel.fromResponse(
            ContentDetailInfoMulti(
                contentId = "123", type = "1", name = "Title", isBookmark = "1", isReviewed = "0",
                reviewAllowFlag = "1", dlAllowFlag = true, hasPeep = "1", supportedDevice = "2",
                alert = "warn", information = ""
            )
        )!!
        assertEquals("123", model.contentId)
        assertEquals("Title", model.title)
        assertEquals(ContentType.PRODUCT, ContentType.fromTypeId(model.typeId.toInt()))
        assertTrue(model.isFavorite)
        assertFalse(model.isReviewed())
        assertTrue(model.isRatingAvailable())
        assertTrue(model.isFreePreview)
        assertEquals("warn", model.warningMessage)
        assertNull(model.attentionMessage)
        assertNull(ContentDetailInfoMultiModel.fromResponse(null))
    }

    @Test
    fun onlyDownloadableTypesCanBeDownloaded() {
        val product = ContentDetailInfoMultiModel(type = "1", dlAllowFlag = true)
        val season = ContentDetailInfoMultiModel(type = "2", dlAllowFlag = true)
        val notAllowed = ContentDetailInfoMultiModel(type = "1", dlAllowFlag = false)
        assertTrue(product.canDownload())
        assertFalse(season.canDownload())
        assertFalse(notAllowed.canDownload())
    }
}
