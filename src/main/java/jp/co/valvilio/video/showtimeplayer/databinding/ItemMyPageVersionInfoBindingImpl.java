/*
 * Writes the item data's version text into the row's single text view. Only two dirty bits exist:
 * 0x1 for a new data object and 0x2 for a full invalidation. Both lead to the same reread of
 * getVersionInfo() in executeBindings. The text is a plain getter value that nothing observes, so
 * a change inside the same data object appears only after setData or invalidateAll.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageVersionInfoItemData;

public class ItemMyPageVersionInfoBindingImpl extends ItemMyPageVersionInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView1;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public ItemMyPageVersionInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemMyPageVersionInfoBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
    // Zero local field slots, since nothing in this layout is observed, which is why onFieldChange
    // has no cases.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 serves here as the full-invalidation bit; the data bit is 0x1 because this row
        // has no second variable.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (5 == variableId) {
      setData((MyPageVersionInfoItemData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable MyPageVersionInfoItemData Data) {
    this.mData = Data;
    synchronized(this) {
      // Bit 0x1 lies inside mask 0x3, so the next pass resets the text, to null when data is null.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taken and cleared together under the lock, so a setData during the pass schedules another
      // pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataVersionInfo = null;
    jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageVersionInfoItemData data = mData;

    if ((dirtyFlags & 0x3L) != 0) {

        if (data != null) {
          // read data.versionInfo
          dataVersionInfo = data.getVersionInfo();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataVersionInfo);
    }
  }

  /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
