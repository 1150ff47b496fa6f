package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomeUnitBinding
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class HomeUnitItemViewHolder(
    private val parent: ViewGroup,
    private val viewModel: HomeViewModel,
    private val binding: ItemHomeUnitBinding = DataBindingUtil.inflate(
        LayoutInflater.from(parent.context),
        R.layout.item_home_unit,
        parent,
        false
    )
) : LifecycleViewHolder(binding.root) {

    private var homeUnitAdapter: HomeUnitAdapter? = null
    private var dataListObserver: Observer<List<HomeAdapterItem>>? = null

    /**
     * One inner adapter per view holder, reused across binds; only its list is swapped when data
     * changes.
     */
    init {
        homeUnitAdapter = HomeUnitAdapter(viewModel)
        binding.unitList.apply {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = homeUnitAdapter
            // Disable item animations so updated items are shown without animating.
            (itemAnimator as? DefaultItemAnimator)?.apply {
                supportsChangeAnimations = false
                addDuration = 0L
                changeDuration = 0L
                removeDuration = 0L
                moveDuration = 0L
            }
        }
    }

    /**
     * Bind unit with list items
     * @param data Unit item list
     */
    fun bind(data: HomeUnitItemData) {
        binding.setData(data)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = itemView.findLifecycleOwner()
        // Each bind replaces this holder's observer on the shared data list; the new one keeps the
        // data passed to that bind, so its id decides which unit is looked up.
        itemView.findLifecycleOwner()?.let { lifecycleOwner ->
            dataListObserver?.let { viewModel.dataList.removeObserver(it) }
            dataListObserver = Observer<List<HomeAdapterItem>> { dataList ->
                submitUnitList(data, this, dataList)
            }.also { viewModel.dataList.observe(lifecycleOwner, it) }
        }
        // Pushes the new data and view model into the layout now rather than on the next frame, so
        // a recycled row does not show the previous unit.
        binding.notifyChange()
        binding.executePendingBindings()
    }

    companion object {
        /**
         * Submit item list to home unit item
         * @param item Unit item data
         * @param viewHolder View holder of the unit item
         * @param dataList Data list to submit to the unit
         */
        fun submitUnitList(
            item: HomeUnitItemData,
            viewHolder: HomeUnitItemViewHolder,
            dataList: List<HomeAdapterItem>?
        ) {
            // Matches by id rather than by identity, so a refreshed list with new objects still
            // updates this row; if no unit has that id, nothing is submitted.
            val itemData: HomeUnitItemData? =
                dataList?.firstOrNull { it is HomeUnitItemData && it.id == item.id } as? HomeUnitItemData
            itemData?.let {
                viewHolder.homeUnitAdapter?.submitList(it.data)
            }
        }
    }
}
