/*
 * Shows player setting entries, each with a title and an icon taken from its PlayerSettingItem
 * value, and reports a tapped entry to a listener. Which entries appear, and in what order,
 * depends only on the list passed in, which may hold just some of the enum values.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ListItemPlayerSettingsBinding
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlayerSettingItem

class PlayerSettingAdapter(
    private val context: Context,
    private val data: ArrayList<PlayerSettingItem>,
    private val callback: PlayerSettingAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = DataBindingUtil.bind<ListItemPlayerSettingsBinding>(view)
    }

    interface PlayerSettingAdapterListener {
        fun onSettingSelected(position: Int)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        viewHolder.binding?.apply {
            // The search over values() returns the same constant as data[position], so the text
            // and icon come from that entry's own resource ids.
            itemTitle?.text = context.getString(PlayerSettingItem.values().first { it == data[position] }.textId)
            itemIcon?.setImageDrawable(ContextCompat.getDrawable(context, PlayerSettingItem.values().first { it == data[position] }.iconId))
            // The listener receives the enum ordinal, not the row position. For example, if data
            // holds only the third enum constant, a tap on row 0 reports 2.
            root?.setOnClickListener { callback.onSettingSelected(PlayerSettingItem.values().first { it == data[position] }.ordinal) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_player_settings, parent, false)
        return ViewHolder(view)
    }
}
