/*
 * A generic RecyclerView adapter that builds each row's view through data binding.
 * onCreateViewHolder asks the subclass for a binding and wraps it in a BindingHolder.
 * onBindViewHolder unwraps that binding and passes it, with the row's item, to the subclass's
 * bindItem. The row count follows itemList, so rows appear only once a subclass sets it.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class DataBindingRecyclerAdapter<BINDING : ViewDataBinding, ITEM> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Taken from the parent's context in onCreateViewHolder.
     */
    private lateinit var inflater: LayoutInflater
    /**
     * The rows, set by subclasses; the adapter has none until then.
     */
    protected var itemList: List<ITEM> = emptyList()

    override fun getItemCount(): Int {
        // An empty itemList gives zero rows, so onBindViewHolder is never called.
        return itemList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These unchecked casts hold because every holder comes from onCreateViewHolder, wrapping
        // a binding from createBinding.
        val bindingHolder = holder as BindingHolder<*>
        val binding = bindingHolder.getBinding() as BINDING
        // Subclasses receive a one-based position.
        this@DataBindingRecyclerAdapter.bindItem(
            binding,
            itemList[position],
            position + 1
        )
    }

    abstract fun bindItem(binding: BINDING, item: ITEM, position: Int)

    abstract fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BINDING

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Set again on every call, so the inflater always matches the parent being inflated into.
        inflater = LayoutInflater.from(parent.context)
        val binding = createBinding(inflater, parent)
        return BindingHolder<BINDING>(
            binding
        )
    }

    inner class BindingHolder<BINDING : ViewDataBinding>(private val binding: BINDING) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        fun getBinding(): BINDING {
            return binding
        }

    }
}
