/*
 * Upgrades the Realm schema one version at a time, starting from version 1. Each step fetches a
 * model's schema and creates it when it is absent. It then walks the fields declared on the
 * matching Kotlin model class by reflection and adds each field the schema lacks, using the Java
 * field's name and type. The steps are chained through a local counter, so a database at version 1
 * runs all three steps in order within one call.
 */
package jp.co.valvilio.video.showtimeplayer.util.realm

import io.realm.DynamicRealm
import io.realm.RealmMigration
import io.realm.RealmSchema

import jp.co.valvilio.video.showtimeplayer.util.realm.model.ChatBlockDataModel
import jp.co.valvilio.video.showtimeplayer.util.realm.model.ExpirationDateReminderModel
import jp.co.valvilio.video.showtimeplayer.util.realm.model.ShareRecommendModel

class DBMigration: RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // This copy is advanced after each step so the next check sees the new version; for
        // example, oldVersion 2 skips the first block, runs the second, becomes 3 and then runs
        // the third.
        var old = oldVersion
        val schema: RealmSchema = realm.schema
        // Migrate from version 1
        if (old == 1L) {
            var modelSchema = schema.get("ExpirationDateReminderModel")
            if (modelSchema == null) {
                modelSchema = schema.create("ExpirationDateReminderModel")
            }

            ExpirationDateReminderModel::class.java.declaredFields.forEach {
                // Fields already in the schema are skipped, so only the missing ones are added.
                if (modelSchema != null && !modelSchema.fieldNames.contains(it.name)) {
                    when (it.name) {
                        "contentId" -> {
                            // contentId is added as a required field and made the primary key.
                            modelSchema.addField(it.name, it.type).setRequired(it.name, true).addPrimaryKey(it.name)
                        }
                        "contentTitle" -> {
                            // contentTitle is required, so it cannot hold null.
                            modelSchema.addField(it.name, it.type).setRequired(it.name, true)
                        }
                        else -> {
                            modelSchema.addField(it.name, it.type)
                        }
                    }
                }
            }
            old++
        }

        // Migrate from version 2
        if (old == 2L) {
            var chatTable = schema.get("ShareRecommendModel")
            if (chatTable == null) {
                chatTable = schema.create("ShareRecommendModel")
            }

            ShareRecommendModel::class.java.declaredFields.forEach {
                if (chatTable != null && !chatTable.fieldNames.contains(it.name)) {
                    when {
                        it.name == "contentId" -> {
                            chatTable.addField(it.name, it.type).setRequired(it.name, true).addPrimaryKey(it.name)
                        }
                        else -> {
                            chatTable.addField(it.name, it.type)
                        }
                    }
                }
            }
            old++
        }

        // Migrate from version 3
        if (old == 3L) {
            var chatTable = schema.get("ChatBlockDataModel")
            if (chatTable == null) {
                chatTable = schema.create("ChatBlockDataModel")
            }

            ChatBlockDataModel::class.java.declaredFields.forEach {
                if (chatTable != null && !chatTable.fieldNames.contains(it.name)) {
                    when(it.name) {
                        // These names come from property references, so they follow a rename of
                        // the model's properties.
                        ChatBlockDataModel::id.name -> {
                            chatTable.addField(it.name, it.type).setRequired(it.name, true).addPrimaryKey(it.name)
                        }
                        // These four fields are added as required, while id above is also the
                        // primary key.
                        ChatBlockDataModel::contentId.name,
                        ChatBlockDataModel::userId.name,
                        ChatBlockDataModel::channelId.name,
                        ChatBlockDataModel::userName.name-> {
                            chatTable.addField(it.name, it.type).setRequired(it.name, true)
                        }
                        else -> {
                            chatTable.addField(it.name, it.type)
                        }
                    }
                }
            }
        }
    }
}
