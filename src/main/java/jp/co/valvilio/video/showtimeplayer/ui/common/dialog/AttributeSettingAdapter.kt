/*
 * Shows string labels in a RecyclerView and shows an icon on the row whose parallel attribute
 * value equals the current setting. data and attributeList are indexed by the same position, so
 * attributeList must be at least as long as data. A tap on a row passes that position's attribute
 * value to the listener, not the label.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ListItemAttributeSettingBinding

class AttributeSettingAdapter(
    private val data: List<String>,
    private val settingAttribute: Int,
    private val attributeList: List<Int>,
    private val callback: AttributeSettingAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface AttributeSettingAdapterListener {
        fun onAttributeSelected(selectedValue: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_attribute_setting, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder

        // INVISIBLE rather than GONE keeps the icon's space reserved in every row, checked or not.
        viewHolder.binding?.itemIcon?.visibility =
            when {
                attributeList[position] == settingAttribute -> View.VISIBLE
                else -> View.INVISIBLE
            }

        viewHolder.binding?.itemTitle?.text = data[position]
        viewHolder.binding?.root?.setOnClickListener { onItemClicked(it, position) }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    private fun onItemClicked(view: View, position: Int) {
        // The value comes from attributeList, so the caller receives the attribute code it
        // supplied, for example 3 for a row whose attribute is 3.
        callback.onAttributeSelected(attributeList[position])
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The binding is nullable, so every access in onBindViewHolder uses safe calls and does
         * nothing if it is null.
         */
        val binding: ListItemAttributeSettingBinding? = DataBindingUtil.bind(view)
    }
}
