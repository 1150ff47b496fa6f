/*
 * Lists the available playback speeds, marks the one in use and reports a tapped speed to a
 * listener. Row 0 is a blank spacer, so the row at position p shows data[p - 1]. settingRate is
 * fixed when the adapter is built, so the mark stays on that speed for the life of this adapter.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ListItemPlaybackRateSettingBinding
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.cyteria.rtvexoplayer.enums.PlaybackSpeed

class PlaybackRateSettingAdapter(
    private val data: Array<PlaybackSpeed>,
    private val settingRate: Float,
    private val callback: PlaybackRateSettingAdapterListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = DataBindingUtil.bind<ListItemPlaybackRateSettingBinding>(view)
    }

    interface PlaybackRateSettingAdapterListener {
        fun onRateSelected(rate: Float)
    }

    // The first row is an invisible spacer, so the list holds one item more than the speeds
    override fun getItemCount() = data.size+1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        if (position == 0) {
            // INVISIBLE rather than GONE keeps the spacer row's height in the list.
            viewHolder.binding?.root?.visibility = View.INVISIBLE
        } else {
            viewHolder.binding?.root?.visibility = View.VISIBLE
            val playbackRate = data[position - 1].speed
            viewHolder.binding?.apply {
                // This is an exact Float comparison. For example, a settingRate of 1.5f marks the
                // 1.5f row but would not mark a 1.49f row.
                itemIcon?.visibility = when(playbackRate == settingRate) {
                    true -> View.VISIBLE
                    false -> View.INVISIBLE
                }
                val speedTitle = StringUtils.getFormattedString(R.string.player_speed, playbackRate)
                itemTitle?.text = speedTitle
                // The listener receives the speed value, not the row position.
                root?.setOnClickListener { callback.onRateSelected(data[position-1].speed) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_playback_rate_setting, parent, false)
        return ViewHolder(view)
    }
}
