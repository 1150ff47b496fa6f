/*
 * One LiveData observer serves two owners, chosen by the kind code that each public constructor
 * sets. Kind 0 pushes a list of episode items into the episode list adapter. Any other kind reacts
 * to a content-time update for the episode player fragment. In that case streaming playback may
 * first be held behind a Wi-Fi warning dialog. Otherwise playback is started or its source is
 * loaded, depending on whether the content is marked deleted and whether it streams.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import androidx.lifecycle.Observer
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.contenttime.ContentTimeModel
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildContentModel
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils

class DispatchingObserver private constructor(
    private val kind: Int, private val target: Any
) : Observer<Any?> {

    constructor(fragment: EpisodeViewFragment)
        : this(1, fragment)

    constructor(adapter: SubInfoEpisodeFragment.EpisodeListAdapter)
        : this(0, adapter)

    override fun onChanged(value: Any?) {
        when (kind) {
            // A null value is passed straight through to submitList.
            0 -> (target as SubInfoEpisodeFragment.EpisodeListAdapter).submitList(
                value as List<ContentChildContentModel>?
            )
            else -> (target as EpisodeViewFragment).let { fragment ->
                val contentTimeModel = value as ContentTimeModel?
                if (fragment.playerInfoViewModel.playbackInitData.isStreaming) {
                    // The dialog is shown only for streaming when the alert is enabled, not yet
                    // confirmed, Wi-Fi is not connected and the view model allows it.
                    if (RTVSharedPreference.getOrCreateInstance(RTVApplication.context).wifiAlert &&
                        !RTVSharedPreference.getOrCreateInstance(RTVApplication.context).checkedWifiAlert &&
                        !ConnectivityUtils.isWifiConnected() &&
                        fragment.rtvExoPlayerViewModel.shouldShowNetworkDialog()
                    ) {
                        // The dialog's listener is given the fragment, so the user's answer can
                        // carry on with this fragment.
                        CommonDialogFragment.showDialogWithListenerAndDefaults(
                            fragment.childFragmentManager,
                            DialogCode.CODE_1207,
                            ContentTimeDialogListener(fragment)
                        )

                        // Returning here leaves playback unstarted, so within this observer the
                        // dialog listener is the only way onward from this update.
                        return
                    }
                }
                // Not deleted starts playback. Deleted and not streaming loads the playback
                // source. Deleted and streaming also starts playback.
                if (!fragment.playerInfoViewModel.playbackInitData.isDeletedContent)
                    EpisodeViewFragment.startPlayback(fragment)
                else if (!fragment.playerInfoViewModel.playbackInitData.isStreaming)
                    EpisodeViewFragment.loadPlaybackSource(fragment)
                else
                    EpisodeViewFragment.startPlayback(fragment)
            }
        }
    }

}
