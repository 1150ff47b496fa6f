/*
 * Binds a single filter item to a radio button, taking the checked state from isSelected and the
 * text from getTitle. There are only two bits: 0x1 for the data and 0x2 for a full refresh. Both
 * updates use the mask 0x3, so any data change rewrites both the checked state and the text.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSubInfoFilterBindingImpl extends ItemSubInfoFilterBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  public ItemSubInfoFilterBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the layout at 0 and the radio button at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemSubInfoFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatRadioButton) bindings[1]
    );
    this.itemFilterLayout.setTag(null);
    this.radioButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 falls inside the 0x3 mask, so a full invalidate rewrites both properties.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 5, the data, is accepted; every other id returns false.
    if (5 == variableId) {
      setData((jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterItemData) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(
      @Nullable jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterItemData Data) {
    this.mData = Data;
    synchronized (this) {
      // Bit 0x1 covers the whole item, so its title and its selection always refresh together.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field changes never cause a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and zeroing under the lock keeps changes made during the pass for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterItemData data = mData;
    boolean dataIsSelected = false;
    java.lang.String dataTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {

      // Null data leaves the button unchecked with a null text.
      if (data != null) {
        // read data.isSelected()
        dataIsSelected = data.isSelected();
        // read data.getTitle()
        dataTitle = data.getTitle();
      }
    }
    // Example: after setData(item), dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, so the checked
    // state and the title are both written from item.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton,
          dataIsSelected);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioButton, dataTitle);
    }
  }
  // dirty flags: 0x1L data, 0x2L all bindings
  private long mDirtyFlags = 0xffffffffffffffffL;
}
