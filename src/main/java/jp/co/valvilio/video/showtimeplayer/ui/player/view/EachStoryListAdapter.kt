/*
 * Binds a fixed list of child content items into story cards for a RecyclerView, marking the card
 * whose id equals contentId as the one playing. onCreateViewHolder inflates the item layout, and
 * ViewHolder binds it through data binding. onBindViewHolder then sets margins, image, title,
 * tags, play icon and resume progress from each item. A tap on any other card reports its id to
 * the listener once, after which the adapter drops the listener so later taps do nothing.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.databinding.ItemEachStoryListBinding
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildContentModel
import androidx.core.content.ContextCompat
import jp.co.valvilio.video.showtimeplayer.util.extension.loadImageWithPlaceholders

/**
 * listener is a var because it is cleared after the first selection.
 */
internal class EachStoryListAdapter (
    private val context: Context,
    private val childContentList: List<ContentChildContentModel>,
    private val contentId: String,
    private var listener: EachStoryListAdapterListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal inner class ViewHolder(view: View) : RecyclerView.ViewHolder(
        view
    ) {
        /**
         * Null when DataBindingUtil cannot bind the inflated view, in which case onBindViewHolder
         * leaves the row as inflated.
         */
        val binding: ItemEachStoryListBinding?

        init {
            binding = DataBindingUtil.bind(itemView)
        }
    }

    override fun getItemCount(): Int {
        return childContentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_each_story_list, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: ViewHolder = holder as ViewHolder
        val crntItemData = childContentList[position]

        val binding = viewHolder.binding ?: return

        val layoutParams = binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
        // The first card gets start 16 and end 8, the last card keeps its current start with end
        // 16, and all others keep their start with end 8. With a single-item list, position 0
        // wins, so its end margin is 8, not 16.
        val margins: Pair<Int, Int> = if (position == 0) {
            val itemMarginStart: Int = context.resources.getDimensionPixelSize(R.dimen.size_16)
            val itemMarginEnd: Int = context.resources.getDimensionPixelSize(R.dimen.size_8)
            Pair(itemMarginStart, itemMarginEnd)
        } else if (position >= childContentList.size - 1) {
            val itemMarginEnd: Int = context.resources.getDimensionPixelSize(R.dimen.size_16)
            Pair(layoutParams.marginStart, itemMarginEnd)
        } else {
            val itemMarginEnd: Int = context.resources.getDimensionPixelSize(R.dimen.size_8)
            Pair(layoutParams.marginStart, itemMarginEnd)
        }
        layoutParams.setMargins(
            margins.first,
            layoutParams.topMargin,
            margins.second,
            layoutParams.bottomMargin
        )
        binding.contentLayout.layoutParams = layoutParams

        binding.contentImageView.loadImageWithPlaceholders(
            url = crntItemData.imageUrlMain,
            thumbnailPlaceholder = ContextCompat.getDrawable(
                RTVApplication.context,
                R.drawable.rtv_placeholder_16_9
            ),
            thumbnailError = ContextCompat.getDrawable(
                RTVApplication.context,
                R.drawable.rtv_placeholder_16_9
            )
        )

        binding.contentTitleTextView.text =
            if (crntItemData.newLiveFlag) crntItemData.name else crntItemData.nameTitleShort

        val isCurrentStory = contentId == crntItemData.id
        // INVISIBLE rather than GONE keeps the tag's space reserved on cards that are not playing.
        binding.textPlayingTag.visibility = if (isCurrentStory) View.VISIBLE else View.INVISIBLE
        // Empty or whitespace-only mark text removes the badge from layout, and the shown text is
        // trimmed the same way.
        binding.textMark.visibility =
            if (crntItemData.itemMarkText.trim().isNotEmpty()) View.VISIBLE else View.GONE
        binding.textMark.text = crntItemData.itemMarkText.trim()

        binding.playCycleImageView.visibility =
            if (isCurrentStory || ! crntItemData.isPlayable) View.INVISIBLE else View.VISIBLE

        // Zero or negative progress hides the bar.
        binding.resumeProgress.visibility = if (crntItemData.progress <= 0) View.GONE else View.VISIBLE
        binding.resumeProgress.progress = crntItemData.progress

        // Taps on the playing card are ignored and keep the listener. Otherwise playable items go
        // to onPrimaryStorySelected and the rest to onSecondaryStorySelected.
        binding.contentImageLayout.setOnClickListener {
            if (!isCurrentStory) {
                if (crntItemData.isPlayable) {
                    listener?.onPrimaryStorySelected(crntItemData.id)
                } else {
                    listener?.onSecondaryStorySelected(crntItemData.id)
                }
                // Cleared on the adapter rather than per row, so only the first selection from any
                // card is delivered.
                listener = null
            }
        }
    }

    internal interface EachStoryListAdapterListener {
        fun onPrimaryStorySelected(id: String?)
        fun onSecondaryStorySelected(id: String?)
    }
}
