package jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter

import org.junit.Assert.assertEquals
import org.junit.Test

class PLContentListItemDataTest {

    private fun item(labelClass: String, labelName: String) =
        PLContentListItemData("1", "title", "", labelClass, labelName, false, false, false, "", "", false, true)

    @Test
    fun liveAndContentTypeLabelsNeverShowTogether() {
        // (live label, content-type label) for each label class and name
        assertEquals(true to false, item("live", "Live").let { it.canShowLiveLabel to it.canShowContentTypeLabel })
        assertEquals(false to true, item("vod", "Highlights").let { it.canShowLiveLabel to it.canShowContentTypeLabel })
        assertEquals(false to false, item("vod", "").let { it.canShowLiveLabel to it.canShowContentTypeLabel })
    }
}
