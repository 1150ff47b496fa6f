/*
 * Shows a user name held in a MutableLiveData inside the item data. Setting the data marks bit
 * 0x2. executeBindings then reads data.getUserName(), registers that LiveData in observed slot 0
 * and writes its current value to the text view. Later value changes come back through
 * onFieldChange, which marks bit 0x1 so the next pass rereads the value. Dirty bits are guarded by
 * a lock on this.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageUserNameItemData;

public class ItemMyPageUsernameBindingImpl extends ItemMyPageUsernameBinding {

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

  public ItemMyPageUsernameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root ConstraintLayout at 0 and the text view at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemMyPageUsernameBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
    // One local field slot, index 0, holds the userName LiveData that executeBindings registers.
    super(bindingComponent, root, 1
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
        mDirtyFlags = 0x4L;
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
      setData((MyPageUserNameItemData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable MyPageUserNameItemData Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // The unchecked cast holds because slot 0 only ever gets what
            // updateLiveDataRegistration(0, ...) stored, the data's userName LiveData.
            return onChangeDataUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDataUserName(androidx.lifecycle.MutableLiveData<java.lang.String> DataUserName, int fieldId) {
    // Only fieldId 0 marks the binding dirty; any other id returns false and changes nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataUserNameGetValue = null;
    androidx.lifecycle.LiveData<java.lang.String> dataUserName = null;
    jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageUserNameItemData data = mData;

    // Mask 0x7 covers all three bits, so a new data object, a LiveData value change and
    // invalidateAll each lead to a full reread.
    if ((dirtyFlags & 0x7L) != 0) {

        if (data != null) {
          // read data.userName
          dataUserName = data.getUserName();
        }
        // Called even when dataUserName is null, so a previous data object's LiveData is
        // unregistered and stops marking this binding dirty.
        updateLiveDataRegistration(0, dataUserName);

        // Null data, a null LiveData or a LiveData with no value yet all leave the text view
        // receiving null.
        if (dataUserName != null) {
          // read data.userName.getValue()
          dataUserNameGetValue = dataUserName.getValue();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataUserNameGetValue);
    }
  }

  /* flag mapping
        flag 0 (0x1L): data.userName
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
