/*
 * Checks both directions of the cast JSON helpers: buildSendJsonString writes a command with a
 * command_data object, and the two readers return the command string and that object.
 */
package jp.co.valvilio.video.showtimeplayer.ui.chromecast

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CastMessageHelperTest {

    @Test
    fun commandDataIsSentOnlyWithNameAndValue() {
        // Given a value, command_data holds the one name-value pair; here specified_playback_rate
        // maps to 1.5, which reads back as a double with zero tolerance.
        val message = CastMessageHelper.buildSendJsonString("change_playback_rate", "specified_playback_rate", 1.5)
        assertEquals("change_playback_rate", CastMessageHelper.getCommandFromJSONObject(message))
        assertEquals(1.5, CastMessageHelper.getCommandDataFromJSONObject(message)!!.getDouble("specified_playback_rate"), 0.0)

        // a name without a value leaves command_data empty
        val bare = CastMessageHelper.buildSendJsonString("notify_audio_track", "track_name", null)
        assertEquals(0, CastMessageHelper.getCommandDataFromJSONObject(bare)!!.length())
    }

    @Test
    fun aMessageWithoutCommandGivesNoCommand() {
        // A message with no command key gives an empty string rather than null. A message with a
        // command but no command_data gives null data.
        assertEquals("", CastMessageHelper.getCommandFromJSONObject("{\"other\":1}"))
        assertNull(CastMessageHelper.getCommandDataFromJSONObject("{\"command\":\"dvr_live\"}"))
    }
}
