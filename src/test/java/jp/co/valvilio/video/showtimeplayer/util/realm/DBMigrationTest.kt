/*
 * Checks DBMigration.migrate against a DynamicRealm schema. Migrating from version 1 to 4 adds
 * contentTitle to an existing ExpirationDateReminderModel, creates ShareRecommendModel, and
 * creates ChatBlockDataModel with userName. Migrating from 3 to 4 creates only ChatBlockDataModel.
 * A ChatBlockDataModel's id is its contentId and userId joined by '#'.
 */
package jp.co.valvilio.video.showtimeplayer.util.realm

import io.realm.DynamicRealm
import jp.co.valvilio.video.showtimeplayer.util.realm.model.ChatBlockDataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The old download database's schema steps: each version runs the steps after it, once. */
class DBMigrationTest {
    @Test
    fun versionOneRunsEveryStepAndAnExistingClassKeepsItsFields() {
        val realm = DynamicRealm()
        val reminder = realm.schema.create("ExpirationDateReminderModel").addField("contentId", Int::class.java)

        DBMigration().migrate(realm, 1, 4)

        assertTrue("contentTitle" in reminder.fieldNames)
        // The class was created with contentId beforehand, so exactly one such field afterwards
        // shows the steps did not add it a second time.
        assertEquals(1, reminder.fieldNames.count { it == "contentId" })
        assertNotNull(realm.schema.get("ShareRecommendModel"))
        assertTrue("userName" in realm.schema.get("ChatBlockDataModel")!!.fieldNames)
    }

    @Test
    fun versionThreeRunsOnlyTheLastStep() {
        val realm = DynamicRealm()
        DBMigration().migrate(realm, 3, 4)

        assertNull(realm.schema.get("ExpirationDateReminderModel"))
        assertNull(realm.schema.get("ShareRecommendModel"))
        assertNotNull(realm.schema.get("ChatBlockDataModel"))
    }

    @Test
    fun aChatBlockRecordsIdIsBuiltFromItsContentAndUser() {
        val block = ChatBlockDataModel().apply { contentId = "300"; userId = "member-2002" }
        assertEquals("300#member-2002", block.id)
    }
}
