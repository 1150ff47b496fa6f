/*
 * Deletes every Realm download row of one content when Realm runs it as a transaction.
 */
package jp.co.valvilio.video.showtimeplayer.util.realm

import io.realm.Realm
import jp.co.valvilio.video.showtimeplayer.util.realm.model.DownloadContentInfoModel

/**
 * Deletes the old download row of one content from a Realm database, once the row stands in Room.
 */
class DeleteTransaction(private val contentId: Int) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // The field name must match the model; when no row matches, nothing happens.
        realm.where(DownloadContentInfoModel::class.java).equalTo("contentId", contentId).findAll().deleteAllFromRealm()
    }
}
