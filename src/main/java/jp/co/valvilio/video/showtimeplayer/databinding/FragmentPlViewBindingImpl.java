/*
 * Implements the PL view binding without any observed data. mapBindings fills a three-slot array,
 * with the root ConstraintLayout at index 0 and the views mapped to indices 1 and 2. setVariable
 * accepts only id 43 and hands the value to setViewModel, which stores it. executeBindings only
 * clears the dirty flags, so no view property is set from the view model here.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel;

public class FragmentPlViewBindingImpl extends FragmentPlViewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These indices must match the casts in the private constructor: 1 becomes the
    // SwipeRefreshLayout and 2 the FlexibleListView.
    sViewsWithIds.put(R.id.swipe_refresh_layout, 1);
    sViewsWithIds.put(R.id.pacific_league_view_list, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentPlViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentPlViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0 means no LiveData slot exists, and onFieldChange returns false for any
    // slot.
    super(bindingComponent, root, 0, (jp.co.valvilio.video.showtimeplayer.ui.common.FlexibleListView) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets one bit so that hasPendingBindings reports true until executeBindings zeroes the
      // flags.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than 43 returns false and leaves the view model unchanged.
    if (43 == variableId) {
      setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PLViewViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    // Zeroing the flags is the whole binding pass, which makes hasPendingBindings return false
    // afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
