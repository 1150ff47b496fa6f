package jp.co.valvilio.video.showtimeplayer.ui.newlive.fragment

import androidx.lifecycle.Observer

/**
 * Observer for [NewLiveViewFragment]: kind 0 adjusts the live chat input to the observed height,
 * any other kind loads the content for auto play once the observed flag becomes true.
 */
class NewLiveViewObserver(
    private val fragment: NewLiveViewFragment,
    private val kind: Int
) : Observer<Any?> {
    /**
     * Kind is fixed at construction and chooses how the observed value is cast.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A height of 0 focuses the input; any other value moves it, and a null value
                // fails the Int cast.
                val height = value as Int?
                when (height) {
                    0 -> {
                        fragment.binding?.liveChatInputLayout?.focusInputText()
                    }
                    else -> {
                        fragment.binding?.liveChatInputLayout?.moveInputText(height as Int)
                    }
                }
            }
            else -> {
                val isHidingPlayer = value as Boolean?
                if (isHidingPlayer == true
                    && fragment.viewModel.isAutoPlayReady
                    && fragment.playerInfoViewModel.contentPlayInfo.value == null
                    && fragment.playerInfoViewModel.playbackInitData.isAutoPlay
                ) {
                    // Cleared before loading so a later true value cannot start a second auto play
                    // load.
                    fragment.viewModel.isAutoPlayReady = false
                    fragment.loadContent(fragment.playerInfoViewModel.playbackInitData.contentId)
                }
            }
        }
    }
}
