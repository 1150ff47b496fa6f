/*
 * The list row shown when there is no purchase history. bindViewModel picks the message text by
 * whether a token and id are stored, then rebuilds helpList with one inflated card for each entry
 * in dataList. Each card gets margins set by its index, an image, a highlighted title and an
 * optional description. dataList is fixed when the holder is built, so every bind shows the same
 * four cards.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomePurchaseHistoryNotFoundBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemNotFoundHelpListBinding
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.extension.setHighlightedText
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

/**
 * The viewHolder of the HomePurchaseHistoryNotFoundItemData.
 */
class HomePurchaseHistoryNotFoundItemViewHolder(
    private val parent: ViewGroup,
    private val binding: ItemHomePurchaseHistoryNotFoundBinding = DataBindingUtil.inflate(
        LayoutInflater.from(parent.context),
        R.layout.item_home_purchase_history_not_found,
        parent,
        false
    )
) : LifecycleViewHolder(binding.root) {

    /**
     * Called on every bind; it redoes the whole view, help cards included, rather than updating it
     * in place.
     */
    fun bindViewModel(viewModel: HomeViewModel) {
        binding.viewModel = viewModel
        binding.lifecycleOwner = itemView.findLifecycleOwner()

        binding.emptyText.apply {
            // If a token and id are stored, the plain empty-history text is shown; otherwise the
            // not-logged-in text is shown with its target part highlighted.
            if (RTVUtils.hasStoredTokenAndId()) {
                setHighlightedText(R.string.home_purchase_history_empty_text)
            } else {
                setHighlightedText(
                    R.string.home_purchase_history_no_login_text,
                    R.string.home_purchase_history_no_login_text_target_text
                )
            }
        }
        // Cleared first so that binding a recycled holder again does not stack a second set of
        // cards.
        binding.helpList.removeAllViews()
        // dataList is declared further down, but as a property it is set up while the holder is
        // constructed, so it is already filled when this method runs.
        for (item in dataList.mapIndexed { index: Int, help: NotFoundHelpData ->
            DataBindingUtil
                .inflate<ItemNotFoundHelpListBinding>(
                    LayoutInflater.from(binding.helpList.context),
                    R.layout.item_not_found_help_list,
                    binding.helpList,
                    false
                ).apply {
                this.contentLayout.layoutParams =
                    androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        // Card 0 gets size_24 on its left and size_8 on its right, card 3 gets
                        // size_24 on its right, and the rest get size_8 on their right. With the
                        // four entries below, card 3 is the last one, so both outer edges get the
                        // wider margin; adding entries would change that.
                        when (index) {
                            0 -> {
                                this.leftMargin =
                                    binding.helpList.context.resources.getDimensionPixelSize(R.dimen.size_24)
                                this.rightMargin =
                                    binding.helpList.context.resources.getDimensionPixelSize(R.dimen.size_8)
                            }

                            3 -> {
                                this.rightMargin =
                                    binding.helpList.context.resources.getDimensionPixelSize(R.dimen.size_24)
                            }

                            else -> {
                                this.rightMargin =
                                    binding.helpList.context.resources.getDimensionPixelSize(R.dimen.size_8)
                            }
                        }
                    }
                this.contentImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.helpList.context,
                        help.imageResId
                    )
                )
                this.contentDescriptionView.apply {
                    // If there is no description, the view is made INVISIBLE rather than GONE, so
                    // it still takes up its space in the card's layout.
                    help.textDescriptionResId?.let {
                        visibility = View.VISIBLE
                        text = StringUtils.getFormattedString(it)
                    } ?: kotlin.run {
                        visibility = View.INVISIBLE
                    }
                }
                // The target may be null, as it is for the first entry, which has only a body
                // text.
                this.contentTitleView.setHighlightedText(
                    help.textBodyResId,
                    help.textTargetResId
                )
            }
        }) {
            binding.helpList.addView(item.root)
        }

        binding.notifyChange()
        binding.executePendingBindings()
    }

    /**
     * One help card: an image, a body text, and an optional part of that text to highlight plus an
     * optional description line.
     */
    data class NotFoundHelpData(
        val imageResId: Int,
        val textBodyResId: Int,
        val textTargetResId: Int? = null,
        val textDescriptionResId: Int? = null,
    )

    /**
     * The list order is the display order, and each entry's index sets its margins above.
     */
    private val dataList: MutableList<NotFoundHelpData> = mutableListOf(
        NotFoundHelpData(
            R.drawable.ic_ui_icon_no_login_help_web_option,
            R.string.home_purchase_history_no_login_help_web_option_text_body
        ),
        NotFoundHelpData(
            R.drawable.ic_ui_icon_no_login_help_account_login,
            R.string.home_purchase_history_no_login_help_account_login_body,
            R.string.home_purchase_history_no_login_help_account_login_target
        ),
        NotFoundHelpData(
            R.drawable.ic_ui_icon_no_login_help_purchased_list,
            R.string.home_purchase_history_no_login_help_purchased_list_body,
            R.string.home_purchase_history_no_login_help_purchased_list_target,
        ),
        NotFoundHelpData(
            R.drawable.ic_ui_icon_no_login_help_player,
            R.string.home_purchase_history_no_login_help_player_body,
            R.string.home_purchase_history_no_login_help_player_target,
            R.string.home_purchase_history_no_login_help_player_description
        )
    )
}
