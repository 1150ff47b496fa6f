/*
 * Feeds XML documents to Configuration.parseConfig and reads the stored values back by key, as
 * strings or longs.
 */
package com.lannebex.vdc

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The monitor agent's configuration document: applied whole, or not at all. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfigurationParseTest {

    @Test
    fun documentIsAppliedWholeAndBadNumbersKeepDefaults() {
        val config = Configuration()
        // active="no" is stored as "false", heartbeat attributes land under heartbeat_ keys, and
        // the text "many" is not a number, so limit_value keeps 512 while parseConfig still
        // returns true.
        assertTrue(config.parseConfig(
            "<configuration version=\"7\"><heartbeat active=\"no\" interval=\"30000\"/>" +
                "<holdoff>250</holdoff><limit>many</limit></configuration>", false, null, null))
        assertEquals("false", config.get("heartbeat_active"))
        assertEquals(30000L, config.getLong("heartbeat_interval"))
        assertEquals(250L, config.getLong("holdoff"))
        assertEquals(512L, config.getLong("limit_value"))

        // An unknown severity name aborts the document: its earlier holdoff is not applied either.
        assertFalse(config.parseConfig(
            "<configuration><holdoff>999</holdoff><heartbeat severity=\"LOUD\"/></configuration>",
            false, null, null))
        assertEquals(250L, config.getLong("holdoff"))
    }

    @Test
    fun emptyElementsKeepTheirValues() {
        val config = Configuration()
        val key = config.get("key_value")
        // Whitespace between elements and the empty elements <limit/> and <key/> are accepted;
        // they leave limit_value at 512 and key_value as it was before parsing.
        assertTrue(config.parseConfig(
            "<configuration>\n  <holdoff>250</holdoff><limit/>\n  <key/>\n</configuration>", false, null, null))
        assertEquals(250L, config.getLong("holdoff"))
        assertEquals(512L, config.getLong("limit_value"))
        assertEquals(key, config.get("key_value"))
    }
}
