/*
 * Lists an AUTO entry followed by the supplied bitrates and marks the one matching the saved
 * filter name. The adapter reports one more row than data holds. Position 0 is drawn invisible as
 * a spacer, and every later position maps to data[position - 1], so AUTO appears at position 1.
 * Taps report the matching ContentBitrateModel to the listener.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ListItemBitrateSettingBinding
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentBitrateModel
import jp.co.cyteria.rtvexoplayer.enums.BitrateRange

class BitrateSettingAdapter(
    bitrateList: List<ContentBitrateModel>,
    private val settingBitrate: String,
    private val callback: BitrateSettingAdapterListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface BitrateSettingAdapterListener {
        fun onBitrateSelected(bitrate: ContentBitrateModel)
    }

    private val data = ArrayList<ContentBitrateModel>()
    /**
     * Starts at AUTO and is overwritten in init from settingBitrate. Nothing else in the class
     * changes it, so the icon reflects only the setting passed to the constructor.
     */
    private var selectedBitrate: BitrateRange = BitrateRange.AUTO

    init {
        // AUTO is built from the enum's filter name and label and always sits at data[0], ahead of
        // the caller's list.
        data.add(ContentBitrateModel(BitrateRange.AUTO.rtvFilterName, BitrateRange.AUTO.compositeLabel))
        data.addAll(bitrateList)
        selectedBitrate = BitrateRange.getBitrateRangeFromFilterName(settingBitrate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_bitrate_setting, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        if (position == 0) {
            viewHolder.binding?.root?.visibility = View.INVISIBLE
        } else {
            viewHolder.binding?.root?.visibility = View.VISIBLE
            val pos = position - 1
            val content = data[pos]
            // Matching resolves each filter name to a BitrateRange and compares ordinals, so any
            // entries that resolve to the same range all show the icon. Example: if settingBitrate
            // is AUTO's filter name, the row at position 1 is checked.
            val bitrateRange = BitrateRange.getBitrateRangeFromFilterName(content.filterName)
            viewHolder.binding?.itemIcon?.visibility =
                if (bitrateRange.ordinal == selectedBitrate.ordinal) View.VISIBLE else View.INVISIBLE
            viewHolder.binding?.itemTitle?.text = content.filterDisplayName
            // The closure captures pos, the index into data, not the adapter position, so
            // onItemClicked indexes data directly.
            viewHolder.binding?.root?.setOnClickListener { onItemClicked(it, pos) }
        }
    }

    override fun getItemCount(): Int {
        // The extra 1 is the invisible spacer at position 0. With an empty bitrateList this
        // returns 2: the spacer plus AUTO.
        return data.size + 1
    }

    private fun onItemClicked(view: View, position: Int) {
        callback.onBitrateSelected(data[position])
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ListItemBitrateSettingBinding? = DataBindingUtil.bind(view)
    }
}
