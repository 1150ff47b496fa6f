/*
 * Binds one home-unit row. It shows either a progress layout or the unit list, depending on the
 * row data's showLoading LiveData. It sizes the progress layout from the data's id and forwards
 * the data and view model to the included title binding. Setters and field callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits and
 * updates only the views whose masks match. The bits are 0x1 for showLoading, 0x2 for the title,
 * 0x4 for the view model, 0x8 for the data and 0x10 for a full invalidate, so a mask of 0x19 means
 * showLoading, data or everything.
 */
package jp.co.valvilio.video.showtimeplayer.databinding

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeUnitItemData
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.dpToPx

// bindings holds the views found by mapBindings, indexed by their binding tag
public class ItemHomeUnitBindingImpl private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) :
    ItemHomeUnitBinding(
      bindingComponent,
      root,
      2,
      bindings[2] as FrameLayout,
      bindings[3] as ItemHomeUnitTitleBinding,
      bindings[1] as RecyclerView
    ) {
  /**
   * Starts with every bit set, but the init block's invalidateAll replaces it with 0x10; all reads
   * and writes happen under synchronized(this).
   */
  private var mDirtyFlags: Long = -1

  /**
   * Root layout taken from slot 0; it carries no binding expressions, so only its tag is cleared.
   */
  private val mboundView0: ConstraintLayout
  init {
    this.mboundView0 = bindings[0] as ConstraintLayout
    // Clearing the tags removes the markers mapBindings used to find these views, and
    // setContainedBinding links the included title binding to this one as its container.
    mboundView0.setTag(null)
    this.progressLayout.setTag(null)
    setContainedBinding(this.title)
    this.unitList.setTag(null)
    setRootTag(root)
    invalidateAll()
  }

  /**
   * mapBindings walks root and fills a 4-slot array (indices 0 to 3), using sIncludes so the
   * included title's binding lands in slot 3.
   */
  public constructor(bindingComponent: DataBindingComponent?, root: View) : this(
    bindingComponent,
    root,
    ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
  )

  /**
   * Local id 0 is the showLoading LiveData registered in executeBindings and id 1 is the included
   * title; returning true makes the framework request a rebind, and any other id returns false.
   */
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      0 -> {
        return onChangeDataShowLoading(`object` as MutableLiveData<Boolean>, fieldId)
      }
      1 -> {
        return onChangeViewTitle(`object` as ItemHomeUnitTitleBinding, fieldId)
      }
    }
    return false
  }

  private fun onChangeDataShowLoading(ShowLoading: MutableLiveData<Boolean>, fieldId: Int): Boolean {
    // Only fieldId 0 sets the bit; any other id returns false and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1L
      }
      return true
    }
    return false
  }

  private fun onChangeViewTitle(title: ItemHomeUnitTitleBinding, fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x2L
      }
      return true
    }
    return false
  }

  /**
   * Sets bit 0x4 and notifies id 43, the same id that setVariable maps to this setter; the model
   * reaches the title under mask 0x14.
   */
  override fun setViewModel(viewModel: HomeViewModel?) {
    this.mViewModel = viewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x4L
    }
    notifyPropertyChanged(43)
    super.requestRebind()
  }

  /**
   * Bit 0x8 falls under both mask 0x19 (showLoading and visibility) and mask 0x18 (progress height
   * and title data), so new data refreshes both.
   */
  override fun setData(data: HomeUnitItemData?) {
    this.mData = data
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x8L
    }
    notifyPropertyChanged(5)
    super.requestRebind()
  }

  /**
   * Returns false for any id other than 43 or 5, so a caller can tell the variable is not part of
   * this layout; a wrong type for a known id fails at the cast.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    if (43 == variableId) {
      setViewModel(variable as HomeViewModel?)
    } else {
      if (5 != variableId) {
        return false
      }
      setData(variable as HomeUnitItemData?)
    }
    return true
  }

  /**
   * Also reports pending work when the included title has work of its own, even if all of this
   * binding's bits are clear.
   */
  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    if (this.title.hasPendingBindings()) {
      return true
    }
    return false
  }

  /**
   * Assigns rather than ORs, so other bits are dropped; 0x10 alone is enough because each mask
   * checked in executeBindings (0x19, 0x18, 0x14) contains it.
   */
  public override fun invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L
    }
    this.title.invalidateAll()
    requestRebind()
  }

  /**
   * Forwarded so the included title uses the same owner for its own LiveData observation.
   */
  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    this.title.setLifecycleOwner(lifecycleOwner)
  }

  override fun executeBindings() {
    var dirtyFlags: Long = 0
    // Copying and clearing the bits under the lock means a setter called during this pass sets
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    var viewModel = mViewModel
    var data = mData
    var dataHeight: Int = 0
    var viewDataShowLoadingViewUnderVisibleO: Boolean = false
    var progressLayoutVisibility: Int = 0
    var dataId: String? = null
    var unitListVisibility: Int = 0

    if ((dirtyFlags and 0x19L) != 0L) {

        // read data.showLoading
        val dataShowLoading: LiveData<Boolean>? = data?.showLoading
        // Re-registers local field 0 on the current LiveData, or on none when data or showLoading
        // is null, so later value changes reach onFieldChange and set bit 0x1.
        updateLiveDataRegistration(0, dataShowLoading)
        // read data.showLoading.getValue()
        viewDataShowLoadingViewUnderVisibleO = ViewDataBinding.safeUnbox(dataShowLoading?.value)
        if ((dirtyFlags and 0x19L) != 0L) {
            if (viewDataShowLoadingViewUnderVisibleO) {
                    dirtyFlags = dirtyFlags or 0x40L
                    dirtyFlags = dirtyFlags or 0x100L
            }
            else {
                    dirtyFlags = dirtyFlags or 0x20L
                    dirtyFlags = dirtyFlags or 0x80L
            }
        }
        progressLayoutVisibility = if (viewDataShowLoadingViewUnderVisibleO) View.VISIBLE else View.GONE
        unitListVisibility = if (viewDataShowLoadingViewUnderVisibleO) View.GONE else View.VISIBLE
    }
    if ((dirtyFlags and 0x18L) != 0L) {

            if (data != null) {
                // read data.id
                dataId = data.id

                // Example: id "0x0005" gives 100.dpToPx(), the other five listed ids give
                // 148.dpToPx(), and any other id gives 0; with null data dataHeight stays 0.
                dataHeight = when (dataId) {
                    "0x0000" -> 148.dpToPx()
                    "0x0001" -> 148.dpToPx()
                    "0x0002" -> 148.dpToPx()
                    "0x0003" -> 148.dpToPx()
                    "0x0004" -> 148.dpToPx()
                    "0x0005" -> 100.dpToPx()
                    else -> 0
                }
            }
    }
    if ((dirtyFlags and 0x18L) != 0L) {
                // The params object is assigned back so the new height is applied; with null data
                // the progress layout gets height 0 and the title receives null.
                val layoutParams: ViewGroup.LayoutParams = this.progressLayout.layoutParams
                layoutParams.height = dataHeight
                this.progressLayout.layoutParams = layoutParams
                this.title.setData(data)
    }
    if ((dirtyFlags and 0x19L) != 0L) {
            this.progressLayout.visibility = progressLayoutVisibility
            this.unitList.visibility = unitListVisibility
    }
    // The view model is passed to the title only when it was set or on a full invalidate.
    if ((dirtyFlags and 0x14L) != 0L) {
                this.title.setViewModel(viewModel)
    }
    // Runs the included title's pending bindings in this same pass, after its data and view model
    // were set above.
    ViewDataBinding.executeBindingsOn(this.title)
  }

  public companion object {
    private const val NUM_VIEWS_INCLUDED = 4
    private val sIncludes: ViewDataBinding.IncludedLayouts?
    private val sViewsWithIds: SparseIntArray?
    init {
        // Declares one include inside the root view (index 0): the item_home_unit_title layout,
        // bound into slot 3, which the constructor casts to ItemHomeUnitTitleBinding.
        sIncludes = ViewDataBinding.IncludedLayouts(NUM_VIEWS_INCLUDED).apply {
          setIncludes(0,
              arrayOf<String?>("item_home_unit_title"),
              intArrayOf(3),
              intArrayOf(R.layout.item_home_unit_title)
          )
        }
        // No view here is found by id alone; every view is reached through binding tags or the
        // include.
        sViewsWithIds = null
    }
  }
}
