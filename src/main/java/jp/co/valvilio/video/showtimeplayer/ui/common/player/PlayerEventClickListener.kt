/*
 * Stores up to three arguments and forwards each click to one of five handlers. Each constructor
 * fills first, second and third and picks a type code, and onClick casts the three slots back to
 * the types that constructor took. Codes 0, 1, 2 and 4 hand the slots and the clicked view to
 * static click handlers of playback, chat or fixed contents views, while code 3 opens a notice URL
 * and records a tracking event. Code 4 is handled by the else branch.
 */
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

class PlayerEventClickListener : View.OnClickListener
{
    // Branch selector; the constructors use codes 0 to 4, not in their declaration order.
    private val type: Int
    // Slots whose runtime types depend on type; only the URL constructor stores a value that may
    // be null.
    private val first: Any?
    private val second: Any?
    private val third: Any?

    constructor(url: String?,title: String,contentId: String) {
        first = url
        second = title
        third = contentId
        // The notice URL constructor takes code 3 although it is declared first.
        type = 3
    }

    constructor(playbackView: LiveViewPlaybackView,relation: ContentRelationModel,playInfo: ContentPlayInfo) {
        first = playbackView
        second = relation
        third = playInfo
        type = 0
    }

    constructor(playbackView: VodPlaybackView,relation: ContentRelationModel,playInfo: ContentPlayInfo) {
        first = playbackView
        second = relation
        third = playInfo
        type = 1
    }

    constructor(layout: LiveChatInputTextLayout,viewModel: LiveChatViewModel,fragmentManager: FragmentManager) {
        first = layout
        second = viewModel
        third = fragmentManager
        type = 2
    }

    constructor(contentsView: PLFixedContentsView,relation: ContentRelationModel,playInfo: PLContentPlayInfo) {
        first = contentsView
        second = relation
        third = playInfo
        type = 4
    }

    override fun onClick(view: View) {
        when(type){
            0 -> {
                val playbackView: LiveViewPlaybackView = first as LiveViewPlaybackView;
                val relation: ContentRelationModel = second as ContentRelationModel;
                val playInfo: ContentPlayInfo = third as ContentPlayInfo;
                // Relation model and play info go to the live view's static handler together with
                // the clicked view.
                LiveViewPlaybackView.onPlayMainClick(playbackView, relation, playInfo,view)
            }
            1 -> {
                val playbackView: VodPlaybackView = first as VodPlaybackView;
                val relation: ContentRelationModel = second as ContentRelationModel;
                val playInfo: ContentPlayInfo = third as ContentPlayInfo;
                // Same as code 0 but for VOD playback; the two constructors differ only in the
                // playback view type, and that type fixes the code.
                VodPlaybackView.onPlayMainClick(playbackView, relation,playInfo,view)
            }
            2 -> {
                // Block list handling receives the chat layout, view model and fragment manager
                // given at construction.
                LiveChatInputTextLayout.onBlockListButtonClick(first as LiveChatInputTextLayout,second as LiveChatViewModel,third as FragmentManager,view)
            }
            3 -> {
                val url: String? = first as String?;
                val title: String = second as String;
                val contentId: String = third as String;
                // A null or empty URL makes the click do nothing, so no browser request is posted
                // and nothing is tracked.
                if (!url.isNullOrEmpty()) {
                    // Posts a browser request for the URL on the common event observer, with false
                    // as the second argument, before tracking runs.
                    CommonEventObserver.post(ShowNotifyBrowser(url, false));
                    // The normal notice URL event is recorded with the title and content id, but
                    // only after a URL was posted.
                    KarteTracking.trackEvent(TrackingEvent.NewLiveNoticeEvent.NORMAL_NOTICE_URL.event, title, contentId);
                }
            }
            else -> {
                // Reached for code 4; any other code would also land here and fail these casts.
                val contentsView: PLFixedContentsView = first as PLFixedContentsView;
                val relation: ContentRelationModel = second as ContentRelationModel;
                val playInfo: PLContentPlayInfo = third as PLContentPlayInfo;
                PLFixedContentsView.onContentRelationClick(contentsView,relation,playInfo,view)
            }
        }
    }

}
