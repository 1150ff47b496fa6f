/*
 * Overlay for live playback whose buttons and urgent notice are driven by data binding on two view
 * models. The layout is inflated without being attached, and bindViewModels sets the bindings,
 * click handlers and observers before adding it as a child, so nothing shows until that call runs.
 * Playback callbacks update isPlaying and the chat button together.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.databinding.ViewNewLiveOverlayBinding
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.SwitchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewVisibilityListener
import jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil

internal class NewLiveOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0), PlaybackViewVisibilityListener {

    private val binding = ViewNewLiveOverlayBinding.inflate(LayoutInflater.from(context), this, false)

    override fun onPlaybackResumed() {
        binding.isPlaying = true
        setLiveChatButtonVisibility(true)
    }

    override fun onPlaybackPaused2() {
        binding.isPlaying = false
        setLiveChatButtonVisibility(false)
    }

    fun setLiveChatButtonVisibility(visible: Boolean) {
        // Shown only while playing and when infoViewModel is set with hasContentDetailFlag true. A
        // null infoViewModel or a false or null flag hides it.
        binding.visibleChatButton = visible && binding.infoViewModel?.hasContentDetailFlag == true
    }

    fun bindViewModels(
        lifecycleOwner: LifecycleOwner,
        viewModel: NewLiveViewViewModel,
        infoViewModel: PlayerInfoViewModel
    ) {
        binding.lifecycleOwner = lifecycleOwner
        binding.viewModel = viewModel
        binding.infoViewModel = infoViewModel

        CastSafeUtil.setUpCastButton(RTVApplication.context, binding.mediaRouteButton)

        binding.urgentNoticeLayout.setOnClickListener { viewModel.onClickUrgentNoticeLandscape() }
        binding.urgentNoticeCloseButton.setOnClickListener { viewModel.onClickCloseUrgentNoticeLandscape() }
        // Seeded from the current value so the binding holds it straight away rather than waiting
        // on the observer.
        binding.urgentNoticeVisible = viewModel.urgentNoticeLandscapeVisible.value == true
        viewModel.urgentNoticeLandscapeVisible.observe(lifecycleOwner) {
            binding.urgentNoticeVisible = it
        }
        infoViewModel.liveChatVisible.observe(lifecycleOwner, SwitchingObserver(this))

        addView(binding.root)
    }

    fun updateChatButtonIcon(chatVisible: Boolean?) {
        // A true chat state shows the off icon, while false or null shows the on icon.
        binding.chatButtonIcon.setBackgroundResource(
            if (chatVisible == true) R.drawable.ic_playback_chat_off else R.drawable.ic_playback_chat_on
        )
    }

    companion object {
        const val INITIAL_STATE = 0

        @JvmStatic
        fun onOverlayVisibilityChanged(view: NewLiveOverlayView, visible: Boolean?) {
            view.binding.urgentNoticeVisible = visible == true
        }
    }
}
