package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.view.View
import androidx.fragment.app.FragmentManager
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputTextLayout
import jp.co.valvilio.video.showtimeplayer.ui.player.view.PLFixedContentsView
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotifyBrowser
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking
import jp.co.valvilio.video.showtimeplayer.util.tracking.TrackingEvent

/**
 * Holds up to three arguments and a type code chosen by the constructor; onClick casts them back
 * in the same order, so each constructor and its branch must match.
 */
class PlayerEventClickListener : View.OnClickListener
{
    private val type: Int
    private val first: Any?
    private val second: Any?
    private val third: Any?

    constructor(b: String?,c: String,d: String) {
        first = b
        second = c
        third = d
        type = 3
    }

    constructor(b: LiveViewPlaybackView,c: ContentRelationModel,d: ContentPlayInfo) {
        first = b
        second = c
        third = d
        type = 0
    }

    constructor(b: VodPlaybackView,c: ContentRelationModel,d: ContentPlayInfo) {
        first = b
        second = c
        third = d
        type = 1
    }

    constructor(b: LiveChatInputTextLayout,c: LiveChatViewModel,d: FragmentManager) {
        first = b
        second = c
        third = d
        type = 2
    }

    constructor(b: PLFixedContentsView,c: ContentRelationModel,d: PLContentPlayInfo) {
        first = b
        second = c
        third = d
        type = 4
    }

    override fun onClick(view: View) {
        when(type){
            0 -> {
                val b: LiveViewPlaybackView = first as LiveViewPlaybackView;
                val c: ContentRelationModel = second as ContentRelationModel;
                val d: ContentPlayInfo = third as ContentPlayInfo;
                LiveViewPlaybackView.onPlayMainClick(b, c, d,view)
            }
            1 -> {
                val b: VodPlaybackView = first as VodPlaybackView;
                val c: ContentRelationModel = second as ContentRelationModel;
                val d: ContentPlayInfo = third as ContentPlayInfo;
                VodPlaybackView.onPlayMainClick(b, c,d,view)
            }
            2 -> {
                LiveChatInputTextLayout.onBlockListButtonClick(first as LiveChatInputTextLayout,second as LiveChatViewModel,third as FragmentManager,view)
            }
            3 -> {
                val b: String? = first as String?;
                val c: String = second as String;
                val d: String = third as String;
                // A null or empty URL does nothing: no browser event is posted and nothing is
                // tracked.
                if (!b.isNullOrEmpty()) {
                    // Tracking happens only after the browser event is posted, so it follows a
                    // real open.
                    CommonEventObserver.post(ShowNotifyBrowser(b, false));
                    KarteTracking.trackEvent(TrackingEvent.NewLiveNoticeEvent.NORMAL_NOTICE_URL.event, c, d);
                }
            }
            else -> {
                val b: PLFixedContentsView = first as PLFixedContentsView;
                val c: ContentRelationModel = second as ContentRelationModel;
                val d: PLContentPlayInfo = third as PLContentPlayInfo;
                PLFixedContentsView.onContentRelationClick(b,c,d,view)
            }
        }
    }

}
