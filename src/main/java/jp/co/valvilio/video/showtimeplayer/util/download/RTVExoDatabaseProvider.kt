/*
 * Names the database after the member, so an id abc gives exoplayer_internal_abc.db and each
 * member's downloads stay in their own file.
 */
package jp.co.valvilio.video.showtimeplayer.util.download

import android.content.Context
import com.google.android.exoplayer2.database.ExoDatabaseProvider

/**
 * The ExoPlayer download database of one member: each encrypted member id gets its own database
 * file. The app keeps one shared instance in [instance].
 */
class RTVExoDatabaseProvider(context: Context, encryptMemberId: String) :
    ExoDatabaseProvider(context, "$DATABASE_PREFIX$encryptMemberId.db") {

    companion object {
        private const val DATABASE_PREFIX = "exoplayer_internal_"

        /**
         * Volatile makes a newly set instance visible at once to other threads; nothing in this
         * class sets it.
         */
        @Volatile
        var instance: RTVExoDatabaseProvider? = null
    }
}
