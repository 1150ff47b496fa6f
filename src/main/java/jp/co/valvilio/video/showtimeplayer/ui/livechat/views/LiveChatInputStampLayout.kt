/*
 * Shows the chat input bar with a stamp picker, built from a binding that is inflated at
 * construction but attached only at the end of bind. bind connects the view model to the binding
 * and routes taps and keyboard actions to the EventListener. It keeps a character counter in step
 * with the input, and fills a four-column stamp grid and a category pager with tabs from
 * view-model LiveData. setStampIconBackground and setPostRestrictionType change the already
 * inflated views and need no earlier bind call.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.click.MixedClickDispatcher
import app.ui.click.SettingsClickDispatcher
import app.ui.click.ToolbarClickDispatcher
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.LiveChatInputStampLayoutBinding
import jp.co.valvilio.video.showtimeplayer.ui.EventDispatchObserver
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.DialogClickListener2
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlayerClickListener
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.LiveChatStampsAdapter
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.StampCategoryData
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.StampData
import jp.co.valvilio.video.showtimeplayer.ui.livechat.enums.PostRestrictionType
import jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment.LiveChatInputStampsFragment
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.addTextChangedAction
import jp.co.valvilio.video.showtimeplayer.util.extension.countCharacters
import jp.co.valvilio.video.showtimeplayer.util.extension.setColoredSplitText
import jp.co.valvilio.video.showtimeplayer.util.extension.toSpaceSize
import jp.co.valvilio.video.showtimeplayer.util.views.SpacesItemDecoration

class LiveChatInputStampLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
        ConstraintLayout(context, attrs, 0) {

    /**
     * Because attachToParent is false, the root is detached until bind calls addView. A second
     * bind would add the same root again, and Android throws IllegalStateException for a child
     * that already has a parent.
     */
    private val binding: LiveChatInputStampLayoutBinding = LiveChatInputStampLayoutBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * The listener may be null. The lambda callbacks below then do nothing, because each uses a
     * safe call.
     */
    fun bind(activity: FragmentActivity, lifecycleOwner: LifecycleOwner, viewModel: LiveChatViewModel, listener: EventListener?) {

        binding.viewModel = viewModel
        binding.lifecycleOwner = lifecycleOwner
        binding.inputMessageLayout.apply {
            liveChatInputEt.setHint(StringUtils.getFormattedString(R.string.live_chat_input_text_hint))
            liveChatInputTv.setHint(StringUtils.getFormattedString(R.string.live_chat_input_text_hint))
            liveChatSend.setOnClickListener(MixedClickDispatcher(listener))
            liveChatInputEt.sendKeyboardAction = { listener?.onSendKeyboardAction() }
            liveChatInputEt.hideKeyboardAction = { listener?.onHideKeyboard() }
            liveChatInputTv.setOnClickListener(SettingsClickDispatcher(listener))
            liveChatStamp.setOnClickListener(ToolbarClickDispatcher(listener))
            liveChatInputTvStamp.setOnClickListener(PlayerClickListener(listener))
            editNicknameButton.setOnClickListener { listener?.onStampPreviewClosed() }
            // This sets the counter before any typing, from the current text length in the view
            // model, or 0 when there is none. For "abc" it passes 3 and the 50 limit.
            liveChatInputCount.setColoredSplitText(
                    StringUtils.getFormattedString(R.string.live_chat_input_text_count, viewModel.liveChatInputText.value?.length ?: 0, INPUT_MESSAGE_MAX_LENGTH),
                    viewModel.liveChatInputText.value?.length ?: 0,
                    INPUT_MESSAGE_MAX_LENGTH
            )

            // Each edit first pushes the text to the view model, then redraws the counter using
            // countCharacters instead of length.
            liveChatInputEt.addTextChangedAction { s ->
                viewModel.onMessageInputChanged(s.toString())
                liveChatInputCount.setColoredSplitText(
                        StringUtils.getFormattedString(R.string.live_chat_input_text_count, s.toString().countCharacters(), INPUT_MESSAGE_MAX_LENGTH),
                        s.toString().countCharacters(), INPUT_MESSAGE_MAX_LENGTH
                )
            }
            liveChatStampPreviewLayout.setOnClickListener(DialogClickListener2(listener))
            stampPreviewCloseButton.setOnClickListener { listener?.onStampToggle() }
            stampPreviewImage.setOnClickListener { listener?.onTextInputOpened() }
        }

        // The grid adapter and every category page fragment share this one listener, so a stamp
        // tap in either place reaches onStampClicked.
        val stampListener = object : LiveChatInputLayout.OnClickStampListener {
            override fun onStampClick(stampData: StampData) {
                listener?.onStampClicked(stampData)
            }
        }
        val adapter = LiveChatStampsAdapter(stampListener)
        binding.stampsList.apply {

            // The grid has four columns with 8 units of spacing, converted by toSpaceSize.
            // setHasFixedSize is safe here because item changes do not resize the list itself.
            layoutManager = GridLayoutManager(context, STAMPS_ITEM_SPAN_COUNT)
            setHasFixedSize(true)
            this.adapter = adapter
            addItemDecoration(SpacesItemDecoration(STAMPS_SPACE.toSpaceSize()))
        }

        // The stamp grid is fed for as long as lifecycleOwner is active.
        viewModel.stampsData.observe(lifecycleOwner, EventDispatchObserver(adapter))

        // One tab and one page of stamps a category.
        val pagerAdapter = object : FragmentStateAdapter(activity) {
            // The list starts empty, so there are no pages or tabs until the first category
            // emission.
            var categories: List<StampCategoryData> = emptyList()
            override fun getItemCount() = categories.size
            // Page ids are category ids, not positions, so FragmentStateAdapter keeps each page's
            // fragment with its category across updates. For that, ids must be distinct.
            override fun getItemId(position: Int) = categories[position].id
            override fun containsItem(itemId: Long) = categories.any { it.id == itemId }
            override fun createFragment(position: Int) = LiveChatInputStampsFragment.newInstance(categories[position].stamps, stampListener)
        }
        binding.stampsViewPager.adapter = pagerAdapter
        // attach needs the pager adapter set beforehand, or TabLayoutMediator throws. By default
        // it rebuilds the tabs when the adapter notifies, reading titles from the same categories
        // list.
        TabLayoutMediator(binding.categoriesTabLayout, binding.stampsViewPager) { tab, position ->
            tab.text = pagerAdapter.categories[position].name
        }.attach()
        // Each emission replaces the list with a copy, and notifyDataSetChanged then rebuilds both
        // the pages and the tabs.
        viewModel.getStampCategories().observe(lifecycleOwner) { categories ->
            pagerAdapter.categories = categories.toList()
            pagerAdapter.notifyDataSetChanged()
        }

        // Attaching the root last means the view shows nothing until the wiring above is finished.
        addView(binding.root)
    }

    fun setStampIconBackground(drawable: Drawable) {
        binding.inputMessageLayout.liveChatInputStampIcon.background = drawable
    }

    /**
     * RESTRICTION_POST_TEXT shows both stamp controls and RESTRICTION_POST_STAMP hides both. Any
     * other type hides liveChatInputTvStamp but keeps liveChatStamp visible.
     */
    fun setPostRestrictionType(type: PostRestrictionType) {
        when (type) {
            PostRestrictionType.RESTRICTION_POST_TEXT -> {
                binding.inputMessageLayout.liveChatInputTvStamp.visibility = View.VISIBLE
                binding.inputMessageLayout.liveChatStamp.visibility = View.VISIBLE
            }
            PostRestrictionType.RESTRICTION_POST_STAMP -> {
                binding.inputMessageLayout.liveChatInputTvStamp.visibility = View.GONE
                binding.inputMessageLayout.liveChatStamp.visibility = View.GONE
            }
            else -> {
                binding.inputMessageLayout.liveChatInputTvStamp.visibility = View.GONE
                binding.inputMessageLayout.liveChatStamp.visibility = View.VISIBLE
            }
        }
    }

    /**
     * bind calls six of these methods directly from lambdas, and the listener is also passed to
     * the click dispatcher classes.
     */
    interface EventListener {
        fun onTextInputOpened()
        fun onSendKeyboardAction()
        fun onHideKeyboard()
        fun onStampToggle()
        fun onStampClicked(stampData: StampData)
        fun onStampPreviewClosed()
        fun onStampPreviewTapped()
        fun onNicknameEdit()
    }

    companion object {
        /**
         * This is the upper bound given to the counter text, both at bind and on every edit.
         */
        private const val INPUT_MESSAGE_MAX_LENGTH = 50
        private const val STAMPS_ITEM_SPAN_COUNT = 4
        private const val STAMPS_SPACE = 8
    }
}
