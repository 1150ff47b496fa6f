/*
 * Builds one slider page per element item for a ViewPager. Each page inflates comp_slider, loads
 * the item's image with Glide and forwards taps to FreeContentViewModel.onClickSliderUnitItem. The
 * item list is fixed at construction, so the page count never changes for an instance.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.model.channelunit.ChannelUnitElementItemModel
import jp.co.valvilio.video.showtimeplayer.databinding.CompSliderBinding
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel

/**
 * Pages of the free-content slider: one main image per item; a tap opens the item.
 */
class SliderContentAdapter(
    private val context: Context,
    private val viewModel: FreeContentViewModel,
    private val items: List<ChannelUnitElementItemModel>
) : PagerAdapter() {

    override fun getCount(): Int = items.size

    /**
     * instantiateItem returns the page's root view as its key, so a page matches its key only by
     * identity.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        val binding = DataBindingUtil.inflate<CompSliderBinding>(
            LayoutInflater.from(context), R.layout.comp_slider, container, false
        )
        // Falls back to the thumbnail when the main image URL is empty. The 16:9 placeholder shows
        // while loading and on failure.
        Glide.with(context).load(item.imageUrlMain.ifEmpty { item.imageUrlThumb })
            .placeholder(R.drawable.rtv_placeholder_16_9)
            .error(R.drawable.rtv_placeholder_16_9)
            .into(binding.slider)
        binding.sliderLayout.setOnClickListener { viewModel.onClickSliderUnitItem(item) }
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
