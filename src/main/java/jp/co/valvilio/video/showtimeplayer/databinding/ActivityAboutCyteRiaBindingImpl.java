/*
 * Concrete binding for the same layout: it finds all seven views in the inflated root through
 * mapBindings, hands six of them to the parent constructor and keeps the root RelativeLayout
 * privately. The layout declares no variables and observes no fields, so the dirty flag only
 * records that a first pass is due, and executeBindings just clears it.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ActivityAboutCyteRiaBindingImpl extends ActivityAboutCyteRiaBinding {

  @Nullable private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps each view id to its slot in the bindings array; slots 0 and 1 (root and toolbar) are
   * absent, so mapBindings fills them from the views' binding tags instead.
   */
  @Nullable private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_layout, 2);
    sViewsWithIds.put(R.id.appbar, 3);
    sViewsWithIds.put(R.id.content_fragment_layout, 4);
    sViewsWithIds.put(R.id.footer_layout, 5);
    sViewsWithIds.put(R.id.mini_controller_layout, 6);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  public ActivityAboutCyteRiaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the array size: slot 0 is the root, 1 the toolbar, and 2 to 6 come from the id table
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityAboutCyteRiaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.view.View) bindings[2]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // The binding tags are needed only for the lookup, so they are cleared once the views are
    // resolved.
    this.rootLayout.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and schedules a rebind; hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
      // This layout has no variables, so nothing is stored, yet every id is reported as handled.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
	// dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
