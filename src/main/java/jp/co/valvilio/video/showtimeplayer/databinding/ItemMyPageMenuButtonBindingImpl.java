/*
 * Binds the menu button row. The constructor resolves views from the inflated root. Each setter
 * records a dirty bit and asks for a rebind, and executeBindings later copies the data's text into
 * the text view and wires the click listener. Dirty bits live in mDirtyFlags under a lock on this,
 * and executeBindings takes and clears them in one step. A click on the inner ConstraintLayout
 * ends in _internalCallbackOnClick, which passes the current data to the view model's
 * onClickMenuButton when a view model is set.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener;
import jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageMenuButtonItemData;
import jp.co.valvilio.video.showtimeplayer.ui.mypage.viewmodel.MyPageViewModel;

public class ItemMyPageMenuButtonBindingImpl extends ItemMyPageMenuButtonBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to bindings-array slots 3 to 6 so mapBindings can place views that carry no
    // expressions; per the casts below, slots 0, 1 and 2 hold the root, the ConstraintLayout and
    // the text view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon_layout, 3);
    sViewsWithIds.put(R.id.icon, 4);
    sViewsWithIds.put(R.id.icon_notification, 5);
    sViewsWithIds.put(R.id.ic_arrow, 6);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final ConstraintLayout mboundView1;

  /**
   * Built once in the constructor with this as listener and source id 1, and assigned to
   * mboundView1 only when bit 0x4 is dirty.
   */
  @Nullable
  private final View.OnClickListener mCallback21;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public ItemMyPageMenuButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root, the ConstraintLayout, the text view and the four id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemMyPageMenuButtonBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (android.widget.FrameLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.text.setTag(null);
    setRootTag(root);
    // listeners
    mCallback21 = new OnClickListener(this, 1);
    // Sets only bit 0x4, and because executeBindings tests masks 0x6 and 0x4, that one bit runs
    // both the text update and the listener assignment on the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment rather than OR, so pending 0x1 or 0x2 bits are replaced; 0x4 already
        // satisfies both masks used in executeBindings.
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
    // Any other id returns false and sets nothing; an object of the wrong type for 43 or 5 throws
    // ClassCastException.
    if (43 == variableId) {
      setViewModel((MyPageViewModel) variable);
    }
    else if (5 == variableId) {
      setData((MyPageMenuButtonItemData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MyPageViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 is in neither mask (0x6, 0x4), so a new view model redraws nothing; the click
      // handler reads mViewModel at click time instead.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(43);
    super.requestRebind();
  }
  @Override
  public void setData(@Nullable MyPageMenuButtonItemData Data) {
    this.mData = Data;
    synchronized(this) {
      // Bit 0x2 matches mask 0x6, so the next pass rereads getText() and resets the text, while
      // the listener is left alone.
      mDirtyFlags |= 0x2L;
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
      // Copying and clearing under the lock means a setter that runs during the pass marks bits
      // for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataText = null;
    jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageMenuButtonItemData data = mData;

    if ((dirtyFlags & 0x6L) != 0) {

        // With null data, dataText stays null and null is what the text adapter receives.
        if (data != null) {
          // read data.text
          dataText = data.getText();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.mboundView1.setOnClickListener(mCallback21);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, dataText);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // viewModel
    jp.co.valvilio.video.showtimeplayer.ui.mypage.viewmodel.MyPageViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // data
    jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter.MyPageMenuButtonItemData data = mData;

    // With no view model the click is dropped; data may be null and is passed on as it is.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

      viewModel.onClickMenuButton(data);
    }
  }

  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
