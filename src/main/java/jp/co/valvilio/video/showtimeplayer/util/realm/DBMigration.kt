package jp.co.valvilio.video.showtimeplayer.util.realm

import io.realm.i_2
import io.realm.l0_2
import io.realm.q0_2
import io.realm.s0_2

import jp.co.valvilio.video.showtimeplayer.util.realm.model.ChatBlockDataModel
import jp.co.valvilio.video.showtimeplayer.util.realm.model.ExpirationDateReminderModel
import jp.co.valvilio.video.showtimeplayer.util.realm.model.ShareRecommendModel

class DBMigration: l0_2 {
    override fun a(realm: i_2, oldVersion: Long, newVersion: Long) {
        // Steps run in sequence: each block bumps the version so the next one also runs, taking an
        // old version 1 through all three steps.
        var old = oldVersion
        val schema: s0_2 = realm.j
        // Migrate from version 1
        if (old == 1L) {
            // The model schema may already exist, so it is reused and created only when missing.
            var modelSchema = schema.d("ExpirationDateReminderModel")
            if (modelSchema == null) {
                modelSchema = schema.c("ExpirationDateReminderModel")
            }

            // Adds only fields the schema lacks, so a rerun adds no duplicate fields.
            ExpirationDateReminderModel::class.java.declaredFields.forEach {
                if (modelSchema != null && !modelSchema.g().contains(it.name)) {
                    when (it.name) {
                        "contentId" -> {
                            // contentId gets the same flag as contentTitle plus an extra setting.
                            modelSchema.a(it.name, it.type).h(it.name, true).b(it.name)
                        }
                        "contentTitle" -> {
                            modelSchema.a(it.name, it.type).h(it.name, true)
                        }
                        else -> {
                            modelSchema.a(it.name, it.type)
                        }
                    }
                }
            }
            // Moves on to the version 2 step in this same call.
            old++
        }

        // Migrate from version 2
        if (old == 2L) {
            var chatTable = schema.d("ShareRecommendModel")
            if (chatTable == null) {
                chatTable = schema.c("ShareRecommendModel")
            }

            ShareRecommendModel::class.java.declaredFields.forEach {
                if (chatTable != null && !chatTable.g().contains(it.name)) {
                    when {
                        it.name == "contentId" -> {
                            chatTable.a(it.name, it.type).h(it.name, true).b(it.name)
                        }
                        else -> {
                            chatTable.a(it.name, it.type)
                        }
                    }
                }
            }
            old++
        }

        // Migrate from version 3
        if (old == 3L) {
            var chatTable = schema.d("ChatBlockDataModel")
            if (chatTable == null) {
                chatTable = schema.c("ChatBlockDataModel")
            }

            // Field names come from the model's property references, so renaming a property keeps
            // these cases in step.
            ChatBlockDataModel::class.java.declaredFields.forEach {
                if (chatTable != null && !chatTable.g().contains(it.name)) {
                    when(it.name) {
                        ChatBlockDataModel::id.name -> {
                            // id alone gets the extra setting besides the flag.
                            chatTable.a(it.name, it.type).h(it.name, true).b(it.name)
                        }
                        ChatBlockDataModel::contentId.name,
                        ChatBlockDataModel::userId.name,
                        ChatBlockDataModel::channelId.name,
                        ChatBlockDataModel::userName.name-> {
                            chatTable.a(it.name, it.type).h(it.name, true)
                        }
                        else -> {
                            chatTable.a(it.name, it.type)
                        }
                    }
                }
            }
        }
    }
}
