/*
 * Builds the buttons for the Cast media notification. getNotificationActions rebuilds the list on
 * each call: a play/pause toggle comes first, but only when the stored preference allows seeking
 * cast content, and a stop-casting action always follows. Each added position is recorded in
 * actionIndicesList, which getCompactViewActionIndices returns, so the compact view shows every
 * action from the latest build.
 */
package jp.co.valvilio.video.showtimeplayer.ui.chromecast

import android.content.Context
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationAction
import com.google.android.gms.cast.framework.media.NotificationActionsProvider
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference

/**
 * Class to implement the cast notification actions.
 * @param context A {@link Context instance}.
 */
class CastNotificationActionsProvider(
    private val context: Context
) : NotificationActionsProvider(context) {

    private val actionIndicesList: MutableList<Int> = mutableListOf()

    override fun getCompactViewActionIndices(): IntArray = actionIndicesList.toIntArray()

    override fun getNotificationActions(): MutableList<NotificationAction> {
        // Cleared first so indices from an earlier build do not pile up as duplicates in the
        // compact view.
        actionIndicesList.clear()
        val actionList = mutableListOf<NotificationAction>()
        var index = 0

        if (RTVSharedPreference.getOrCreateInstance(context).canSeekCastContent) {
            actionList.add(
                NotificationAction.Builder()
                    .setAction(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK)
                    .build()
            )
            actionIndicesList.add(index++)
        }

        actionList.add(
            NotificationAction.Builder()
                .setAction(MediaIntentReceiver.ACTION_STOP_CASTING)
                .build()
        )
        // Not incremented: stop is always last, so its index is 1 when the toggle was added and 0
        // otherwise.
        actionIndicesList.add(index)

        return actionList
    }
}
