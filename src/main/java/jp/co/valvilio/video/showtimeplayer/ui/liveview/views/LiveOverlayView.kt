/*
 * A custom overlay over live playback that shows the cast, chat and playback-control buttons,
 * driven by two view models. Its layout is inflated at construction but attached only when bind
 * sets the lifecycle owner and view models, sets up the cast button and starts observing chat
 * visibility. After that, playback callbacks toggle the control and chat-button flags on the
 * binding, and the chat icon follows liveChatVisible.
 */
package jp.co.valvilio.video.showtimeplayer.ui.liveview.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.databinding.ViewLiveOverlayBinding
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewVisibilityListener
import jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel.LiveViewViewModel
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil

class LiveOverlayView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs, 0), PlaybackViewVisibilityListener {

    // Inflated unattached; bind adds its root, so the view stays empty until bind runs.
    private val binding: ViewLiveOverlayBinding =
        ViewLiveOverlayBinding.inflate(LayoutInflater.from(context), this, false)

    fun refreshPlayButton() {
        // Returns without change if bind has not yet set the view models.
        val mViewModel = binding.viewModel ?: return
        val mInfoViewModel = binding.infoViewModel ?: return
        // A null contentDetailInfoMulti value does not equal true, so the button is hidden.
        mViewModel.showPlayButton.postValue(
            mInfoViewModel.contentDetailInfoMulti.value?.shouldShowPlayButton() == true
        )
    }

    fun bind(
        lifecycleOwner: LifecycleOwner,
        viewModel: LiveViewViewModel,
        infoViewModel: PlayerInfoViewModel
    ) {
        binding.lifecycleOwner = lifecycleOwner
        binding.viewModel = viewModel
        binding.infoViewModel = infoViewModel

        CastSafeUtil.setUpCastButton(
            RTVApplication.context,
            binding.mediaRouteButton,
        )

        infoViewModel.liveChatVisible.observe(
            lifecycleOwner,
            Observer { chatVisible -> updateChatButtonIcon(chatVisible) }
        )
        addView(binding.root)
    }

    override fun onPlaybackResumed() {
        binding.playbackControlsVisible = true
        setLiveChatButtonVisibility(true)
    }

    override fun onPlaybackPaused2() {
        binding.playbackControlsVisible = false
        setLiveChatButtonVisibility(false)
    }

    fun setLiveChatButtonVisibility(visible: Boolean) {
        // A null infoViewModel or a false content-detail flag keeps the chat button hidden even
        // when visible is true.
        binding.visibleChatButton =
            visible && binding.infoViewModel?.hasContentDetailFlag() == true
    }

    private fun updateChatButtonIcon(chatVisible: Boolean) {
        // The off drawable shows while chat is visible, and the on drawable while it is hidden.
        binding.chatButtonIcon.setBackgroundResource(if (chatVisible) {
            R.drawable.ic_playback_chat_off
        } else {
            R.drawable.ic_playback_chat_on
        })
    }

    companion object {
        @JvmStatic
        fun onOverlayStateChanged(view: LiveOverlayView, chatVisible: Boolean) = view.updateChatButtonIcon(chatVisible)
    }
}
