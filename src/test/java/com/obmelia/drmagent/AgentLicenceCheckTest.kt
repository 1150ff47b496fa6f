/*
 * Checks that building an agent creation request from bytes that are not a licence fails with the
 * agent's exception carrying the parse error, so a bad licence stops creation before any agent
 * exists.
 */
package com.obmelia.drmagent

import com.obmelia.drmagent.DRMAgent.DRMAgentFactory.DRMAgentInstanceCreationRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The agent's runtime licence check stays in force: data that is not a licence is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AgentLicenceCheckTest {

    @Test
    fun creationRequestRefusesDataThatIsNotALicence() {
        val context = RuntimeEnvironment.getApplication()
        val error = assertThrows(DRMAgentException::class.java) {
            // The context, player name and scheme are ordinary values and only the licence bytes
            // are bad, so the expected parse error points at the licence.
            DRMAgentInstanceCreationRequest(context, "not a licence".toByteArray(), "EXOPLAYER", DRMScheme.PLAYREADY)
        }
        assertEquals(DRMError.RAD_PARSE_ERROR, error.drmError)
    }
}
